/*
 * Shows one order's details over a Baidu map and takes the user through its pickup and delivery
 * steps. initData reads the order number from the intent, fetches details at once and then polls
 * getdetails every TIME milliseconds through handler. Each successful response picks which of six
 * panels is visible from the order's status string, and only the first one fits the map to the
 * sender and receiver points. Clicks in onClick switch panels by hand and record the step in
 * indexflag, which stops the poll from replacing the pickup and delivery panels. An uploaded
 * camera photo's returned filename and a six-digit code must both be present before the two submit
 * calls are sent.
 */
package com.account.adb.module.menu;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.account.adb.R;
import com.account.adb.baidu.Const;
import com.account.adb.baidu.GeoHasher;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.AQSDetailsBean;
import com.account.adb.htttp.Image.MultiPartStack;
import com.account.adb.htttp.MultipartRequest;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.BitmapUtils;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.TimeUtils;
import com.account.adb.util.ToastUtils;
import com.account.adb.util.didi.DidiLayout;
import com.account.adb.util.didi.ScrollLayout;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.tuo.customview.VerificationCodeView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AQSorderDetailsActivity extends BaseActivity {

    //百度地图
    MapView mMapView;
    /**
     * Map controller taken from mMapView in baiduMap; markers, zoom and camera moves all go
     * through it, so baiduMap must run before any map step in getdetails.
     */
    BaiduMap mBaiduMap;
    /**
     * Holds the sender point at index 0 and the receiver point at index 1, rebuilt by getPoints.
     * showLineMarker and getMax read it, so getPoints must run before either.
     */
    private List<LatLng> latLngsList;
    /**
     * Filled by getMax. These two lists are never cleared, so each getMax call adds to what
     * earlier calls left; the mapflag guard in getdetails keeps it to a single call.
     */
    private List<Double> latitudeList = new ArrayList<>();
    private List<Double> longitudeList = new ArrayList<>();
    /**
     * Bounding box of the points from getMax, plus the corner-to-corner distance from
     * calculateDistance, which getLevel scales to choose a zoom.
     */
    private double maxLatitude, maxLongitude, minLatitude, minLongitude, distance;
    private LatLng center;
    /**
     * Zoom chosen by getLevel: 24 minus the index of the first distance step above the scaled
     * distance.
     */
    private float level;
    /**
     * Sender (one) and receiver (two) coordinates parsed from the "longitude,latitude" strings of
     * each details response, refreshed on every successful poll.
     */
    private double onelat,onelong,twolat,twolong;
    /**
     * Reused for each marker in showLineMarker, so after the loop it holds only the last point's
     * options.
     */
    private MarkerOptions option;

    /**
     * Media type of the file part sent by okpostimg.
     */
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");
    /**
     * Read from the "OrderNo" extra; stays null when the intent has no extras, and then neither
     * the first fetch nor the polling starts.
     */
    private String orderNo;
    private TextView result_onecity,result_towcity;
    private Button but_submit_order,but_submit_pay;
    /**
     * MediaStore row the camera writes into. It is saved in the instance state so the photo can
     * still be found if the activity is recreated while the camera is open.
     */
    private Uri photoUri;
    private ImageView repair_image,songda_repair_image;
    /**
     * Request code for a result that carries a remark under result code 2; the camera uses request
     * code 3 instead.
     */
    private static final int REQUESTCODE = 1;
    /**
     * picpath is the local path of the last photo; filename is the name the upload endpoint
     * returned, and an empty filename blocks both submit buttons.
     */
    private String filename,picpath;
    private RadioButton rb_wx_pay,rb_ali_pay;
    private LinearLayout home_pay,home_wx_icon,home_zf_icon;
    /**
     * Last parsed order details. It is null until the first successful poll, and the dial buttons,
     * cancelOrder, Aqsstart and the submit success handlers all read it.
     */
    private AQSDetailsBean aqsDetailsBean;
    private LinearLayout aqs_details_xd,aqs_details_jingwei,aqs_order_qujian,aqs_order_qujianz,aqs_order_songda;
    private TextView aqs_order_onecity,aqs_order_twocity,aqs_order_time,order_name,jingwei_time,sender_order_name,
            sender_order_onecity,send_order_name,send_order_twocity,aqs_details_status;
    private TextView aqs_onecity,aqs_towcity;
    private TextView mTvBack;//回到订单位置的文字
    private RelativeLayout mLlNav;//根布局
    private ScrollLayout mScrollLayout;
    private DidiLayout mLayout;//详情界面布局
    private VerificationCodeView aqs_icv,songda_aqs_icv;
    private TextView aqx_goods_text,aqx_time_text;


    private SharedPreferencesHelper preferences;
    private String token;
    private String ordertime = "";
    /**
     * Remark text copied from the REQUESTCODE result into remarks_text.
     */
    private String et_remark = "";
    /**
     * 1 or 2, set by the two payment icons in onClick.
     */
    public int Payment = 1;

    /**
     * Shared by both code views, so it holds whichever six-digit entry was completed last;
     * Aqsservice and AqsstopOrding send it as "code".
     */
    private String inputcontent ="";
    private LinearLayout sender_order_phone,send_order_phone;
    private TextView remarks_text;
    /**
     * Poll interval in milliseconds, so details are fetched again every 5 seconds.
     */
    private int TIME = 5000;

    /**
     * Created while the activity is being built, so it posts to that thread's looper and runnable
     * runs on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Fetches details and then schedules itself again, giving a repeating poll until onDestroy
     * removes it from handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                getdetails();
                // The repost comes after the fetch, so an exception thrown by getdetails skips
                // this line and polling ends.
                handler.postDelayed(this, TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Static, so it is shared by every instance of this activity; initData and doUploadTest
     * replace it and onDestroy stops whichever one is current.
     */
    private static RequestQueue mSingleQueue;

    //接收成功后服务端返回的json
    Response.Listener<org.json.JSONObject> mResonseListener = new Response.Listener<org.json.JSONObject>() {
        @Override
        public void onResponse(org.json.JSONObject response) {
            // Only logs the JSON body, under TAG with 1 appended.
            Log.i(TAG + 1, response.toString());
        }
    };

    Response.Listener<org.json.JSONObject> mResonseListenerString = new Response.Listener<org.json.JSONObject>() {
        @Override
        public void onResponse(org.json.JSONObject response) {
            // Same as the listener above, but logs under TAG with 2 appended.
            Log.i(TAG + 2, response.toString());
        }
    };

    //接收失败后服务端返回的json
    Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only failures that carry an HTTP response body are logged; Volley timeouts and
            // connection errors have no networkResponse and are passed over.
            if (error != null && error.networkResponse != null) {
                Log.i(TAG + 3, " error " + new String(error.networkResponse.data));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved in onSaveInstanceState so onActivityResult can still
        // query the photo after recreation.
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable("photoUri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_aqxorderdetails_layout;
    }

    @Override
    protected void initViews() {
        // Title, then views, then map, then drawer; choudi must follow baiduMap because it sets a
        // touch listener on mMapView, which baiduMap assigns.
        initTitle(getResources().getString(R.string.order_details));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();

        baiduMap();//百度
        choudi();//抽屉
    }
    /**
     * True until the first successful details response has fitted the map; later polls skip the
     * map steps, so the map is not moved again every 5 seconds.
     */
    private boolean mapflag = true;
    /**
     * Binds views and click listeners. The aqs_order_qujian and aqs_order_songda panels each have
     * their own photo view and six-digit code view, but both write the same filename and
     * inputcontent fields.
     */
    public void initUI() {
        result_onecity = (TextView) findViewById(R.id.result_onecity);
        result_towcity = (TextView) findViewById(R.id.result_towcity);
        but_submit_order = (Button) findViewById(R.id.but_submit_order);
        but_submit_order.setOnClickListener(this);
        home_pay = (LinearLayout) findViewById(R.id.home_pay);
        // Hidden here, and every panel switch in this class also sets it GONE.
        home_pay.setVisibility(View.GONE);
        home_wx_icon = (LinearLayout) findViewById(R.id.home_wx_icon);
        home_wx_icon.setOnClickListener(this);
        home_zf_icon = (LinearLayout) findViewById(R.id.home_zf_icon);
        home_zf_icon.setOnClickListener(this);
        but_submit_pay = (Button) findViewById(R.id.but_submit_pay);
        but_submit_pay.setOnClickListener(this);
        rb_wx_pay = (RadioButton) findViewById(R.id.rb_wx_pay);
        rb_ali_pay = (RadioButton) findViewById(R.id.rb_ali_pay);

        aqs_details_xd = findViewById(R.id.aqs_details_XD);
        aqs_order_onecity = findViewById(R.id.aqs_order_onecity);
        aqs_order_twocity = findViewById(R.id.aqs_order_twocity);
        aqs_order_time = findViewById(R.id.aqs_order_time);
        aqs_onecity = findViewById(R.id.AQS_onecity);
        aqs_towcity = findViewById(R.id.AQS_towcity);
        aqs_details_status = findViewById(R.id.aqs_details_status);
        aqs_details_jingwei = findViewById(R.id.aqs_details_jingwei);
        LinearLayout info = findViewById(R.id.order_call_phone);
        info.setOnClickListener(this);
        order_name = findViewById(R.id.order_name);
        jingwei_time = findViewById(R.id.jingwei_time);
        findViewById(R.id.aqs_order_cancle).setOnClickListener(this);
        findViewById(R.id.aqs_order_but_subtim).setOnClickListener(this);
        aqs_order_qujian = findViewById(R.id.aqs_order_qujian);
        repair_image = aqs_order_qujian.findViewById(R.id.repair_image);
        repair_image.setOnClickListener(this);
        aqs_icv = aqs_order_qujian.findViewById(R.id.aqs_icv);
        // Six boxes in password mode; inputComplete copies the entry into inputcontent, and the
        // submit handlers check the length of 6 again before sending.
        aqs_icv.setEtNumber(6);
        aqs_icv.setPwdMode(true);
        aqs_icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                inputcontent = aqs_icv.getInputContent();
                if(inputcontent.length()==6) {
                }
            }

            @Override
            public void deleteContent() {
            }
        });
        aqs_order_qujian.findViewById(R.id.aqs_but_submit).setOnClickListener(this);
        aqs_order_qujianz = findViewById(R.id.aqs_order_qujianz);
        sender_order_phone = aqs_order_qujianz.findViewById(R.id.sender_order_phone);
        sender_order_phone.setOnClickListener(this);
        send_order_phone = aqs_order_qujianz.findViewById(R.id.send_order_phone);
        send_order_phone.setOnClickListener(this);
        sender_order_name = aqs_order_qujianz.findViewById(R.id.sender_order_name);
        sender_order_onecity = aqs_order_qujianz.findViewById(R.id.sender_order_onecity);
        send_order_name = aqs_order_qujianz.findViewById(R.id.send_order_name);
        send_order_twocity = aqs_order_qujianz.findViewById(R.id.send_order_twocity);
        aqs_order_qujianz.findViewById(R.id.send_order_submit).setOnClickListener(this);

        aqs_order_songda = findViewById(R.id.aqs_order_songda);
        songda_repair_image = aqs_order_songda.findViewById(R.id.songda_repair_image);
        songda_repair_image.setOnClickListener(this);
        songda_aqs_icv = aqs_order_songda.findViewById(R.id.songda_aqs_icv);
        // Same setup as aqs_icv; completing this view overwrites any code typed in the other one.
        songda_aqs_icv.setEtNumber(6);
        songda_aqs_icv.setPwdMode(true);
        songda_aqs_icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                inputcontent = songda_aqs_icv.getInputContent();
                if(inputcontent.length()==6) {

                }
            }

            @Override
            public void deleteContent() {
            }
        });
        aqs_order_songda.findViewById(R.id.songda_aqs_but_submit).setOnClickListener(this);
    }

    public void baiduMap(){
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//允许展示定位
        mBaiduMap.getUiSettings().setCompassEnabled(true);//允许指南针
        // Removing child 1 shifts later children down one place, so the next call removes what was
        // originally child 3 of the map view, not child 2.
        mMapView.removeViewAt(1);
        mMapView.removeViewAt(2);
        // Zoom comes only from getLevel and gestures, since the zoom buttons are hidden.
        mMapView.showZoomControls(false);//不显示缩放按钮
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置地图显示为2D地图
        mMapView.setLogoPosition(LogoPosition.logoPostionleftBottom);//百度地图logo放在左下角
    }

    public void choudi(){
        mLayout = (DidiLayout) findViewById(R.id.sliding_layout);
        mScrollLayout = (ScrollLayout) findViewById(R.id.scroll);
        mLlNav = (RelativeLayout) findViewById(R.id.actionBar);
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger down on the map stops the outer ScrollLayout from scrolling so drags
                // pan the map; lifting the finger lets the layout scroll again.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //触摸地图，禁止滚动
                        mScrollLayout.setCanScroll(false);
                        break;

                    case MotionEvent.ACTION_UP:
                        //抬起，开启scroll滚动
                        mScrollLayout.setCanScroll(true);
                        break;
                }

                // Returning false leaves the event unconsumed, so the map still receives the pan
                // or zoom gesture.
                return false;
            }
        });

        mLayout.addPanelSlideListener(new DidiLayout.PanelSlideListener() {
            @Override
            public void onMainSlide(float slideOffset) {
                System.out.println("onMainSlide:" + slideOffset);

                //地图锁死
                if(slideOffset == 0){
                    // An offset of 0 also disables scrolling; it is turned back on only by the
                    // next ACTION_UP on the map.
                    mScrollLayout.setCanScroll(false);
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onStateChanged(View panel, DidiLayout.State previousState, DidiLayout.State newState) {
                Log.i(TAG, "onStateChanged " + newState);
                if (newState == DidiLayout.State.EXPANDED) {

                }
            }
        });

        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the faded area collapses the drawer.
                mLayout.setState(DidiLayout.State.COLLAPSED);
            }
        });

        mTvBack = (TextView) findViewById(R.id.tv_back);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapses the drawer and scrolls its content back to the top, the same pair of
                // steps onBackPressed uses.
                mLayout.setState(DidiLayout.State.COLLAPSED);
                mScrollLayout.smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void initData() {

        //联网请求队列
        mSingleQueue = Volley.newRequestQueue(this, new MultiPartStack());
        preferences = new SharedPreferencesHelper(this, "andabai");
        // Read once here for okpostimg and uploadFileAddHeader; the API calls read the token from
        // preferences again each time.
        token = (String) preferences.getSharedPreference("token", "");
        if (getIntent().getExtras() != null) {
            orderNo = getIntent().getExtras().getString("OrderNo", "");
            getdetails();
            // The first poll is scheduled TIME after the immediate fetch, so fetches happen at 0,
            // 5, 10 seconds and so on.
            handler.postDelayed(runnable, TIME);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.but_submit_order:
                cancelOrder();
                break;
            case R.id.home_wx_icon:
                // Each icon sets Payment and checks one radio button while unchecking the other,
                // keeping exactly one checked.
                Payment = 1;
                rb_wx_pay.setChecked(true);
                rb_ali_pay.setChecked(false);
                break;
            case R.id.home_zf_icon:
                Payment = 2;
                rb_wx_pay.setChecked(false);
                rb_ali_pay.setChecked(true);
                break;
            case R.id.but_submit_pay:
                switch (Payment) {
                    case 1:
                        break;
                    case 2:
                        break;
                }
                break;
            case R.id.order_call_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Needs aqsDetailsBean loaded. This case and sender_order_phone both dial the
                // sender's number; ACTION_DIAL only opens the dialer with the number filled in.
                Uri data = Uri.parse("tel:" + aqsDetailsBean.getSenderPhone());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.aqs_order_but_subtim:
                // Records step 2 so a later poll that still sees status "JD" leaves this manually
                // opened panel shown.
                indexflag = 2;
                aqs_details_xd.setVisibility(View.GONE);
                home_pay.setVisibility(View.GONE);
                aqs_details_jingwei.setVisibility(View.GONE);
                aqs_order_qujian.setVisibility(View.VISIBLE);
                aqs_order_qujianz.setVisibility(View.GONE);
                aqs_order_songda.setVisibility(View.GONE);
                break;
            case R.id.repair_image:
                try {
                    // The photo comes back in onActivityResult with request code 3; failures to
                    // start the camera only show a toast.
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(this, getResources().getString(R.string.common_photo_failed));
                }
                break;
            case R.id.songda_repair_image:
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(this, getResources().getString(R.string.common_photo_failed));
                }
                break;
            case R.id.aqs_but_submit:
                // Both checks must pass: filename is set only after the upload response is parsed,
                // and the code must be exactly 6 characters. A photo whose upload is still in
                // flight therefore gets the photo toast.
                if(StringUtils.isEmpty(filename)){
                    ToastUtils.showToast(this,getResources().getString(R.string.aqs_order_photos));
                }else{
                    if(StringUtils.isEmpty(inputcontent)||inputcontent.length()!=6) {
                        ToastUtils.showToast(this, getResources().getString(R.string.aqs_order_photoss));
                    }else{
                        Aqsservice();
                    }
                }
                break;
            case R.id.aqs_order_cancle:
                cancelOrder();
                break;
            case R.id.send_order_phone:
                Intent sendintent = new Intent(Intent.ACTION_DIAL);
                Uri sendphone = Uri.parse("tel:" + aqsDetailsBean.getSendPhone());
                sendintent.setData(sendphone);
                startActivity(sendintent);
                break;
            case R.id.sender_order_phone:
                Intent senderintent = new Intent(Intent.ACTION_DIAL);
                Uri senderphone = Uri.parse("tel:" + aqsDetailsBean.getSenderPhone());
                senderintent.setData(senderphone);
                startActivity(senderintent);
                break;
            case R.id.songda_aqs_but_submit:
                // Same checks as aqs_but_submit, but a pass sends AqsstopOrding instead of
                // Aqsservice.
                if(StringUtils.isEmpty(filename)){
                    ToastUtils.showToast(this,getResources().getString(R.string.aqs_order_photos));
                } else{
                    if(StringUtils.isEmpty(inputcontent)||inputcontent.length()!=6) {
                        ToastUtils.showToast(this, getResources().getString(R.string.aqs_order_photoss));
                    }else{
                        AqsstopOrding();
                    }
                }
                break;
            case R.id.send_order_submit:
                aqs_details_xd.setVisibility(View.GONE);
                home_pay.setVisibility(View.GONE);
                aqs_details_jingwei.setVisibility(View.GONE);
                aqs_order_qujian.setVisibility(View.GONE);
                aqs_order_qujianz.setVisibility(View.GONE);
                aqs_order_songda.setVisibility(View.VISIBLE);
                // Step 3 stops a poll that sees status "QH" from replacing this panel.
                indexflag = 3;
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        // The map view needs the activity's resume, pause and destroy forwarded to it.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        //停止轮询订单详情
        handler.removeCallbacks(runnable);
        // Polling callbacks are removed first so no poll runs after teardown, then the request
        // queue is stopped before the map is released.
        mSingleQueue.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Dropped after onDestroy so the destroyed view is not kept by this field.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * 定点移动
     */
    private void getPoints(double onelon,double onelat,double twolon,double twolat){
        // Builds a new two-element list on each call. LatLng takes latitude first, so each
        // longitude argument goes second.
        latLngsList = new ArrayList<>();
        LatLng latLng1 = new LatLng(onelat, onelon);//获得地址的经纬度
        LatLng latLng2 = new LatLng(twolat, twolon);//获得地址的经纬度
        latLngsList.add(latLng1);
        latLngsList.add(latLng2);

        //移动到第一个点的位置
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng1);
        // Animates over 500 ms; setCenter later starts its own move to the midpoint.
        mBaiduMap.animateMapStatus(update, 500);
    }

    /**
     * 画点
     */
    private void showLineMarker() {
        //显示多个mark位置
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_safe_locationicon);//创建标注物图标
        BitmapDescriptor bitmapRed = BitmapDescriptorFactory.fromResource(R.drawable.ic_safe_locationicon_orange);//创建标注物图标
        // Index 0 gets the first icon and every later point the orange one, so with two points the
        // sender and receiver markers look different.
        for (int i = 0; i < latLngsList.size(); ++i) {
            if (i == 0) {
                option = new MarkerOptions().icon(bitmap).position(latLngsList.get(i));//创建图标覆盖参数
            } else {
                option = new MarkerOptions().icon(bitmapRed).position(latLngsList.get(i));
            }
            option.animateType(MarkerOptions.MarkerAnimateType.grow);//设置要显示的动画效果，如果不设置，默认为无动画效果
            mBaiduMap.addOverlay(option);//将标注物图标映射到地图
            option.zIndex(i);
        }
    }

    /**
     * 获取最大经纬度
     */
    private void getMax(){
        // Adds each point's coordinates, then takes the extremes. With points (30.0, 120.0) and
        // (30.2, 120.4) the box is latitude 30.0 to 30.2 and longitude 120.0 to 120.4.
        for(int i = 0;i<latLngsList.size();i++){
            double latitude = latLngsList.get(i).latitude;
            double longitude = latLngsList.get(i).longitude;
            latitudeList.add(latitude);
            longitudeList.add(longitude);
        }
        maxLatitude = Collections.max(latitudeList);//所有纬度最大值
        minLatitude = Collections.min(latitudeList);
        maxLongitude = Collections.max(longitudeList);
        minLongitude = Collections.min(longitudeList);
    }

    /**
     * 计算最大直线距离
     */
    private void calculateDistance(){
        // Distance between opposite corners of the box, as GeoHasher.GetDistance returns it;
        // getLevel compares it only after multiplying by 3000.
        distance = GeoHasher.GetDistance(maxLatitude, maxLongitude, minLatitude, minLongitude);
    }

    /**
     * 根据最大直线距离计算最大zoom值
     */
    private void getLevel(){
        // Ascending distance steps; the index of the chosen step decides the zoom.
        int[] mapDistance = new int[]{10,20,50,100,200,500,1000,2000,5000,10000,20000,25000,50000,100000,200000,500000,1000000,2000000};
        Log.i("info","maxLatitude==" + maxLatitude + ";minLatitude==" + minLatitude + ";maxLongitude==" + maxLongitude + ";minLongitude==" + minLongitude);
        Log.i("info","distance==" + distance);
        for(int i = 0;i<mapDistance.length;i++){
            //计算离计算出来的最大直线距离最近
            if((mapDistance[i] - distance * 3000) > 0){
                level = 18-i + 6;
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(level).build()));  // 比例尺级别（0 - 18）
                break;
            }
        }
    }

    /**
     * 移动到所有点的中心点
     */
    private void setCenter(){
        //求中心点
        center = new LatLng((maxLatitude + minLatitude)/2, (maxLongitude + minLongitude)/2);
        Log.i("info","center==" + center);
        //移动到中心点
        MapStatusUpdate update1 = MapStatusUpdateFactory.newLatLng(center);
        // Moves to the box midpoint; for latitudes 30.0 and 30.2 and longitudes 120.0 and 120.4
        // the center is (30.1, 120.2).
        mBaiduMap.animateMapStatus(update1, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 for REQUESTCODE carries a remark; the camera result is handled separately
        // below under request code 3.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            et_remark = data.getStringExtra("et_remark");
            remarks_text.setText(et_remark);
        }
        if (resultCode == RESULT_OK
                && requestCode == 3) {
            //得到图片的全路径
            String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE};
            // Asks the content resolver for the row photoUri points to; the DATA column is read as
            // the photo's file path.
            Cursor cursor = getContentResolver().query(photoUri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
                picpath = cursor.getString(columnIndex);
                // Only png, jpg and jpeg endings in all-lower or all-upper case pass; a mixed case
                // such as ".Jpg" falls to the error toast.
                if (picpath != null && (picpath.endsWith(".png") || picpath
                        .endsWith(".PNG") || picpath.endsWith(".jpg") || picpath.endsWith(".JPG")
                        || picpath.endsWith(".jpeg") || picpath.endsWith(".JPEG"))) {
                    //不为空，而且后缀正确，可以进行下一步操作
                    Bitmap bitmap = BitmapFactory.decodeFile(picpath,
                            getOptions(picpath));
                    // The preview is shown in both panels' photo views, since either panel may
                    // have opened the camera.
                    repair_image.setImageBitmap(bitmap);
                    songda_repair_image.setImageBitmap(bitmap);

                    // The compressed copy, not the original, is uploaded; an empty path skips the
                    // upload and leaves filename as it was.
                    String Path = BitmapUtils.compressImageUpload(picpath);

                    if (!StringUtils.isEmpty(Path)) {
                        try {
                            // OkHttp runs these callbacks on a worker thread, which is why
                            // messages for the user go through showToastOnUiThread.
                            uploadFileAddHeader(com.account.adb.htttp.api.ConstantUrl.UPLOAD_IMG, Path, new okhttp3.Callback() {

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    HCLogUtil.e(TAG, e.toString());
                                    showToastOnUiThread(R.string.common_upload_failed);
                                }

                                @Override
                                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                                    // Runs as soon as any response arrives, whatever its status,
                                    // before the body is read.
                                    BitmapUtils.deleteCacheFile();
                                    String result = response.body().string();
                                    HCLogUtil.e(TAG, result);
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        // Written from the worker thread and read by the submit
                                        // buttons on the main thread; a body without "filename"
                                        // leaves the old value and shows the failure toast.
                                        filename = object.getString("filename");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showToastOnUiThread(R.string.common_upload_failed);
                                    }
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    Toast.makeText(AQSorderDetailsActivity.this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                }
                // Closed on both branches once the path has been read.
                cursor.close();
            }
        }
    }

    /**
     * Fetches the order, stores it in aqsDetailsBean, fits the map on the first success and then
     * shows the panel for its status; runnable calls it every TIME milliseconds.
     */
    public void getdetails(){

        // A local copy that hides the token field, read fresh on every poll.
        String token = (String) preferences.getSharedPreference("token", "");
        try {
            CommonApi.QueryAqs(token, orderNo, new VolleyHttpCallback<String>() {
                @Override
                public void onSuccess(final String data) {
                    HCLogUtil.e(TAG, data);
                    try {
                        JSONObject object = new JSONObject(data);
                        // A code of "0" means success; any other code shows the server's msg,
                        // which repeats on every poll while the server keeps returning it.
                        if ("0".equals(object.getString("code"))) {
                            String JsonData = object.getString("data");
                            final Gson gson = new Gson();
                            aqsDetailsBean = gson.fromJson(JsonData, AQSDetailsBean.class);
                            // Locations arrive as "longitude,latitude": element 0 is longitude and
                            // element 1 is latitude.
                            onelong = Double.parseDouble(aqsDetailsBean.getSenderLocation().split(",")[0]);
                            onelat = Double.parseDouble(aqsDetailsBean.getSenderLocation().split(",")[1]);
                            twolong = Double.parseDouble(aqsDetailsBean.getSendLocation().split(",")[0]);
                            twolat = Double.parseDouble(aqsDetailsBean.getSendLocation().split(",")[1]);
                            // The map steps run in a fixed order: getPoints fills latLngsList,
                            // showLineMarker and getMax read it, getMax's box feeds
                            // calculateDistance and setCenter, and getLevel needs the distance.
                            if(mapflag){
                                getPoints(onelong,onelat,twolong,twolat);
                                showLineMarker();
                                getMax();
                                calculateDistance();
                                getLevel();
                                setCenter();
                            }
                            // Cleared even on the first pass, so markers are added only once.
                            mapflag = false;



                            // Each status string chooses one visible panel; a status not listed
                            // here leaves the panels as they were.
                            if ("XD".equals(aqsDetailsBean.getStatus())) {
                                aqs_details_xd.setVisibility(View.VISIBLE);
                                home_pay.setVisibility(View.GONE);
                                aqs_details_jingwei.setVisibility(View.GONE);
                                aqs_order_qujian.setVisibility(View.GONE);
                                aqs_order_qujianz.setVisibility(View.GONE);
                                aqs_order_songda.setVisibility(View.GONE);

                                aqs_onecity.setText(aqsDetailsBean.getSenderAddress());
                                aqs_towcity.setText(aqsDetailsBean.getSendAddress());
                            } else if ("QX".equals(aqsDetailsBean.getStatus())) {
                                // "QX", "SD" and "EP" all reuse the aqs_details_xd panel with the
                                // cancel button hidden and the pickup time shown, differing only
                                // in the status text.
                                aqs_details_xd.setVisibility(View.VISIBLE);
                                home_pay.setVisibility(View.GONE);
                                aqs_details_jingwei.setVisibility(View.GONE);
                                aqs_order_qujian.setVisibility(View.GONE);
                                aqs_order_onecity.setText(aqsDetailsBean.getSenderAddress());
                                aqs_order_twocity.setText(aqsDetailsBean.getSendAddress());
                                but_submit_order.setVisibility(View.INVISIBLE);
                                aqs_order_qujianz.setVisibility(View.GONE);
                                aqs_order_songda.setVisibility(View.GONE);
                                aqs_order_time.setText(TimeUtils.longToString(aqsDetailsBean.getPickupTime(),"yyyy-MM-dd HH:mm"));
                                aqs_details_status.setText(getResources().getString(R.string.order_cancels));
                            } else if ("JD".equals(aqsDetailsBean.getStatus())) {
                                // Skipped while indexflag is 2, so the panel opened by
                                // aqs_order_but_subtim survives later polls.
                                if(indexflag==2){
                                }else {
                                    aqs_details_xd.setVisibility(View.GONE);
                                    home_pay.setVisibility(View.GONE);
                                    aqs_details_jingwei.setVisibility(View.VISIBLE);
                                    aqs_order_qujian.setVisibility(View.GONE);
                                    aqs_order_qujianz.setVisibility(View.GONE);
                                    aqs_order_songda.setVisibility(View.GONE);
                                    order_name.setText(aqsDetailsBean.getSenderName());
                                    aqs_onecity.setText(aqsDetailsBean.getSenderAddress());
                                    aqs_towcity.setText(aqsDetailsBean.getSendAddress());
                                    jingwei_time.setText(TimeUtils.longToString(aqsDetailsBean.getPickupTime(),"yyyy-MM-dd HH:mm"));
                                }
                            } else if ("QH".equals(aqsDetailsBean.getStatus())) {
                                // Skipped while indexflag is 3, so the panel opened by
                                // send_order_submit survives later polls.
                                if(indexflag==3){
                                }else {
                                    aqs_details_xd.setVisibility(View.GONE);
                                    home_pay.setVisibility(View.GONE);
                                    aqs_details_jingwei.setVisibility(View.GONE);
                                    aqs_order_qujian.setVisibility(View.GONE);
                                    aqs_order_qujianz.setVisibility(View.VISIBLE);
                                    aqs_order_songda.setVisibility(View.GONE);
                                    sender_order_name.setText(aqsDetailsBean.getSenderName());
                                    sender_order_onecity.setText(aqsDetailsBean.getSenderAddress());
                                    send_order_name.setText(aqsDetailsBean.getSendName());
                                    send_order_twocity.setText(aqsDetailsBean.getSendAddress());
                                }
                            }  else if ("QHZ".equals(aqsDetailsBean.getStatus())) {
                                // Shows the same panel and texts as "QH", but with no indexflag
                                // check, so this status always replaces a manually opened panel.
                                aqs_details_xd.setVisibility(View.GONE);
                                home_pay.setVisibility(View.GONE);
                                aqs_details_jingwei.setVisibility(View.GONE);
                                aqs_order_qujian.setVisibility(View.GONE);
                                aqs_order_songda.setVisibility(View.GONE);
                                aqs_order_qujianz.setVisibility(View.VISIBLE);
                                sender_order_name.setText(aqsDetailsBean.getSenderName());
                                sender_order_onecity.setText(aqsDetailsBean.getSenderAddress());
                                send_order_name.setText(aqsDetailsBean.getSendName());
                                send_order_twocity.setText(aqsDetailsBean.getSendAddress());
                            } else if ("SD".equals(aqsDetailsBean.getStatus())) {
                                aqs_details_xd.setVisibility(View.VISIBLE);
                                home_pay.setVisibility(View.GONE);
                                aqs_details_jingwei.setVisibility(View.GONE);
                                aqs_order_qujian.setVisibility(View.GONE);
                                aqs_order_qujianz.setVisibility(View.GONE);
                                aqs_order_songda.setVisibility(View.GONE);

                                aqs_order_onecity.setText(aqsDetailsBean.getSenderAddress());
                                aqs_order_twocity.setText(aqsDetailsBean.getSendAddress());
                                but_submit_order.setVisibility(View.INVISIBLE);
                                aqs_order_time.setText(TimeUtils.longToString(aqsDetailsBean.getPickupTime(),"yyyy-MM-dd HH:mm"));
                                aqs_details_status.setText(getResources().getString(R.string.aqs_order_end));
                            } else if ("EP".equals(aqsDetailsBean.getStatus())) {
                                aqs_details_xd.setVisibility(View.VISIBLE);
                                home_pay.setVisibility(View.GONE);
                                aqs_details_jingwei.setVisibility(View.GONE);
                                aqs_order_qujian.setVisibility(View.GONE);
                                aqs_order_qujianz.setVisibility(View.GONE);
                                aqs_order_songda.setVisibility(View.GONE);

                                aqs_order_onecity.setText(aqsDetailsBean.getSenderAddress());
                                aqs_order_twocity.setText(aqsDetailsBean.getSendAddress());
                                but_submit_order.setVisibility(View.INVISIBLE);
                                aqs_order_time.setText(TimeUtils.longToString(aqsDetailsBean.getPickupTime(),"yyyy-MM-dd HH:mm"));
                                aqs_details_status.setText(getResources().getString(R.string.order_yizhifu));
                            }
                        } else {
                            // Shown on the main thread as the callback's toast; with polling it
                            // appears again every TIME milliseconds.
                            ToastUtils.showToast(AQSorderDetailsActivity.this, object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(String data) {
                    HCLogUtil.e(TAG, data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the order number from aqsDetailsBean rather than orderNo, so details must have loaded
     * once; the location is "longitude,latitude" from Const. Success closes the activity.
     */
    public void cancelOrder() {
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap<String, String> params = new HashMap<>();
        String locationt = Const.LONGITUDE + "," + Const.LATITUDE;
        params.put("orderNo", aqsDetailsBean.getOrderNo());
        params.put("location", locationt);
        params.put("cancel_reason", "取消");
        CommonApi.AQS_cancelSendOrder(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                HCLogUtil.e(TAG, data);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(data);
                    if ("0".equals(object.getString("code"))) {
                        finish();
                    } else {
                        ToastUtils.showToast(AQSorderDetailsActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                HCLogUtil.e(TAG, data);
            }
        });
    }
    /**
     * 1 at start, 2 after aqs_order_but_subtim, 3 after send_order_submit; nothing in this class
     * sets it back.
     */
    private int indexflag = 1;//当前手动切换到的操作步骤
    @Override
    public void onBackPressed() {
        // An expanded or anchored drawer is collapsed and scrolled to the top first; only a
        // collapsed or absent drawer lets back leave the activity.
        if (mLayout != null &&
                (mLayout.getState() == DidiLayout.State.EXPANDED || mLayout.getState() == DidiLayout.State.ANCHORED)) {
            mLayout.setState(DidiLayout.State.COLLAPSED);
            mScrollLayout.smoothScrollTo(0, 0);
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Sends the order number under "orderno"; on success shows the aqs_order_qujian panel as
     * aqs_order_but_subtim does, but without changing indexflag.
     */
    public void Aqsstart() {
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("orderno",aqsDetailsBean.getOrderNo());
        CommonApi.ADB_start(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                HCLogUtil.e(TAG, data);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(data);
                    if ("0".equals(object.getString("code"))) {
                        aqs_details_xd.setVisibility(View.GONE);
                        home_pay.setVisibility(View.GONE);
                        aqs_details_jingwei.setVisibility(View.GONE);
                        aqs_order_qujian.setVisibility(View.VISIBLE);
                        aqs_order_qujianz.setVisibility(View.GONE);
                        aqs_order_songda.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showToast(AQSorderDetailsActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                HCLogUtil.e(TAG, data);
            }
        });
    }

    /**
     * Sends orderNo, the typed code, the current location and the uploaded filename as
     * "puckUpImage". On success it clears both so the next step needs a new photo and code, then
     * shows aqs_order_qujianz filled from aqsDetailsBean.
     */
    public void Aqsservice() {
        String token = (String) preferences.getSharedPreference("token", "");
        String locationt = Const.LONGITUDE + "," + Const.LATITUDE;
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo",orderNo);
        params.put("code",inputcontent);
        params.put("location",locationt);
        params.put("puckUpImage",filename);
        CommonApi.ADB_service(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                HCLogUtil.e(TAG, data);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(data);
                    if ("0".equals(object.getString("code"))) {
                        filename = "";
                        inputcontent = "";
                        aqs_details_xd.setVisibility(View.GONE);
                        home_pay.setVisibility(View.GONE);
                        aqs_details_jingwei.setVisibility(View.GONE);
                        aqs_order_qujian.setVisibility(View.GONE);
                        aqs_order_qujianz.setVisibility(View.VISIBLE);
                        aqs_order_songda.setVisibility(View.GONE);
                        sender_order_name.setText(aqsDetailsBean.getSenderName());
                        sender_order_onecity.setText(aqsDetailsBean.getSenderAddress());
                        send_order_name.setText(aqsDetailsBean.getSendName());
                        send_order_twocity.setText(aqsDetailsBean.getSendAddress());
                    } else {
                        ToastUtils.showToast(AQSorderDetailsActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                HCLogUtil.e(TAG, data);
            }
        });
    }

    /**
     * Same request shape as Aqsservice, with the photo under "takeImage"; success shows the
     * summary panel with the end status text and hides the cancel button. filename and
     * inputcontent are not cleared here.
     */
    public void AqsstopOrding() {
        String token = (String) preferences.getSharedPreference("token", "");
        String locationt = Const.LONGITUDE + "," + Const.LATITUDE;
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo",orderNo);
        params.put("code",inputcontent);
        params.put("location",locationt);
        params.put("takeImage",filename);
        CommonApi.ADB_serviceSender(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                HCLogUtil.e(TAG, data);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(data);
                    if ("0".equals(object.getString("code"))) {
                        try {
                            aqs_details_xd.setVisibility(View.VISIBLE);
                            home_pay.setVisibility(View.GONE);
                            aqs_details_jingwei.setVisibility(View.GONE);
                            aqs_order_qujian.setVisibility(View.GONE);
                            aqs_order_qujianz.setVisibility(View.GONE);
                            aqs_order_songda.setVisibility(View.GONE);

                            aqs_order_onecity.setText(aqsDetailsBean.getSenderAddress());
                            aqs_order_twocity.setText(aqsDetailsBean.getSendAddress());
                            but_submit_order.setVisibility(View.INVISIBLE);
                            // longToString declares ParseException, which is why this block has
                            // its own catch.
                            aqs_order_time.setText(TimeUtils.longToString(aqsDetailsBean.getPickupTime(),"yyyy-MM-dd HH:mm"));
                            aqs_details_status.setText(getResources().getString(R.string.order_jieshu));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(AQSorderDetailsActivity.this, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String data) {
                HCLogUtil.e(TAG, data);
            }
        });
    }

    /**
     * 给图片设置属性
     *
     * @param pathName 图片路径
     * @return
     */
    public static BitmapFactory.Options getOptions(String pathName) {
        // The first decode only measures the file and allocates no pixels. The sample size is then
        // fixed at 4 whatever size was measured, so a 4000x3000 photo decodes as 1000x750, and
        // RGB_565 stores 2 bytes per pixel, about 1.5 MB here.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts); // 获得原图的宽高
        opts.inPreferredConfig = Bitmap.Config.RGB_565;//设置位图色彩模式
        opts.inSampleSize = 4;//设置过采样
        //设置为true则不用返回图片
        opts.inJustDecodeBounds = false;
        return opts;
    }

    /**
     * Inserts an empty MediaStore image row and asks the camera to write into it; photoUri keeps
     * the row for onActivityResult, which handles request code 3.
     */
    private void takePhoto() {
        //判断是否有内存卡，有则调用相机拍照
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 3); //采用ForResult打开
        } else {
            Toast.makeText(AQSorderDetailsActivity.this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Multipart POST with the file in a "file" part named after the file, sending the stored token
     * as a Bearer header; both callbacks only log and cancel the call.
     */
    public void okpostimg(File file, String url) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        requestBody.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file));
        MultipartBody multipartBody = requestBody.build();
        Request request = new Request.Builder().url(url)
                .post(multipartBody)
                .addHeader("Content-Type", "application/octet-stream")
                .addHeader("Authorization", "Bearer " + token)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HCLogUtil.e(TAG, e.getMessage());
                call.cancel();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                HCLogUtil.e(TAG, response.body().toString());
                call.cancel();
            }
        });

    }

    private void doUploadTest(String picPath) {

        // Reassigns the shared static queue, so onDestroy stops this one instead of the queue from
        // initData.
        mSingleQueue = Volley.newRequestQueue(getApplicationContext());

        Log.e("zb", "picPath=" + picPath);
        HashMap<String, String> params = new HashMap<>();
        Log.e("zb", "params=" + params);
        File file = new File(picPath);
        Log.e("zb", "f1=" + file.toString());
        // A missing file shows a toast and returns before any request is built.
        if (!file.exists()) {
            Toast.makeText(getApplicationContext(),"图片不存在，测试无效",Toast.LENGTH_SHORT).show();
            return;
        }
        List<File> files = new ArrayList<File>();
        files.add(file);

        // Sends the file as the "file" part with empty params and the stored token, through the
        // queue created above.
        MultipartRequest multipartRequest = new MultipartRequest(
                com.account.adb.htttp.api.ConstantUrl.UPLOAD_IMG,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(),
                                "uploadSuccess,response = " + response, Toast.LENGTH_SHORT).show();
                        Log.e("zb", "success,response = " + response);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),
                                "uploadError,response = " + error.getMessage(),
                                Toast.LENGTH_SHORT).show();
                        Log.e("zb", "error,response = " + error.getMessage());
                    }
                },
                "file",
                file,
                params,
                token);
        mSingleQueue.add(multipartRequest);
    }

    /**
     * Same multipart shape as okpostimg, but the part's filename is the full path and its type
     * image/jpeg; the caller's callback runs on an OkHttp worker thread.
     */
    public void uploadFileAddHeader(String url, String fileUrl, okhttp3.Callback callback) {
        OkHttpClient client = new OkHttpClient();

        File file = new File(fileUrl);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileUrl, RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/octet-stream")
                .addHeader("Authorization", "Bearer " + token)
                .post(multipartBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

}
