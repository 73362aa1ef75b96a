package com.drametro.czcb.framework.base.helper;

import android.view.View;

import com.drametro.czcb.widget.view.EasyStatusView;

/**
 * Shared set-up of the EasyStatusView that list screens show their loading, empty and error
 * states in.
 */
public class StatusViewHelper {

    /**
     * The retry text of the error and no-network states runs the given listener. A screen without
     * a status view passes null, which is ignored.
     */
    public static void checkEasyStatusView(EasyStatusView statusView, View.OnClickListener retryListener) {
        if (statusView == null) {
            return;
        }
        statusView.setOnRetryClickListener(retryListener);
    }
}
