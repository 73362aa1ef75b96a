/*
 * Each call starts its own thread for the payment and then posts the outcome to the main thread
 * through a handler bound to the main looper. Only resultStatus "9000" calls paySuccess; every
 * other status, or a null result, goes to payFail with a message from failMessage.
 */
package com.drametro.czcb.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.drametro.czcb.framework.base.callback.PayCallback;

import java.util.Map;

/**
 * 支付宝支付。orderInfo is the signed order string from the app's server; the result is reported
 * on the main thread.
 */
public class AliPayHelper {
    /**
     * volatile together with the double check in getInstance, so exactly one instance is created
     * and published to all threads.
     */
    private static volatile AliPayHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AliPayHelper getInstance() {
        if (instance == null) {
            synchronized (AliPayHelper.class) {
                if (instance == null) {
                    instance = new AliPayHelper();
                }
            }
        }
        return instance;
    }

    public void aliPay(final Activity activity, final String orderInfo, final PayCallback callback) {
        // payV2 blocks until the cashier closes
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null map leaves resultStatus null, which failMessage maps to 支付失败.
                final String resultStatus = result == null ? null : result.get("resultStatus");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(resultStatus)) {
                            callback.paySuccess("支付成功");
                        } else {
                            callback.payFail(failMessage(resultStatus));
                        }
                    }
                });
            }
        }).start();
    }

    private static String failMessage(String resultStatus) {
        // Unknown statuses, null included, fall through to 支付失败; e.g. 6001 gives 支付已取消.
        if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            return "支付结果确认中";
        } else if ("6001".equals(resultStatus)) {
            return "支付已取消";
        } else if ("6002".equals(resultStatus)) {
            return "网络连接出错";
        }
        return "支付失败";
    }
}
