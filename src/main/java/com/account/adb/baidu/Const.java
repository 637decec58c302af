/*
 * Shared latest location, as text; empty until the first fix.
 */
package com.account.adb.baidu;

/**
 * 定位结果（字符串），由 BDLocationUtils 的定位回调写入
 */
public class Const {
    public static String LATITUDE = "";
    public static String LONGITUDE = "";
    public static String CITY = "";
}
