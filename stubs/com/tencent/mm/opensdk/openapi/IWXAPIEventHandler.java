/*
 * Billing stand-in for the WeChat Open SDK (WeChat Pay): this answers UNPAID. The WeChat app and
 * its payment service are not rebuilt here; see openapi/WXAPIFactory for how the answer is made.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
