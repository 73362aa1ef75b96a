/*
 * Reads the installed app's version name from the package manager, turning both a missing name and
 * a failed lookup into an empty string rather than null.
 */
package com.drametro.czcb.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前版本名，如 "1.2.8"；读取失败时为空串
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
