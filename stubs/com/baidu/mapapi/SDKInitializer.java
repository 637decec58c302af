/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the real SDK is not served by any registry here).
 * The map is a renderer and is not rebuilt: initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
