/*
 * Stand-in for JPush's JCore (a push service, not rebuilt): the core's sync protocol version.
 */
package cn.jiguang.d.a;

public class a {
    public static int v() {
        return 1;
    }
}
