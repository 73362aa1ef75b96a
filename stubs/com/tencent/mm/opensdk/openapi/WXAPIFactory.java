/*
 * Billing stand-in for the WeChat Open SDK (WeChat Pay): this answers UNPAID. The WeChat app and
 * its payment service are not rebuilt here, so every payment request is answered on the main
 * thread with errCode -2 (the user cancelled). Only a test's own call to setPayAnswer may make it
 * answer 0 (paid).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static volatile int payAnswer = BaseResp.ERR_USER_CANCEL;

    /**
     * For tests only: the errCode later payments are answered with (0 paid, -2 cancelled,
     * -1 failed).
     */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private IWXAPIEventHandler eventHandler;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            final BaseResp resp = new BaseResp();
            resp.errCode = payAnswer;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (eventHandler != null) {
                        eventHandler.onResp(resp);
                    }
                }
            });
            return true;
        }

        @Override
        public void setEventHandler(IWXAPIEventHandler handler) {
            eventHandler = handler;
        }
    }
}
