/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): the device's position shown on the map (not kept).
 */
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
