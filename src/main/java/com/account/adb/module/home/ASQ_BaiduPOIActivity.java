/*
 * Lets the user pick a place. The map centres on each location fix from BDLocationUtils, the fix's
 * address fills an editable field, and confirming returns that text with a coordinate string. The
 * coordinate is held in latlong, which starts from the Const values and is replaced on each fix,
 * so confirming before any fix returns those values. The activity forwards resume, pause and
 * destroy to the MapView.
 */
package com.account.adb.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 选择地点：地图移到当前定位，地址栏填入定位到的地址，可修改，点“确定”交回。
 * Project_EventActivity starts it for result 4 and reads result code 2 with the extras
 * "address" (shown in the form) and "latlong" ("经度,纬度", as the app sends locations).
 */
public class ASQ_BaiduPOIActivity extends BaseActivity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private EditText poi_address;
    private Button poi_ok;
    private BDLocationUtils bdLocationUtils;
    /**
     * Longitude comes first, the same order as the string built from each fix in the listener.
     */
    private String latlong = Const.LONGITUDE + "," + Const.LATITUDE;

    @Override
    protected int getLayoutId() {
        return R.layout.asq_baidupoi_layout;
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.reports_poi_title));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        mMapView = (MapView) findViewById(R.id.poi_mapview);
        mBaiduMap = mMapView.getMap();
        poi_address = (EditText) findViewById(R.id.poi_address);
        poi_ok = (Button) findViewById(R.id.poi_ok);
        poi_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The field shows the city name until the first fix overwrites it.
        poi_address.setText(Const.CITY);
        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        //定位到后：地址栏填地址，地图移到该位置
        bdLocationUtils.mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every fix rewrites the field, so a later fix replaces anything the user has
                // typed.
                poi_address.setText(location.getAddrStr());
                latlong = location.getLongitude() + "," + location.getLatitude();
                // LatLng takes latitude first, the reverse of the latlong string.
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                mBaiduMap.setMyLocationEnabled(true);
                mBaiduMap.setMyLocationData(new MyLocationData.Builder().latitude(latLng.latitude).longitude(latLng.longitude).build());
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
        });
        bdLocationUtils.mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.poi_ok:
                Intent intent = new Intent();
                intent.putExtra("address", poi_address.getText().toString());
                intent.putExtra("latlong", latlong);
                setResult(2, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop before the map is torn down, so no fix reaches the listener
        // afterwards. My-location display is switched off before MapView.onDestroy.
        bdLocationUtils.mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }
}
