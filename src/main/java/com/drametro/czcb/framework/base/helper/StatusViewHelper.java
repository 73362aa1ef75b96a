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

    /**
     * The no-network state for network failures (the observers' messages), the error state for
     * the rest. A screen without a status view passes null, which is ignored.
     */
    public static void showError(EasyStatusView statusView, String msg) {
        if (statusView == null) {
            return;
        }
        if ("未连接网络".equals(msg) || "网络错误".equals(msg) || "连接超时".equals(msg)) {
            statusView.noNet();
        } else {
            statusView.error();
        }
    }
}
