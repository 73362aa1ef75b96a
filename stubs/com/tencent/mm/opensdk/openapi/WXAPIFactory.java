/*
 * Billing stand-in for the WeChat Open SDK (WeChat Pay): this answers UNPAID. The WeChat app and
 * its payment service are not rebuilt here, so every payment request is answered, as WeChat does,
 * by starting the app's <package>.wxapi.WXPayEntryActivity with the answer in its intent: errCode
 * -2 (the user cancelled). Only a test's own call to setPayAnswer may make it answer 0 (paid).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String ERR_CODE = "wxapi_err_code";
    private static volatile int payAnswer = BaseResp.ERR_USER_CANCEL;

    /**
     * For tests only: the errCode later payments are answered with (0 paid, -2 cancelled,
     * -1 failed).
     */
    public static void setPayAnswer(int errCode) {
        payAnswer = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext());
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            String entry = context.getPackageName() + ".wxapi.WXPayEntryActivity";
            context.startActivity(new Intent().setClassName(context.getPackageName(), entry)
                    .putExtra(ERR_CODE, payAnswer).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
