/*
 * Drives a RecyclerView's slow self-scroll with one Runnable that re-posts itself every 16 ms
 * while two flags agree. running says a poll loop is active, and canRun says scrolling is still
 * wanted. start sets both flags, stop clears only running, and a detach clears canRun. Touches can
 * therefore pause and resume the loop, but cannot revive it once the view has left the window.
 */
package com.drametro.czcb.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that scrolls itself slowly once start() is called. A touch pauses it until the
 * finger lifts; it stops when detached from the window.
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * About one frame at 60 fps between steps; with STEP at 2 px, that is roughly 125 px per
     * second on each axis.
     */
    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;

    private boolean running;
    private boolean canRun;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so a post still queued after stop or detach ends the loop
            // instead of scrolling.
            if (running && canRun) {
                scrollBy(STEP, STEP);
                postDelayed(pollTask, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // Stopping first removes any queued tick, so repeated start calls never run two loops at
        // once.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(pollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Resumes only if start was called earlier and the view is still attached; a list
                // that was never started stays still after a touch.
                if (canRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared before stop, so a later ACTION_UP cannot restart a detached view.
        canRun = false;
        stop();
    }
}
