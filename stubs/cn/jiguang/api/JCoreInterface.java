/*
 * Stand-in for JPush's JCore (a push service, not rebuilt): request ids and the session id.
 */
package cn.jiguang.api;

import java.util.concurrent.atomic.AtomicLong;

public class JCoreInterface {
    private static final AtomicLong RID = new AtomicLong();

    public static long getNextRid() {
        return RID.incrementAndGet();
    }

    public static int getSid() {
        return 0;
    }
}
