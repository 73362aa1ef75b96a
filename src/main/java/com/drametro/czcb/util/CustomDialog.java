/*
 * Wraps a caller-built view in a Dialog with the app's CustomDialogStyle theme, and applies the
 * two dismissal switches once, at construction.
 */
package com.drametro.czcb.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.drametro.czcb.R;

/**
 * 自定义内容的对话框：显示调用方填好的 view
 */
public class CustomDialog extends Dialog {

    /**
     * @param cancelable             返回键可关闭
     * @param canceledOnTouchOutside 点击外部可关闭
     */
    public CustomDialog(Context context, View contentView, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.CustomDialogStyle);
        // The caller's view is shown as given; the dialog inflates nothing of its own.
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
