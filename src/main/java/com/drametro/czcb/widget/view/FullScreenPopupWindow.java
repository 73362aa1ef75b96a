package com.drametro.czcb.widget.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow that may cover the whole screen, status bar included. Its background is
 * transparent, so the content view draws its own dim and outside touches reach the window.
 */
public class FullScreenPopupWindow extends PopupWindow {

    public FullScreenPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setClippingEnabled(false);
    }
}
