/*
 * Contract for a pull-to-refresh list screen. The implementer is both the adapter's load-more
 * listener and the ptr refresh handler, and it supplies the adapter, layout manager, refresh
 * header and load-more view.
 */
package com.drametro.czcb.framework.base.callback;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public interface RefreshListView extends BaseQuickAdapter.RequestLoadMoreListener, in.srain.cube.views.ptr.PtrHandler {
    BaseQuickAdapter getAdapter();
    RecyclerView.LayoutManager getLayoutManager();
    in.srain.cube.views.ptr.PtrUIHandler getRefreshHeader();
    LoadMoreView getLoadMoreViewr();

}
