/*
 * Stand-in for JPush's JCore (a push service, not rebuilt): the SDKs that share the core.
 */
package cn.jiguang.api;

public enum SdkType {
    JCORE
}
