package com.drametro.czcb.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "czcb";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs at the given android.util.Log priority (4 is INFO).
     */
    public static void json(int level, String tag, String msg) {
        Log.println(level, tag, String.valueOf(msg));
    }
}
