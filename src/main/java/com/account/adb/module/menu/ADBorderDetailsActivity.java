/*
 * Shows one order on a map screen and lets the user act on it according to the order's status.
 * initData reads the order number from the launching intent and fetches the order through
 * submitone. A Handler runnable repeats that fetch every TIME milliseconds until onDestroy removes
 * it. Each successful fetch replaces the shared orderBean and, depending on its status string,
 * shows one of four LinearLayout panels, fills it, and centres the map on the service location
 * through chooseMyLocation. Clicks go through onClick to cancelOrder, Adbstart or Adbstop, which
 * post the order's serial number with the stored token and then switch panels or finish the
 * activity when the response code is "0".
 */
package com.account.adb.module.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.OrderBean;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.TimeUtils;
import com.account.adb.util.ToastUtils;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ADBorderDetailsActivity extends BaseActivity {

    /**
     * Created and started in initViews with a 30000 ms scan span, and stopped in onDestroy.
     */
    LocationClient mLocClient;
    private int payType = 0;
    private int orderType = 0;

    private InfoWindow infoWindow;

    /**
     * These four are reassigned by whichever panel method ran last, so they point into the panel
     * that is currently shown.
     */
    private TextView order_address;
    private TextView order_city;
    private TextView order_time;
    private TextView order_name;

    /**
     * Looked up in initData; submitone, Adbstart and Adbstop toggle these so that only one panel
     * is visible at a time.
     */
    private LinearLayout order_evaluate;
    private LinearLayout order_in_waiting;
    private LinearLayout order_in_receupt;
    private LinearLayout order_in_duty;
    private LinearLayout order_waiting;

    /**
     * Preference store named "andabai", created in initData; every request reads its "token"
     * entry, defaulting to an empty string.
     */
    private SharedPreferencesHelper preferences;
    /**
     * Null until the first fetch whose code is "0", then replaced on every such poll; the panel
     * methods, onClick and the three action methods all read it and expect it to be set.
     */
    private OrderBean orderBean;
    /**
     * Order number from the intent extra "orderitem", or an empty string when that key is absent;
     * it stays null when the intent carries no extras at all.
     */
    private String orderitem;


    /**
     * Polling interval in milliseconds, used both for the first delay and for each repeat.
     */
    private int TIME = 5000;//5s
    Handler handler = new Handler();
    /**
     * Refetches the order and then reschedules itself, so polling continues every TIME ms; if
     * submitone throws, the reschedule is skipped and polling stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            try {
                submitone(orderitem);
                handler.postDelayed(this, TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    BaiduMap mBaiduMap;
    MapView mMapView;
    /**
     * Last service location copied from orderBean before each chooseMyLocation call; both start at
     * 0.0.
     */
    private double mCurrentLon;
    private double mCurrentLat;

    @Override
    protected int getLayoutId() {
        return R.layout.home_dorder_layout;
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.order_details));

        setvisible();

        setLeftImage(R.drawable.ic_reture);

        // The map view comes from the same layout that holds all the status panels.
        mMapView = (MapView) findViewById(R.id.bmapView);

        mBaiduMap = mMapView.getMap();
        //开启指南针
        mBaiduMap.getUiSettings().setCompassEnabled(true);
        // Child views of the map view are removed by index; removing index 1 first shifts later
        // children down, so the second call removes the child that was originally at index 3.
        mMapView.removeViewAt(1);
        mMapView.removeViewAt(2);
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 30 * 1000 = 30000 ms, which is at least one second, so the client reports periodically
        // rather than once.
        option.setScanSpan(30 * 1000); // 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();


    }

    /**
     * Fills the waiting panel with the reserved start time and address, then centres the map;
     * submitone calls it for statuses "L" and "LM".
     */
    public void waitingorder() {
        View selectView = getLayoutInflater().inflate(R.layout.order_waiting, null);

        // Children are searched inside the panel because other panels reuse the same child ids,
        // such as order_name.
        order_time = (TextView) findViewById(R.id.order_waiting).findViewById(R.id.order_waiting_time);
        order_city = (TextView) findViewById(R.id.order_waiting).findViewById(R.id.order_city);

        // Its click goes through onClick to cancelOrder.
        Button cancelButton = (Button) findViewById(R.id.order_but_call);
        cancelButton.setOnClickListener(this);
        try {

            // When orderitem is empty, the fields keep their old text and the map is centred on
            // the previous coordinates, which are 0,0 before any fetch.
            if (!StringUtils.isEmpty(orderitem)) {

                // The stored start time is formatted with the pattern "yyyy-MM-dd HH:mm".
                String dateString = TimeUtils.longToString(orderBean.getReserve_service_start_time(), "yyyy-MM-dd HH:mm");

                order_time.setText(dateString);
                order_city.setText(orderBean.getService_location_address());

                mCurrentLat = orderBean.getService_location_lat();
                mCurrentLon = orderBean.getService_location_lng();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if the try block failed, and then uses whatever coordinates remain from
        // earlier.
        chooseMyLocation(mCurrentLat, mCurrentLon);

    }

    /**
     * Same as waitingorder, but also writes statusText into the status label and hides the cancel
     * button; it is used for statuses "G", "EP" and "P" and after a successful Adbstop.
     */
    public void closedorder(String statusText) {
        View selectView = getLayoutInflater().inflate(R.layout.order_waiting, null);

        order_time = (TextView) findViewById(R.id.order_waiting).findViewById(R.id.order_waiting_time);
        order_city = (TextView) findViewById(R.id.order_waiting).findViewById(R.id.order_city);
        TextView order_status = (TextView) findViewById(R.id.order_waiting).findViewById(R.id.order_status);
        order_status.setText(statusText);

        Button cancelButton = (Button) findViewById(R.id.order_but_call);
        // Hidden, so the closed order offers no cancel action from this panel, although the
        // listener is still attached.
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        try {

            if (!StringUtils.isEmpty(orderitem)) {

                String dateString = TimeUtils.longToString(orderBean.getReserve_service_start_time(), "yyyy-MM-dd HH:mm");

                order_time.setText(dateString);
                order_city.setText(orderBean.getService_location_address());

                mCurrentLat = orderBean.getService_location_lat();
                mCurrentLon = orderBean.getService_location_lng();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        chooseMyLocation(mCurrentLat, mCurrentLon);

    }


    @Override
    protected void initData() {

        preferences = new SharedPreferencesHelper(this, "andabai");
        //启动
        handler.postDelayed(runnable, TIME);
        // With no extras, orderitem stays null and only the scheduled polls fetch it.
        if (getIntent().getExtras() != null) {
            orderitem = getIntent().getExtras().getString("orderitem", "");
            submitone(orderitem);
        }

        // The callback in submitone toggles these panel fields.
        order_waiting = (LinearLayout) findViewById(R.id.order_waiting);
        order_in_waiting = (LinearLayout) findViewById(R.id.order_in_waiting);
        order_in_receupt = (LinearLayout) findViewById(R.id.order_in_receipt);
        order_in_duty = (LinearLayout) findViewById(R.id.order_in_duty);
        order_evaluate = (LinearLayout) findViewById(R.id.order_evaluate);
    }

    /**
     * Fills the order_in_waiting panel for status "E" with name, address and a dial action, then
     * centres the map.
     */
    public void Endorder() {
        order_name = (TextView) findViewById(R.id.order_in_waiting).findViewById(R.id.order_name);
        order_name.setText(orderBean.getName());

        order_address = (TextView) findViewById(R.id.order_in_waiting).findViewById(R.id.order_address);
        order_address.setText(orderBean.getService_location_address());

        LinearLayout order_call_phone = (LinearLayout) findViewById(R.id.order_in_waiting).findViewById(R.id.order_call_phone);
        // setOnClickListener replaces any earlier listener, so re-running this on every poll does
        // not stack handlers.
        order_call_phone.setOnClickListener(this);

        mCurrentLat = orderBean.getService_location_lat();
        mCurrentLon = orderBean.getService_location_lng();
        chooseMyLocation(mCurrentLat, mCurrentLon);
    }

    /**
     * Fills the receipt panel for status "M"; order_but_execution leads to cancelOrder and
     * order_but_subtim leads to Adbstart.
     */
    public void Receupt() {
        order_name = (TextView) findViewById(R.id.order_in_receipt).findViewById(R.id.order_name);
        order_name.setText(orderBean.getName());

        order_address = (TextView) findViewById(R.id.order_in_receipt).findViewById(R.id.order_address);
        order_address.setText(orderBean.getService_location_address());


        LinearLayout order_call_phone = (LinearLayout) findViewById(R.id.order_in_receipt).findViewById(R.id.order_call_phone);
        order_call_phone.setOnClickListener(this);

        View order_cancel = findViewById(R.id.order_in_receipt).findViewById(R.id.order_but_execution);
        order_cancel.setOnClickListener(this);

        View order_start = findViewById(R.id.order_in_receipt).findViewById(R.id.order_but_subtim);
        order_start.setOnClickListener(this);

        mCurrentLat = orderBean.getService_location_lat();
        mCurrentLon = orderBean.getService_location_lng();
        chooseMyLocation(mCurrentLat, mCurrentLon);
    }

    /**
     * Fills the duty panel, used for status "K" and right after a successful Adbstart;
     * order_but_end leads to Adbstop.
     */
    public void Receuptzhishou() {
        order_name = (TextView) findViewById(R.id.order_in_duty).findViewById(R.id.order_name);
        order_name.setText(orderBean.getName());

        order_address = (TextView) findViewById(R.id.order_in_duty).findViewById(R.id.order_address);
        order_address.setText(orderBean.getService_location_address());


        LinearLayout order_call_phone = (LinearLayout) findViewById(R.id.order_in_duty).findViewById(R.id.order_call_phone);
        order_call_phone.setOnClickListener(this);

        View order_end = findViewById(R.id.order_in_duty).findViewById(R.id.order_but_end);
        order_end.setOnClickListener(this);

        mCurrentLat = orderBean.getService_location_lat();
        mCurrentLon = orderBean.getService_location_lng();
        chooseMyLocation(mCurrentLat, mCurrentLon);
    }

    /**
     * Any change to the rating bar finishes the activity, whether or not the user made it, because
     * fromUser is not checked and the rating value is not used.
     */
    public void Evaluate() {
        final RatingBar ratingBar1 = (RatingBar) findViewById(R.id.rb_tax_score);
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //用户拖动或点击星级的时候触发
                finish();

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the view id selects the action.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.order_call_phone:

                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderBean.getMobile());
                intent.setData(data);
                startActivity(intent);
                break;
            // Both cancel buttons, in the waiting panel and in the receipt panel, send the same
            // cancel request.
            case R.id.order_but_call:

                cancelOrder();
                break;

            case R.id.order_but_execution:

                cancelOrder();
                break;

            case R.id.order_but_subtim:

                Adbstart();

                break;
            case R.id.order_but_end:

                Adbstop();
                break;

            default:
                break;
        }
    }


    /**
     * 移动到选中地点
     */
    private void chooseMyLocation(double latitude, double longitude) {
        //定义地图状态
        LatLng ll = new LatLng(latitude, longitude);
        // Zoom level 18 centred on the given point.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //显示我当前的位置

        mBaiduMap.setMyLocationEnabled(true);

        // The service location is fed in as "my location" data, so the location marker is drawn at
        // the order's address, not at the device's position.
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(latitude).longitude(longitude).build();
        //设置定位数据
        mBaiduMap.setMyLocationData(locData);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.andabaidetalis);
        // FOLLOWING mode keeps the map on the location data, true turns on direction display, and
        // the custom drawable replaces the default marker.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);


        //改变地图状态
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
        // A second 500 ms animation to the same point, applied after the zoomed status update
        // above.
        mBaiduMap.animateMapStatus(msu, 500);
    }


    @Override
    protected void onResume() {
        // The map view gets the activity's resume event as part of its lifecycle.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    @Override
    public void onDestroy() {
        // 停止定时刷新
        handler.removeCallbacks(runnable);
        // The periodic refresh is removed first, so no queued poll runs against the views that are
        // torn down below.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // mMapView is null after this point, so nothing may touch the map view once the activity
        // is destroyed.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Sends a cancel request for the current order; code "0" finishes the screen, any other code
     * toasts the server's msg, and a parse error or transport failure is only logged.
     */
    public void cancelOrder() {
        // 获取数据
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap map = new HashMap<>();
        map.put("orderno", orderBean.getSerial_number());
        // Longitude comes before latitude; for example, lng 116.4 and lat 39.9 give "116.4,39.9".
        map.put("location", orderBean.getService_location_lng() + "," + orderBean.getService_location_lat());
        // The cancel reason is always this fixed text.
        map.put("cancel_reason", "取消");

        CommonApi.cancelOrder(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONObject jObject = new JSONObject(response);
                    if ("0".equals(jObject.getString("code"))) {
                        finish();
                    } else {
                        ToastUtils.showToast(ADBorderDetailsActivity.this, jObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                HCLogUtil.e(TAG, msg);
            }
        });
    }

    /**
     * Fetches the order by number; on code "0" the "data" field is parsed with Gson into orderBean
     * and its status chooses the panel, and any other code shows msg as a toast.
     */
    public void submitone(String item) {
        // 获取数据
        String token = (String) preferences.getSharedPreference("token", "");

        try {
            CommonApi.selectSendOrderInfoByOrderNo(token, item, new VolleyHttpCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    HCLogUtil.e(TAG, response);
                    try {
                        JSONObject jObject = new JSONObject(response);
                        if ("0".equals(jObject.getString("code"))) {
                            String data = jObject.getString("data");
                            Gson gson = new Gson();
                            // orderBean is replaced before the status check, so even an unmatched
                            // status updates the data that the click handlers use.
                            orderBean = gson.fromJson(data, OrderBean.class);

                            String status = orderBean.getStatus();
                            // "L" and "LM" go to the waiting panel, "M" to receipt, "K" to duty
                            // and "E" to order_in_waiting, while "G", "EP" and "P" reuse the
                            // waiting panel through closedorder with different status texts; any
                            // other status leaves the panels as they are.
                            if ("L".equals(status)) {
                                order_waiting.setVisibility(View.VISIBLE);
                                order_in_waiting.setVisibility(View.GONE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.GONE);
                                order_in_duty.setVisibility(View.GONE);
                                waitingorder();
                            } else if ("LM".equals(status)) {
                                order_waiting.setVisibility(View.VISIBLE);
                                order_in_waiting.setVisibility(View.GONE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.GONE);
                                order_in_duty.setVisibility(View.GONE);
                                waitingorder();
                            } else if ("M".equals(status)) {
                                order_waiting.setVisibility(View.GONE);
                                order_in_waiting.setVisibility(View.GONE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.VISIBLE);
                                order_in_duty.setVisibility(View.GONE);
                                Receupt();
                            } else if ("G".equals(status)) {
                                order_waiting.setVisibility(View.VISIBLE);
                                order_in_waiting.setVisibility(View.GONE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.GONE);
                                order_in_duty.setVisibility(View.GONE);

                                closedorder(getResources().getString(R.string.order_cancels));
                            } else if ("K".equals(status)) {
                                order_waiting.setVisibility(View.GONE);
                                order_in_waiting.setVisibility(View.GONE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.GONE);
                                order_in_duty.setVisibility(View.VISIBLE);
                                Receuptzhishou();
                            } else if ("E".equals(status)) {
                                order_waiting.setVisibility(View.GONE);
                                order_in_waiting.setVisibility(View.VISIBLE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.GONE);
                                order_in_duty.setVisibility(View.GONE);
                                Endorder();

                            } else if ("EP".equals(status)) {
                                order_waiting.setVisibility(View.VISIBLE);
                                order_in_waiting.setVisibility(View.GONE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.GONE);
                                order_in_duty.setVisibility(View.GONE);

                                closedorder(getResources().getString(R.string.order_zhifu));
                            } else if ("P".equals(status)) {
                                order_waiting.setVisibility(View.VISIBLE);
                                order_in_waiting.setVisibility(View.GONE);
                                order_evaluate.setVisibility(View.GONE);
                                order_in_receupt.setVisibility(View.GONE);
                                order_in_duty.setVisibility(View.GONE);

                                closedorder(getResources().getString(R.string.order_endzhifu));
                            }

                        } else {
                            ToastUtils.showToast(ADBorderDetailsActivity.this, jObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    HCLogUtil.e(TAG, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the order; on code "0" it switches to the duty panel at once rather than waiting for
     * the next poll.
     */
    public void Adbstart() {
        // 获取数据
        String token = (String) preferences.getSharedPreference("token", "");

        HashMap<String, String> map = new HashMap<>();

        // Only the serial number is sent with the token.
        map.put("orderno", orderBean.getSerial_number());
        CommonApi.ADB_start(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONObject jObject = new JSONObject(response);
                    if ("0".equals(jObject.getString("code"))) {
                        order_waiting.setVisibility(View.GONE);
                        order_in_waiting.setVisibility(View.GONE);
                        order_evaluate.setVisibility(View.GONE);
                        order_in_receupt.setVisibility(View.GONE);
                        order_in_duty.setVisibility(View.VISIBLE);
                        Receuptzhishou();
                    } else {
                        ToastUtils.showToast(ADBorderDetailsActivity.this, jObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                HCLogUtil.e(TAG, msg);
            }
        });
    }

    /**
     * Ends the order; on code "0" it shows the closed view with the same order_zhifu text that
     * status "EP" produces, so the next poll shows a consistent screen if the server reports "EP".
     */
    public void Adbstop() {
        // 获取数据
        String token = (String) preferences.getSharedPreference("token", "");

        HashMap<String, String> map = new HashMap<>();

        map.put("orderno", orderBean.getSerial_number());
        CommonApi.ADB_end(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONObject jObject = new JSONObject(response);
                    if ("0".equals(jObject.getString("code"))) {
                        order_waiting.setVisibility(View.VISIBLE);
                        order_in_waiting.setVisibility(View.GONE);
                        order_evaluate.setVisibility(View.GONE);
                        order_in_receupt.setVisibility(View.GONE);
                        order_in_duty.setVisibility(View.GONE);
                        closedorder(getResources().getString(R.string.order_zhifu));
                    } else {
                        // Non-zero codes leave the duty panel visible and show the server's
                        // message.
                        ToastUtils.showToast(ADBorderDetailsActivity.this, jObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                HCLogUtil.e(TAG, msg);
            }
        });
    }
}
