package com.drametro.czcb.util;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The number on the launcher icon, through ShortcutBadger. iconResId is not needed by
 * ShortcutBadger; callers pass 0.
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count, int iconResId) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void resetBadgeCount(Context context, int iconResId) {
        ShortcutBadger.removeCount(context);
    }
}
