/*
 * Stand-in for JPush's JCore connection (a push service, not rebuilt): nothing leaves the device;
 * the last report handed over is only kept.
 */
package cn.jiguang.d.b;

public class d {
    public static byte[] lastBody;
    public static String lastSdk;

    public static void a() {
    }

    public static void a(byte[] body, String sdkName, int flag) {
        lastBody = body;
        lastSdk = sdkName;
    }
}
