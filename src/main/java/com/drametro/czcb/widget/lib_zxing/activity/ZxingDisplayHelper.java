package com.drametro.czcb.widget.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once at start for sizing the scanner's frame.
 */
public class ZxingDisplayHelper {
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
