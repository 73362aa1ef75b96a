/*
 * Stand-in for the Umeng share SDK (not served; sharing is a service that is not rebuilt): keeps
 * the platform keys.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<String, String> keys = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        keys.put("weixin", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("qq", appId);
    }
}
