package com.drametro.czcb.framework.base.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.drametro.czcb.R;

/**
 * The list footer: a spinner while the next page loads, "点击重试" after a failed load and
 * "没有更多了" once the last page is in.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
