/*
 * Shows a fixed layout under a scan title. initView, initDatas and loadData are all empty, so the
 * screen binds no views and loads no data.
 */
package com.drametro.czcb.moudle.mine;

import android.os.Bundle;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;
import com.drametro.czcb.widget.title.TitleBarView;

public class Sweep_Config_Act extends BaseActivty {
    @Override
    public int getLayout() {
        return R.layout.activity_sweep__config_;
    }

    @Override
    protected void setTitleBar(TitleBarView mTitleBarView) {
        mTitleBarView.setTitleMainText("扫一扫");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
