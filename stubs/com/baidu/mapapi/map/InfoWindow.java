/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): an info window over the map (type only).
 */
package com.baidu.mapapi.map;

public class InfoWindow {
}
