/*
 * Stand-in for the Baidu location SDK's LocationClient (a device, not rebuilt). Once started it
 * reports, on the main thread, the position that the settings give: the system properties
 * adb.location.lat, adb.location.lng, adb.location.city and adb.location.address.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() posts one report, and stop() drops a report still pending. Options are ignored
 * here, whereas the SDK's client applies them, such as repeating at the scan span.
 */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(
                        Double.parseDouble(System.getProperty("adb.location.lat", "31.230416")),
                        Double.parseDouble(System.getProperty("adb.location.lng", "121.473701")),
                        System.getProperty("adb.location.city", "上海市"),
                        System.getProperty("adb.location.address", "上海市黄浦区人民大道200号"));
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }
}
