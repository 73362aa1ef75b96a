/*
 * A dialog that inflates loading_dialog and keeps its background box, spinner and message view for
 * the setters. The box's background is one GradientDrawable owned by the dialog, so setBgColor and
 * setBgRadius change that same drawable after the constructor has set it to white.
 */
package com.drametro.czcb.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drametro.czcb.R;

/**
 * A small box with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    /** Spinner above the message. */
    public static final int STYLE_VERTICAL = 1;
    /** Spinner left of the message. */
    public static final int STYLE_HORIZONTAL = 2;

    private final LinearLayout layoutBg;
    private final ProgressBar progressBar;
    private final TextView tvMessage;
    private final GradientDrawable bg = new GradientDrawable();

    public LoadingDialog(Context context, int style) {
        super(context, R.style.LoadingDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        layoutBg = root.findViewById(R.id.ll_loading_bg);
        progressBar = root.findViewById(R.id.pb_loading);
        tvMessage = root.findViewById(R.id.tv_loading_message);
        // Horizontal style turns the box into a row and moves the message's top margin to its left
        // side, so the gap that separated spinner and text vertically now separates them sideways.
        // Any other style value keeps the layout's vertical arrangement.
        if (style == STYLE_HORIZONTAL) {
            layoutBg.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
            lp.leftMargin = lp.topMargin;
            lp.topMargin = 0;
            tvMessage.setLayoutParams(lp);
        }
        bg.setColor(Color.WHITE);
        layoutBg.setBackground(bg);
        setContentView(root);
    }

    /**
     * An empty message hides the text, leaving the spinner alone.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setLoadingColor(int color) {
        // mutate gives this spinner its own drawable state, so the tint does not reach other
        // progress bars that share the same drawable. SRC_IN keeps the spinner's shape and
        // replaces its color.
        progressBar.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setTextColor(int color) {
        tvMessage.setTextColor(color);
    }

    public void setBgColor(int color) {
        bg.setColor(color);
    }

    /**
     * @param radius corner radius in dp
     */
    public void setBgRadius(float radius) {
        // The radius is converted from dp to pixels by screen density, so 8 dp on a density-2
        // screen becomes 16 px.
        bg.setCornerRadius(radius * getContext().getResources().getDisplayMetrics().density);
    }
}
