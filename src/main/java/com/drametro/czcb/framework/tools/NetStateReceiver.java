/*
 * Keeps at most one connectivity receiver registered on the application context; the static field
 * records whether it is in place, so repeated register or unregister calls are ignored.
 */
package com.drametro.czcb.framework.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * The receiver the Application registers for connectivity broadcasts.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static NetStateReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void registerNetworkStateReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            // The application context keeps the registration alive past any single activity, and
            // unregister must go through the same context.
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
