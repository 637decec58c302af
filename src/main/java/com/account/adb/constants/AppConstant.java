/*
 * Public string keys that name two mode settings shared across the app.
 */
package com.account.adb.constants;

public class AppConstant {
	// 自动缓存
	public static final String KEY_MODE_AUTO_CACHE = "auto cache";
	// 无图模式
	public static final String KEY_MODE_NO_IMAGE = "no image";
}
