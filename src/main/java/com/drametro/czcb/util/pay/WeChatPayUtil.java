package com.drametro.czcb.util.pay;

import android.content.Context;

import com.drametro.czcb.framework.base.callback.PayCallback;
import com.drametro.czcb.moudle.bean.WechatPayEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。The order (appid, prepayid, sign ...) comes signed from the app's server; WeChat's
 * answer is reported to the callback of the latest payment, on the main thread.
 */
public class WeChatPayUtil implements IWXAPIEventHandler {
    private static volatile WeChatPayUtil instance;
    private final Context context;
    private PayCallback payCallback;

    private WeChatPayUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WeChatPayUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatPayUtil.class) {
                if (instance == null) {
                    instance = new WeChatPayUtil(context);
                }
            }
        }
        return instance;
    }

    public void weChatPay(WechatPayEntity entity, PayCallback callback) {
        payCallback = callback;
        IWXAPI api = WXAPIFactory.createWXAPI(context, entity.appid);
        api.registerApp(entity.appid);
        api.setEventHandler(this);
        PayReq req = new PayReq();
        req.appId = entity.appid;
        req.partnerId = entity.partnerid;
        req.prepayId = entity.prepayid;
        req.packageValue = entity.packageX;
        req.nonceStr = entity.noncestr;
        req.timeStamp = entity.timestamp;
        req.sign = entity.sign;
        if (!api.sendReq(req)) {
            payCallback = null;
            callback.payFail("无法调起微信支付");
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        PayCallback callback = payCallback;
        payCallback = null;
        if (callback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ERR_OK) {
            callback.paySuccess("支付成功");
        } else if (resp.errCode == BaseResp.ERR_USER_CANCEL) {
            callback.payFail("支付已取消");
        } else {
            callback.payFail("支付失败");
        }
    }
}
