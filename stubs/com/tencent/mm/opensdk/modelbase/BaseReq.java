/*
 * Billing stand-in for the WeChat Open SDK (WeChat Pay): this answers UNPAID. The WeChat app and
 * its payment service are not rebuilt here; see openapi/WXAPIFactory for how the answer is made.
 */
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to WeChat through IWXAPI.sendReq.
 */
public abstract class BaseReq {
}
