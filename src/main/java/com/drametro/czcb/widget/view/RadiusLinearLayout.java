/*
 * Lays out children as a plain LinearLayout whose rounded background is set once, at construction,
 * by a RadiusViewDelegate.
 */
package com.drametro.czcb.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout with a rounded background (rv_* attributes).
 */
public class RadiusLinearLayout extends LinearLayout {

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No reference to the delegate is kept, so these colours can't be changed later.
        new RadiusViewDelegate(this, context, attrs);
    }
}
