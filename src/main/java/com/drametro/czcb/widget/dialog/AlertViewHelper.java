package com.drametro.czcb.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A "取消 / 确定" confirm over ConfirmDialog. Only 确定 reaches the listener: some callers act
 * without looking at {@code which}, so 取消 must just close the dialog.
 */
public class AlertViewHelper {

    public static AlertDialog showAlertView(Context context, String message,
                                            final DialogInterface.OnClickListener listener) {
        return ConfirmDialog.show(context, message, "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onClick(dialog, which);
                }
            }
        });
    }
}
