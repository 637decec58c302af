/*
 * Stand-in for JPush's JCore connection (a push service, not rebuilt): nothing leaves the device.
 */
package cn.jiguang.d.b;

public class d {
    public static void a() {
    }

    public static void a(byte[] body, String sdkName, int flag) {
    }
}
