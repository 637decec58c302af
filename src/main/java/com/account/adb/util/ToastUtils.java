/*
 * Shows short toasts, either through the static method with any context or through an instance
 * that holds the context it was built with.
 */
package com.account.adb.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

    private final Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    public void showToast(String msg) {
        showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
