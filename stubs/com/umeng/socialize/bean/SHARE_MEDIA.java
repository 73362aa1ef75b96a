/*
 * Stand-in for the Umeng share SDK (not served; sharing is a service that is not rebuilt): the
 * share targets.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
