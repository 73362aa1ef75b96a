/*
 * Billing stand-in for the Alipay SDK's PayTask: this answers UNPAID. Payments are a service that
 * is not rebuilt here, so payV2 never talks to Alipay and reports resultStatus "6001" (the user
 * cancelled). Only a test's own call to setAnswer may make it report another status, e.g. "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus later payments report ("9000" paid, "6001" cancelled,
     * "4000" failed ...). null restores the unpaid default.
     */
    public static void setAnswer(String resultStatus) {
        answer = resultStatus == null ? CANCELLED : resultStatus;
    }

    /**
     * The real call blocks until the user leaves the cashier, so callers run it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = answer;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", CANCELLED.equals(status) ? "用户取消" : "");
        result.put("result", "");
        return result;
    }
}
