package com.account.adb.util;

import android.app.AlertDialog;
import android.content.Context;

import com.account.adb.R;

/**
 * 对话框工具
 */
public class UtilsTools {

    /**
     * A notice with one confirm button that closes it.
     */
    public static void showEditDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, null)
                .show();
    }
}
