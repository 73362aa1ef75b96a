/*
 * Billing stand-in for the WeChat Open SDK (WeChat Pay): this answers UNPAID. The WeChat app and
 * its payment service are not rebuilt here; see openapi/WXAPIFactory for how the answer is made.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /**
     * Hands the request to WeChat; the answer comes later to the event handler, on the main thread.
     */
    boolean sendReq(BaseReq req);

    /**
     * Stand-in only. With the real SDK the answer reaches the app's wxapi entry activity, which
     * passes it to a handler through handleIntent; this app has no entry activity, so the handler
     * is named here.
     */
    void setEventHandler(IWXAPIEventHandler handler);
}
