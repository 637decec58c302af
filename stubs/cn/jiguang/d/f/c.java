/*
 * Stand-in for JPush's sync task (cn.jiguang.d.f.c, a push service, not rebuilt): one task kept on
 * the device: b the protocol version, d the session id, e the package of the app that left it,
 * c its device uuid and h its upload time.
 */
package cn.jiguang.d.f;

final class c {
    int b;
    long d;
    String e;
    String c;
    long h;
}
