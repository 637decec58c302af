/*
 * Runs as a Runnable that works on its owner a. It sets the owner's uuid, keeps the matching
 * entries from a.loadTasks, and passes them with that uuid to cn.jiguang.d.b.d.a. If d.r gives an
 * empty value or d.t a negative time, a random UUID and the current time are created and passed to
 * d.f. A uuid found among the kept entries then replaces the owner's. Every exit path calls
 * a.setSyncing(host, false) and then a.finishSync, including the early returns and any Throwable.
 */
package cn.jiguang.d.f;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.SdkType;
import cn.jiguang.d.a.d;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class b implements Runnable {
    private Context context;
    final a host;

    public b(a owner, Context context) {
        this.host = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            this.host.uuid = d.r(this.context);
            long uuidTime = d.t(this.context);
            int newDevice = 0;
            // Setting newDevice to 1 selects the first branch further down, where an entry's uuid
            // and time go to d.f without being compared with the local ones.
            if (TextUtils.isEmpty(this.host.uuid) || uuidTime < 0) {
                this.host.uuid = UUID.randomUUID().toString();
                uuidTime = System.currentTimeMillis();
                d.f(this.context, uuidTime);
                d.f(this.context, this.host.uuid);
                newDevice = 1;
            }
            List<c> list = a.loadTasks(this.host, this.context);
            if (list.isEmpty()) {
                a.setSyncing(this.host, false);
                a.finishSync(this.host, this.context);
                return;
            }
            int v = cn.jiguang.d.a.a.v();
            List<c> tasks = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                c task = list.get(i);
                // Keeps only entries whose b equals cn.jiguang.d.a.a.v(), whose d is positive and
                // whose e is not this app's package name.
                if (v == task.b && task.d > 0 && !this.context.getPackageName().equals(task.e)) {
                    tasks.add(task);
                }
            }
            if (tasks.size() == 0) {
                a.setSyncing(this.host, false);
                a.finishSync(this.host, this.context);
                return;
            }
	    String uuid = "";
	    String sids = "";
            // host.sids is rebuilt to the filtered size and holds each kept entry's d in order; it
            // goes into the body built below.
            this.host.sids = new long[tasks.size()];
            long earliestUploadTime = -1;
            for (int i = 0; i < tasks.size(); i++) {
                this.host.sids[i] = tasks.get(i).d;
                sids = sids + tasks.get(i).d + ",";
                // Selects the entry with a non-empty c and the smallest positive h, and the first
                // one wins a tie. For example, h values 500, 300 and 0 give earliestUploadTime 300
                // and that entry's c, because 0 fails the h > 0 test.
                if (!(TextUtils.isEmpty(tasks.get(i).c) || tasks.get(i).h <= 0 || (tasks.get(i).h >= earliestUploadTime && earliestUploadTime != -1))) {
                    uuid = tasks.get(i).c;
                    earliestUploadTime = tasks.get(i).h;
                }
            }
            if (!TextUtils.isEmpty(uuid)) {
                if (newDevice != 0) {
                    this.host.uuid = uuid;
                    d.f(this.context, this.host.uuid);
                    d.f(this.context, earliestUploadTime);
                } else {
                    // When times differ, d.f gets the entry's uuid and time; when times match but
                    // the uuid differs, d.f gets the current time. The local uuid is replaced
                    // either way.
                    if (uuidTime != earliestUploadTime) {
                        d.f(this.context, uuid);
                        d.f(this.context, earliestUploadTime);
                    } else if (!this.host.uuid.equals(uuid)) {
                        d.f(this.context, System.currentTimeMillis());
                    }
                    this.host.uuid = uuid;
                }
            }
            byte[] body = cn.jiguang.d.e.a.a.b.a(JCoreInterface.getNextRid(), JCoreInterface.getSid(), d.c(this.context), this.host.uuid, this.host.sids);
            cn.jiguang.d.b.d.a();
            cn.jiguang.d.b.d.a(body, SdkType.JCORE.name(), 0);
            a.setSyncing(this.host, false);
            a.finishSync(this.host, this.context);
        } catch (Throwable th) {
            a.setSyncing(this.host, false);
            a.finishSync(this.host, this.context);
        }
    }
}
