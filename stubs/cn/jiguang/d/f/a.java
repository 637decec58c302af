/*
 * Stand-in for JPush's sync host (cn.jiguang.d.f.a, a push service, not rebuilt): holds the device
 * uuid and the session ids that one pass of b fills, and runs that pass. The tasks are those kept
 * on the device (preferences "jcore", key "tasks", a JSON array).
 */
package cn.jiguang.d.f;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class a {
    String uuid;
    long[] sids;
    private boolean syncing;

    private static final a HOST = new a();

    /** Starts one sync pass in the background, unless one is running. */
    public static synchronized void sync(Context context) {
        if (HOST.syncing) {
            return;
        }
        HOST.syncing = true;
        new Thread(new b(HOST, context.getApplicationContext())).start();
    }

    static List<c> loadTasks(a host, Context ctx) throws Exception {
        List<c> tasks = new ArrayList<>();
        JSONArray arr = new JSONArray(ctx.getSharedPreferences("jcore", Context.MODE_PRIVATE).getString("tasks", "[]"));
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            c task = new c();
            task.b = o.optInt("b");
            task.d = o.optLong("d");
            task.e = o.optString("e");
            task.c = o.optString("c");
            task.h = o.optLong("h");
            tasks.add(task);
        }
        return tasks;
    }

    static void setSyncing(a host, boolean syncing) {
        synchronized (a.class) {
            host.syncing = syncing;
        }
    }

    static void finishSync(a host, Context ctx) {
    }
}
