/*
 * Answers whether the device has a connected active network, using the caller's context or, if
 * that is null, the application context.
 */
package com.drametro.czcb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drametro.czcb.CustomAppication;

public class NetworkUtils {
    /**
     * Falls back to the application context when no activity is open.
     */
    public static boolean isNetworkAvailable(Context context) {
        Context ctx = context != null ? context : CustomAppication.getContext();
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
