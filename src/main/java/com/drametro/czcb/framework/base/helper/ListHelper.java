package com.drametro.czcb.framework.base.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.drametro.czcb.R;
import com.drametro.czcb.framework.base.basebean.BaseListEntity;
import com.drametro.czcb.framework.base.callback.StateView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires a list screen: the pull-to-refresh (R.id.ptr_layout) and the RecyclerView with its adapter,
 * layout manager and load-more footer. Both are looked up under the root view given here.
 */
public class ListHelper {
    /**
     * A page shorter than this is the last one.
     */
    private static final int PAGE_SIZE = 10;

    private final View root;

    public ListHelper(View root) {
        this.root = root;
    }

    /**
     * Sets the header and the handler on the root's PtrFrameLayout. A layout without one is left
     * alone.
     */
    public void initPTR(PtrHandler handler, PtrUIHandler header) {
        PtrFrameLayout ptrLayout = root.findViewById(R.id.ptr_layout);
        if (ptrLayout == null) {
            return;
        }
        if (header instanceof View) {
            ptrLayout.setHeaderView((View) header);
        }
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPtrHandler(handler);
    }

    /**
     * The list is R.id.rv_content, or else the first RecyclerView under the root.
     */
    public void initLoad(BaseQuickAdapter.RequestLoadMoreListener listener, BaseQuickAdapter adapter,
                         RecyclerView.LayoutManager layoutManager, LoadMoreView loadMoreView) {
        View list = root.findViewById(R.id.rv_content);
        if (!(list instanceof RecyclerView)) {
            list = findRecyclerView(root);
        }
        if (list != null) {
            initLoad((RecyclerView) list, listener, adapter, layoutManager, loadMoreView);
        }
    }

    public static void initLoad(RecyclerView recyclerView, BaseQuickAdapter.RequestLoadMoreListener listener,
                                BaseQuickAdapter adapter, RecyclerView.LayoutManager layoutManager, LoadMoreView loadMoreView) {
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        if (adapter == null) {
            return;
        }
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(listener, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows one page of a paged list: page 1 replaces the rows and ends a pull-to-refresh, later
     * pages are appended. A page shorter than 10 ends the load-more; the state view then shows
     * empty or content.
     */
    @SuppressWarnings("unchecked")
    public static void loadMoreData(StateView stateView, PtrFrameLayout ptrLayout, BaseQuickAdapter adapter,
                                    BaseListEntity entity, int page) {
        List rows = entity.list == null ? new ArrayList() : entity.list;
        if (page == 1) {
            adapter.setNewData(rows);
            if (ptrLayout != null && ptrLayout.isRefreshing()) {
                ptrLayout.refreshComplete();
            }
        } else {
            adapter.addData(rows);
        }
        adapter.loadMoreComplete();
        if (rows.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
        if (adapter.getData().isEmpty()) {
            stateView.empty();
        } else {
            stateView.content();
        }
    }
}
