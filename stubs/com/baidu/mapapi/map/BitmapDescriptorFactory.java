/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): makes marker images; needs no Context.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
