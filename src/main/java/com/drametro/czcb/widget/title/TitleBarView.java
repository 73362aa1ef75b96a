/*
 * A vertical LinearLayout that inflates title_bar_view into itself and keeps its left, title,
 * right and divider views for the setters. The constructor gives the left text the AppCompat back
 * arrow and takes an optional title from the titleMainText attribute. Callers change the texts,
 * visibility, clicks and divider afterward.
 */
package com.drametro.czcb.widget.title;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametro.czcb.R;

/**
 * 标题栏: back text on the left, the main title in the middle, an optional right text, and a
 * divider below. The view only shows things; the screens (and BaseActivty) set the clicks.
 */
public class TitleBarView extends LinearLayout {

    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private View divider;

    public TitleBarView(Context context) {
        // With null attributes, no title is read and the title text from the layout stays.
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.title_bar_view, this, true);
        tvLeft = findViewById(R.id.tv_title_left);
        tvTitle = findViewById(R.id.tv_title_main);
        tvRight = findViewById(R.id.tv_title_right);
        divider = findViewById(R.id.v_title_divider);

        Drawable back = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            // setCompoundDrawables draws a drawable only within bounds set beforehand; without
            // them, the arrow would have no size.
            back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
            tvLeft.setCompoundDrawables(back, null, null, null);
        }

        // A layout may give the title directly (app:titleMainText)
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        String title = ta.getString(R.styleable.TitleBarView_titleMainText);
        // The array is recycled as soon as the title is read and is not used after.
        ta.recycle();
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setTitleMainText(String text) {
        tvTitle.setText(text);
    }

    /**
     * Setting the text also makes the right view visible. Returning this lets a caller chain
     * setOnRightTextClickListener.
     */
    public TitleBarView setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
        return this;
    }

    public void setRightVisible(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightTextClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setOnLeftTextClickListener(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    /**
     * Height of the divider below the bar, in pixels.
     */
    public void setDividerHeight(int height) {
        // Changes the layout params the inflated divider already has. The height is taken as
        // pixels, and dip2px turns dp into pixels for it.
        ViewGroup.LayoutParams lp = divider.getLayoutParams();
        lp.height = height;
        divider.setLayoutParams(lp);
    }

    public void setDividerBackgroundResource(int resId) {
        divider.setBackgroundResource(resId);
    }

    /**
     * Reads the system display metrics, so no Context is needed. Adding 0.5 before truncation
     * rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which becomes 3
     * px.
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
