/*
 * Formats millisecond timestamps through one helper that builds a new China-locale
 * SimpleDateFormat on every call, so the methods share no formatter state. The relative
 * message-time method parses a string timestamp. It picks its label by comparing the timestamp
 * with the current time and with the starts of today and yesterday in the device's time zone.
 */
package com.drametro.czcb.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳格式化，时间戳均为毫秒
 */
public class DateUtils {

    private static String format(long timeStamp, String pattern) {
        // A fresh formatter per call keeps these methods usable from any thread, since
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp));
    }

    /**
     * 2018-07-21
     */
    public static String timeStampYMDd(long timeStamp) {
        return format(timeStamp, "yyyy-MM-dd");
    }

    /**
     * 2018.07.21
     */
    public static String timeStampToP(long timeStamp) {
        return format(timeStamp, "yyyy.MM.dd");
    }

    /**
     * 2018年07月, also the month group key of the record lists
     */
    public static String timeStampYyM(long timeStamp) {
        return format(timeStamp, "yyyy年MM月");
    }

    /**
     * 2018-07-21 14:05:09, re-parsed with the same pattern by the search history
     */
    public static String timeStampToDate(long timeStamp) {
        return format(timeStamp, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 07-21 14:05
     */
    public static String timeStampMDHS(long timeStamp) {
        return format(timeStamp, "MM-dd HH:mm");
    }

    /**
     * 07月21日 14:05
     */
    public static String timeStampMDHSUnit(long timeStamp) {
        return format(timeStamp, "MM月dd日 HH:mm");
    }

    /**
     * 消息时间：刚刚、5分钟前、3小时前、昨天，更早的显示日期
     */
    public static String getTimeStateNew(String timeStamp) {
        long time;
        try {
            // Null, blank or non-numeric input all end in the catch, because NullPointerException
            // is caught too, and give an empty string.
            time = Long.parseLong(timeStamp.trim());
        } catch (Exception e) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A timestamp in the future gives a negative diff and also lands here.
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        // At 00:20, a message from 23:00 the night before is 80 minutes old but earlier than
        // today's midnight, so it falls through to 昨天 rather than an hour count.
        if (time >= todayStart) {
            // Whole hours, truncated: sent at 09:00 and read at 14:30, diff is 5.5 hours and the
            // text is 5小时前.
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Moves the midnight mark back one day; anything from yesterday's midnight up to today's
        // counts as yesterday.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (time >= today.getTimeInMillis()) {
            return "昨天";
        }
        return format(time, "yyyy-MM-dd");
    }
}
