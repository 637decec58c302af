/*
 * Configures a Baidu LocationClient and publishes each location fix into the static strings of
 * Const, where other code reads the latest latitude, longitude and city. doLocation builds the
 * client and registers the listener; fixes arrive only once the client in the public
 * mLocationClient field is started.
 */
package com.account.adb.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：定位结果写入 Const
 */
public class BDLocationUtils {

    private final Context context;
    /**
     * Null until doLocation runs; each call replaces it with a new client.
     */
    public LocationClient mLocationClient;

    public BDLocationUtils(Context context) {
        this.context = context;
    }

    public void doLocation() {
        // The application context keeps this long-lived client from holding on to an Activity.
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll asks for Baidu's own coordinate system in degrees, so the values written to Const
        // are in that system, not raw GPS coordinates.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Each fix overwrites all three values as text; Const keeps its empty strings
                // until the first fix arrives.
                Const.LATITUDE = String.valueOf(location.getLatitude());
                Const.LONGITUDE = String.valueOf(location.getLongitude());
                Const.CITY = location.getCity();
            }
        });
    }
}
