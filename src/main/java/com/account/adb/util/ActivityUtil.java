/*
 * Starts a screen from an activity with an explicit intent to its class, optionally carrying one
 * text in the "message" extra.
 */
package com.account.adb.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 界面跳转工具
 */
public class ActivityUtil {

    /**
     * No extras or flags are added.
     */
    public static void startSpecActivity(Activity from, Class<?> target) {
        from.startActivity(new Intent(from, target));
    }

    /**
     * The receiver reads the text from the extra "message".
     */
    public static void startSpecActivity(Activity from, String message, Class<?> target) {
        Intent intent = new Intent(from, target);
        intent.putExtra("message", message);
        from.startActivity(intent);
    }
}
