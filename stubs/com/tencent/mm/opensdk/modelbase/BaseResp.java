/*
 * Billing stand-in for the WeChat Open SDK (WeChat Pay): this answers UNPAID. The WeChat app and
 * its payment service are not rebuilt here; see openapi/WXAPIFactory for how the answer is made.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * WeChat's answer to a request.
 */
public class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
}
