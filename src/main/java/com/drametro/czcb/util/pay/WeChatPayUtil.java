/*
 * Sends a server-signed WeChat pay request and reports the outcome to the caller's callback.
 * weChatPay stores the callback and a fresh IWXAPI registered with the order's appid. handleIntent
 * later feeds the returned intent to that same api, which calls onResp on this object. Because the
 * callback and the api live in fields of a shared instance, a second payment made before the first
 * answer replaces both. Each callback is answered at most once.
 */
package com.drametro.czcb.util.pay;

import android.content.Context;
import android.content.Intent;

import com.drametro.czcb.framework.base.callback.PayCallback;
import com.drametro.czcb.moudle.bean.WechatPayEntity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。The order (appid, prepayid, sign ...) comes signed from the app's server; WeChat's
 * answer comes back through the app's wxapi.WXPayEntryActivity (handleIntent) and is reported to
 * the callback of the latest payment.
 */
public class WeChatPayUtil implements IWXAPIEventHandler {
    private static volatile WeChatPayUtil instance;
    private final Context context;
    private PayCallback payCallback;
    private IWXAPI api;

    private WeChatPayUtil(Context context) {
        // Holding the application context keeps the long-lived instance from pinning an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * One per application: WeChat's answer must reach the instance that made the payment.
     */
    public static WeChatPayUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, dropping any pending callback and
        // api.
        if (instance == null || instance.context != app) {
            synchronized (WeChatPayUtil.class) {
                if (instance == null || instance.context != app) {
                    instance = new WeChatPayUtil(context);
                }
            }
        }
        return instance;
    }

    public void weChatPay(WechatPayEntity entity, PayCallback callback) {
        payCallback = callback;
        // A new api for each payment, bound to the order's appid; handleIntent relies on this
        // field.
        api = WXAPIFactory.createWXAPI(context, entity.appid);
        api.registerApp(entity.appid);
        PayReq req = new PayReq();
        req.appId = entity.appid;
        req.partnerId = entity.partnerid;
        req.prepayId = entity.prepayid;
        req.packageValue = entity.packageX;
        req.nonceStr = entity.noncestr;
        req.timeStamp = entity.timestamp;
        req.sign = entity.sign;
        // If WeChat cannot be reached, the callback fails at once and is cleared, so a later stray
        // answer is ignored.
        if (!api.sendReq(req)) {
            payCallback = null;
            callback.payFail("无法调起微信支付");
        }
    }

    /**
     * WeChat's answer, as WXPayEntryActivity received it.
     */
    public void handleIntent(Intent intent) {
        // With no payment made through this instance there is no api, and the intent is ignored.
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayCallback callback = payCallback;
        // Cleared before dispatch, so a repeated response cannot report twice.
        payCallback = null;
        if (callback == null) {
            return;
        }
        // Success only on ERR_OK; cancellation has its own message, and every other code gives a
        // generic failure.
        if (resp.errCode == BaseResp.ERR_OK) {
            callback.paySuccess("支付成功");
        } else if (resp.errCode == BaseResp.ERR_USER_CANCEL) {
            callback.payFail("支付已取消");
        } else {
            callback.payFail("支付失败");
        }
    }
}
