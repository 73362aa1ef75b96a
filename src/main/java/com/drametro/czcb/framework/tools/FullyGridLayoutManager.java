package com.drametro.czcb.framework.tools;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid for a RecyclerView inside a scroll view: with a wrap_content height the list measures
 * all of its rows, so every row shows and the outer view does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * The RecyclerView lays out every row while measuring, so its wrapped height covers them all.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
