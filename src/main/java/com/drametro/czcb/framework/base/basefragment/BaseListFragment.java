package com.drametro.czcb.framework.base.basefragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.base.callback.RefreshListView;
import com.drametro.czcb.framework.base.helper.ListHelper;
import com.drametro.czcb.framework.base.loadmore.CustomLoadMoreView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * A paged list tab. The list is wired first (getAdapter), then bindArguments reads the
 * arguments, initViews runs, and loadData asks for the first page through requestList.
 */
public abstract class BaseListFragment extends TabFragment implements RefreshListView {
    /**
     * The page requestList asks for. The first page is 1.
     */
    protected int page = 1;

    /**
     * Sends the request for the current page.
     */
    protected abstract void requestList();

    /**
     * Reads the fragment arguments; the adapter exists already.
     */
    protected void bindArguments() {
    }

    @Override
    protected void initRecyclerView() {
        ListHelper helper = new ListHelper(rootView);
        helper.initPTR(this, getRefreshHeader());
        helper.initLoad(this, getAdapter(), getLayoutManager(), getLoadMoreViewr());
        bindArguments();
    }

    @Override
    protected void loadData() {
        requestList();
    }

    /**
     * Page 1 replaces the rows and ends the refresh, later pages are appended; see
     * ListHelper.loadMoreData.
     */
    public void loadMoreData(PtrFrameLayout ptrLayout, BaseQuickAdapter adapter, BaseListEntity entity, int page) {
        ListHelper.loadMoreData(this, ptrLayout, adapter, entity, page);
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
