package com.drametro.czcb.framework.base.fragment;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.drametro.czcb.framework.base.callback.RefreshListView;
import com.drametro.czcb.framework.base.helper.ListHelper;
import com.drametro.czcb.framework.base.loadmore.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * A fragment whose layout is a list: before initView, getAdapter() and getLayoutManager() are put
 * on R.id.rv_content with the load-more footer, and the fragment becomes the pull-to-refresh
 * handler of R.id.ptr_layout.
 */
public abstract class BaseListFragment extends BaseFragment implements RefreshListView {

    @Override
    protected void initRecyclerView() {
        ListHelper helper = new ListHelper(rootView);
        helper.initPTR(this, getRefreshHeader());
        helper.initLoad(this, getAdapter(), getLayoutManager(), getLoadMoreViewr());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public PtrUIHandler getRefreshHeader() {
        return new PtrClassicDefaultHeader(context);
    }

    @Override
    public LoadMoreView getLoadMoreViewr() {
        return new CustomLoadMoreView();
    }
}
