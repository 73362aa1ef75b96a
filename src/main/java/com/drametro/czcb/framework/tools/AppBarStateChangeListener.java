/*
 * Maps each AppBarLayout offset to expanded, collapsed or in-between and calls onStateChanged only
 * when that state differs from the last one seen.
 */
package com.drametro.czcb.framework.tools;

import android.support.design.widget.AppBarLayout;

/**
 * Turns the AppBarLayout offsets into three states and reports each change of state once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /** 展开 */
        EXPANDED,
        /** 折叠 */
        COLLAPSED,
        /** 中间状态 */
        IDLE
    }

    /**
     * Starting at IDLE, a first offset of 0 fires EXPANDED at once, while a first in-between
     * offset fires nothing.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
