/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): where the map's logo sits.
 */
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionleftBottom
}
