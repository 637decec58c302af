/*
 * Stand-in for JPush's JPushInterface (the push service can't be had here). init() makes the
 * device's registration id once and keeps it on the device, and starts the core's sync pass
 * (cn.jiguang.d.f); nothing is sent off it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    /** The broadcast JPush sends for each custom (in-app) message, and its extras. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String PREFS = "jpush";
    private static final String KEY_RID = "registration_id";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_RID)) {
            prefs.edit().putString(KEY_RID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        cn.jiguang.d.f.a.sync(context);
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_RID, "");
    }
}
