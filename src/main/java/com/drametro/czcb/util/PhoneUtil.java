/*
 * Validates mainland mobile numbers against one precompiled pattern.
 */
package com.drametro.czcb.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtil {
    /**
     * A 1, then a digit from 3 to 9, then nine digits: eleven digits in all, matching the whole
     * string only.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean checkPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
