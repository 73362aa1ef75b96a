package com.drametro.czcb.framework.base.basefragment;

import android.os.Bundle;
import android.view.View;

/**
 * The tab fragment whose screens set up their views in initViews. initRecyclerView runs before
 * initViews, then initData and loadData.
 */
public abstract class TabFragment extends com.drametro.czcb.framework.base.fragment.TabFragment {

    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initViews(view, savedInstanceState);
    }
}
