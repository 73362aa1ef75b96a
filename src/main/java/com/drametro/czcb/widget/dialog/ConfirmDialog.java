package com.drametro.czcb.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Shows a message in an AlertDialog with one or two buttons. The listener is given to every button,
 * so it tells them apart by {@code which} (DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE).
 */
public class ConfirmDialog {

    public static AlertDialog show(Context context, String message, String negative, String positive,
                                   DialogInterface.OnClickListener listener) {
        return show(context, null, message, negative, positive, listener);
    }

    public static AlertDialog show(Context context, String title, String message, String negative, String positive,
                                   DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, listener)
                .setPositiveButton(positive, listener)
                .show();
    }

    /**
     * One button that only closes the dialog.
     */
    public static AlertDialog show(Context context, String title, String message, String button) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }

    public static AlertDialog show(Context context, String message, String button,
                                   DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .show();
    }
}
