/*
 * Stand-in for Tencent Bugly (a crash-reporting service): the served crashreport 3.4.4 reaches its
 * servers from init, so here init only notes that crash reporting is off.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "crash reporting not connected (app id " + appId + ")");
    }
}
