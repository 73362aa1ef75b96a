/*
 * Screen that only inflates activity_not_service. Its init and load hooks do nothing.
 */
package com.drametro.czcb.moudle.service;

import android.os.Bundle;

import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.baseactivity.BaseActivty;

public class NotServiceActivity extends BaseActivty {
    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_not_service;
    }
}
