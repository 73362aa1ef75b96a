/*
 * Stand-in for the Umeng share SDK (not served; sharing is a service that is not rebuilt).
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
