/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): keeps the markers and status it is given; draws nothing.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Records status changes and overlays but draws nothing. Animations apply at once, and the other
 * setters ignore their arguments, unlike the SDK's map.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public final List<MarkerOptions> overlays = new ArrayList<>();
    public MapStatus status = new MapStatus.Builder().build();

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return new UiSettings();
    }

    public void setMapType(int type) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status != null ? update.status
                : new MapStatus.Builder().zoom(status.zoom).target(update.target).build();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }
}
