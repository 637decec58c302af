/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): the map's gesture and compass settings.
 */
package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }
}
