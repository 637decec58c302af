package cn.jiguang.d.f;

/**
 * One sync task kept on the device: b the protocol version, d the session id, e the package of
 * the app that left it, c its device uuid and h its upload time.
 */
final class c {
    int b;
    long d;
    String e;
    String c;
    long h;
}
