package com.drametro.czcb.moudle.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drametro.czcb.R;

/**
 * Tells a certified company that it can get its trial tickets. The caller has already reported
 * the notice as shown (awardShown), so closing it is all that is left.
 */
public class GetTicketPop {
    private View anchorView;
    private PopupWindow popupWindow;

    public GetTicketPop(View anchor, Activity activity) {
        anchorView = anchor;
        View layout = LayoutInflater.from(activity).inflate(R.layout.pop_get_ticket, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        layout.findViewById(R.id.tv_get_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void display() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }
}
