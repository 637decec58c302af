/*
 * Stand-in for JPush's JCore (a push service, not rebuilt): builds the body of a sync report.
 */
package cn.jiguang.d.e.a.a;

import java.nio.charset.Charset;
import java.util.Arrays;

public class b {
    public static byte[] a(long rid, int sid, String appKey, String uuid, long[] sids) {
        String body = rid + "|" + sid + "|" + appKey + "|" + uuid + "|" + Arrays.toString(sids);
        return body.getBytes(Charset.forName("UTF-8"));
    }
}
