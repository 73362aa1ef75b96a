package com.drametro.czcb.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Distance text. Results are plain decimals (no grouping, '.' separator), so callers can parse
 * them back with Double.valueOf.
 */
public class DistanceFormatUtil {

    /**
     * 保留两位小数
     */
    public static String doubleToString(double num) {
        return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留一位小数
     */
    public static String oneToString(double num) {
        return BigDecimal.valueOf(num).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉小数末尾的 0："1.50" 为 "1.5"，"2.0" 为 "2"
     */
    public static String killling(String num) {
        if (num == null || num.indexOf('.') < 0) {
            return num;
        }
        return num.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
