package com.drametro.czcb.widget.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen width, read once at start for sizing the scanner's frame.
 */
public class ZxingDisplayHelper {
    public static int screenWidthPx;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPx = dm.widthPixels;
    }
}
