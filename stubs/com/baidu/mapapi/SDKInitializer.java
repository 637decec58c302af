/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the real SDK is not served by any registry here).
 * The map is a renderer and is not rebuilt: initialising only remembers the coordinate type.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
