package com.account.adb.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
