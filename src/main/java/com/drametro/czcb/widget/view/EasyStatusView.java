package com.drametro.czcb.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drametro.czcb.R;

/**
 * Wraps a screen's content and lays one state over it: loading, empty, error or no network.
 * content() takes the state away and shows the content again. The error and no-network states
 * carry a retry text whose click is set with setOnRetryClickListener.
 */
public class EasyStatusView extends FrameLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetView;

    public EasyStatusView(Context context) {
        this(context, null);
    }

    public EasyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The content hides while a state is shown, so the state views need not come last
        LayoutInflater.from(context).inflate(R.layout.easy_status_view, this, true);
        loadingView = findViewById(R.id.ll_status_loading);
        emptyView = findViewById(R.id.ll_status_empty);
        errorView = findViewById(R.id.ll_status_error);
        noNetView = findViewById(R.id.ll_status_no_net);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        findViewById(R.id.tv_status_error_retry).setOnClickListener(listener);
        findViewById(R.id.tv_status_no_net_retry).setOnClickListener(listener);
    }

    public void loading() {
        show(loadingView);
    }

    public void empty() {
        show(emptyView);
    }

    public void error() {
        show(errorView);
    }

    public void noNet() {
        show(noNetView);
    }

    public void content() {
        show(null);
    }

    /**
     * Shows the given state view (null: none) and hides the content while a state is shown.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == emptyView || child == errorView || child == noNetView) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == null ? VISIBLE : INVISIBLE);
            }
        }
    }
}
