package com.drametro.czcb.framework.base.baseactivity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.base.callback.RefreshListView;
import com.drametro.czcb.framework.base.callback.StateView;
import com.drametro.czcb.framework.base.helper.ListHelper;
import com.drametro.czcb.framework.base.helper.StatusViewHelper;
import com.drametro.czcb.framework.base.loadmore.CustomLoadMoreView;
import com.drametro.czcb.widget.view.EasyStatusView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Base of the list screens. After setTitleBar and before initView it puts getAdapter() and
 * getLayoutManager() on the list (getRecyclerView()) with the load-more footer, and makes this
 * screen the pull-to-refresh handler of R.id.ptr_layout when the layout has one.
 */
public abstract class BaseRefeshAndLoadActivity extends BaseActivty implements RefreshListView, StateView {
    /**
     * Page counter of the screens that count their pages from 0.
     */
    protected int pageIndex = 0;
    /**
     * 1 while the next result replaces the shown rows (first load and refresh).
     */
    protected int loadMode = 1;
    protected int loadState = 1;

    private EasyStatusView statusView;

    @Override
    void onViewsReady() {
        new ListHelper(getWindow().getDecorView()).initPTR(this, getRefreshHeader());
        BaseQuickAdapter adapter = getAdapter();
        View list = getRecyclerView();
        if (list instanceof RecyclerView) {
            ListHelper.initLoad((RecyclerView) list, this, adapter, getLayoutManager(), getLoadMoreViewr());
        }
    }

    public View getRecyclerView() {
        return findViewById(R.id.rv_content);
    }

    /**
     * Pull-to-refresh starts only when the list is scrolled to its top.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public PtrUIHandler getRefreshHeader() {
        return new PtrClassicDefaultHeader(this);
    }

    @Override
    public LoadMoreView getLoadMoreViewr() {
        return new CustomLoadMoreView();
    }

    /**
     * Page 1 replaces the rows and ends the refresh, later pages are appended; see
     * ListHelper.loadMoreData.
     */
    public void loadMoreData(PtrFrameLayout ptrLayout, BaseQuickAdapter adapter, BaseListEntity entity, int page) {
        ListHelper.loadMoreData(this, ptrLayout, adapter, entity, page);
    }

    /**
     * The retry text of the error states shows loading and runs loadData again.
     */
    public void setEasyStatusView(EasyStatusView easyStatusView) {
        statusView = easyStatusView;
        StatusViewHelper.checkEasyStatusView(statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.loading();
                loadData();
            }
        });
    }

    @Override
    public void loading() {
        if (statusView != null) {
            statusView.loading();
        }
    }

    @Override
    public void empty() {
        if (statusView != null) {
            statusView.empty();
        }
    }

    @Override
    public void content() {
        if (statusView != null) {
            statusView.content();
        }
    }

    @Override
    public void noNet() {
        if (statusView != null) {
            statusView.noNet();
        }
    }

    @Override
    public void checkLogin() {
    }

    /**
     * Shows the message, then the no-network state for network failures and the error state for
     * the rest.
     */
    @Override
    public void error(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        StatusViewHelper.showError(statusView, msg);
    }

    /**
     * A toast, left out for an empty text.
     */
    public void showTip(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    public void dismissLoading(String msg) {
        dismiss();
    }

    public void logDebug(String msg) {
        debugMessage(msg);
    }
}
