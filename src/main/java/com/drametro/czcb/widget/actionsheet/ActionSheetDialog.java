/*
 * Builds a bottom sheet from a string array: the constructor inflates one row per item into a
 * vertical container, puts one-pixel dividers between rows and wires each row to close the sheet
 * before passing its index to the listener. The static show() builds the sheet and displays it in
 * one call.
 */
package com.drametro.czcb.widget.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drametro.czcb.R;

/**
 * A sheet at the bottom of the screen: one row per item and a 取消 row below them. Tapping an item
 * closes the sheet and reports the item's index.
 */
public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context, String[] items, final ActionSheetCallback.ItemClickListener listener) {
        super(context, R.style.ActionSheetDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.action_sheet_dialog, null);
        LinearLayout itemsLayout = root.findViewById(R.id.ll_action_sheet_items);
        for (int i = 0; i < items.length; i++) {
            // A divider goes only between rows, so n items get n-1 dividers; three items give row,
            // line, row, line, row. An empty array leaves the container empty, and only the cancel
            // row shows.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundResource(R.color.action_sheet_divider);
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.action_sheet_dialog_item, itemsLayout, false);
            item.setText(items[i]);
            // The anonymous listener needs a final copy, because the loop variable i keeps
            // changing.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the callback runs. With a null listener, a tap
                    // still closes the sheet.
                    dismiss();
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            itemsLayout.addView(item);
        }
        root.findViewById(R.id.tv_action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Pins the window to the bottom edge at full width and at its content's height, with the
        // sheet's own enter and exit animation.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.ActionSheetAnimation);
        }
    }

    public static ActionSheetDialog show(Context context, String[] items, ActionSheetCallback.ItemClickListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(context, items, listener);
        dialog.show();
        return dialog;
    }
}
