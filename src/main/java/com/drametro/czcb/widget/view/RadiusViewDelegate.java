/*
 * Builds a view's background as a StateListDrawable of two rounded GradientDrawables, and for text
 * views a ColorStateList, from rv_* attributes and later setter calls. The constructor reads the
 * attributes, decides whether a background is drawn at all, records the text's current colour and
 * then calls apply(). Each setter changes one field and calls apply() again, which rebuilds
 * everything from the fields. The wrapped view is the only thing changed, and it is never read
 * again after construction except for its type.
 */
package com.drametro.czcb.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drametro.czcb.R;

/**
 * Draws the rounded background (fill and stroke) of the Radius views and, for text views, the
 * text colour. Each colour has a normal value and a "selected" value; the selected one shows when
 * the view is selected or checked, whether or not it is enabled. A selected colour left unset
 * follows the normal one. Every setter applies at once and returns the delegate for chaining.
 */
public class RadiusViewDelegate {

    /**
     * Shared state sets: selected and checked both map to the same selected shape and text colour.
     */
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};

    private final View view;
    private float radius;
    private int strokeWidth;
    private int strokeColor;
    /**
     * Boxed selected colours, where null means unset so apply() falls back to the normal colour. A
     * plain int could not tell unset from 0, which is transparent.
     */
    private Integer strokeSelectedColor;
    private int backgroundColor;
    private Integer backgroundSelectedColor;
    private int textColor;
    private Integer textSelectedColor;
    /**
     * When false, apply() leaves the view's own background in place but may still set the text
     * colour.
     */
    private boolean drawBackground;

    public RadiusViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Absent attributes give a radius of 0 (square corners), a width of 0 (no stroke) and
        // transparent colours.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RadiusView);
        radius = ta.getDimension(R.styleable.RadiusView_rv_radius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RadiusView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RadiusView_rv_strokeColor, Color.TRANSPARENT);
        backgroundColor = ta.getColor(R.styleable.RadiusView_rv_backgroundColor, Color.TRANSPARENT);
        // hasValue separates "set" from "absent", so an explicitly transparent selected colour
        // still counts as set.
        if (ta.hasValue(R.styleable.RadiusView_rv_strokeSelectedColor)) {
            strokeSelectedColor = ta.getColor(R.styleable.RadiusView_rv_strokeSelectedColor, 0);
        }
        if (ta.hasValue(R.styleable.RadiusView_rv_backgroundSelectedColor)) {
            backgroundSelectedColor = ta.getColor(R.styleable.RadiusView_rv_backgroundSelectedColor, 0);
        }
        if (ta.hasValue(R.styleable.RadiusView_rv_textSelectedColor)) {
            textSelectedColor = ta.getColor(R.styleable.RadiusView_rv_textSelectedColor, 0);
        }
        // Without any of these the view keeps the background its layout gave it
        drawBackground = ta.hasValue(R.styleable.RadiusView_rv_backgroundColor)
                || ta.hasValue(R.styleable.RadiusView_rv_strokeColor)
                || strokeSelectedColor != null || backgroundSelectedColor != null;
        ta.recycle();
        // The unselected text colour is taken once from the view's default text colour. A colour
        // set on the view later is overwritten whenever apply() runs with a selected text colour.
        if (view instanceof TextView) {
            textColor = ((TextView) view).getTextColors().getDefaultColor();
        }
        apply();
    }

    /**
     * Does not turn on drawBackground; only the text colour list is added, and the background is
     * redrawn only if it was already drawn.
     */
    public RadiusViewDelegate setTextSelectedColor(int color) {
        textSelectedColor = color;
        apply();
        return this;
    }

    public RadiusViewDelegate setStrokeSelectedColor(int color) {
        strokeSelectedColor = color;
        // Forces background drawing even when the layout gave no colours, so the normal shape
        // becomes a transparent fill with the normal stroke.
        drawBackground = true;
        apply();
        return this;
    }

    public RadiusViewDelegate setBackgroundSelectedColor(int color) {
        backgroundSelectedColor = color;
        drawBackground = true;
        apply();
        return this;
    }

    private void apply() {
        if (drawBackground) {
            // A new drawable is built on each call, so each setter replaces the whole background.
            StateListDrawable states = new StateListDrawable();
            GradientDrawable selected = shape(
                    backgroundSelectedColor != null ? backgroundSelectedColor : backgroundColor,
                    strokeSelectedColor != null ? strokeSelectedColor : strokeColor);
            // StateListDrawable uses the first state set that matches. The empty set matches
            // anything, so it must come last; for example, a checked RadiusCheckBox matches
            // STATE_CHECKED and gets the selected shape.
            states.addState(STATE_SELECTED, selected);
            states.addState(STATE_CHECKED, selected);
            states.addState(new int[]{}, shape(backgroundColor, strokeColor));
            view.setBackground(states);
        }
        // The same first-match order holds for the ColorStateList. Enabled is in no set, so a
        // disabled but selected view still shows the selected text colour.
        if (view instanceof TextView && textSelectedColor != null) {
            ((TextView) view).setTextColor(new ColorStateList(
                    new int[][]{STATE_SELECTED, STATE_CHECKED, {}},
                    new int[]{textSelectedColor, textSelectedColor, textColor}));
        }
    }

    /**
     * Both shapes share the radius and stroke width. A width of 0 skips setStroke, so no outline
     * is drawn even when a stroke colour is set.
     */
    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(fill);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, stroke);
        }
        return drawable;
    }
}
