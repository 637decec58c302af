/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): a marker image.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public void recycle() {
    }
}
