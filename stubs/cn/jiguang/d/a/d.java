/*
 * Stand-in for JPush's JCore (a push service, not rebuilt): the device's stored uuid and its
 * time, kept on the device in the preferences "jcore".
 */
package cn.jiguang.d.a;

import android.content.Context;
import android.content.SharedPreferences;

public class d {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jcore", Context.MODE_PRIVATE);
    }

    /** the stored device uuid, "" when none */
    public static String r(Context context) {
        return prefs(context).getString("uuid", "");
    }

    /** the time the uuid was stored, -1 when none */
    public static long t(Context context) {
        return prefs(context).getLong("uuid_time", -1);
    }

    public static void f(Context context, long time) {
        prefs(context).edit().putLong("uuid_time", time).commit();
    }

    public static void f(Context context, String uuid) {
        prefs(context).edit().putString("uuid", uuid).commit();
    }

    /** the app key the sync report carries: this app's package */
    public static String c(Context context) {
        return context.getPackageName();
    }
}
