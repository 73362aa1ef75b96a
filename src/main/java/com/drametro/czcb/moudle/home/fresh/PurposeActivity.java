/*
 * Shows a static screen whose title bar reads 用途 and whose content comes from the activity_purpose
 * layout; the data, loading and view setup hooks are left empty.
 */
package com.drametro.czcb.moudle.home.fresh;

import android.os.Bundle;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.widget.title.TitleBarView;

/**
 * Description  用途
 */

public class PurposeActivity extends BaseActivty {
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("用途");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_purpose;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
