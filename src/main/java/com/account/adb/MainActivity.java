/*
 * Home screen, with a left drawer menu, an ad banner and a list of information items. initViews
 * binds the views and starts DownloadService. initData checks today's badge flag, sends the JPush
 * registration id when it is new or has changed, and starts Baidu location. onResume downloads the
 * ads and the list again on every resume. Every request reads the login token from the "token"
 * preference. The left title button and the drawer entries lead to other screens, and when there
 * is no token the left button opens the login screen instead.
 */
package com.account.adb;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.account.adb.Listen.GlideImageLoader;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.MainBean;
import com.account.adb.bean.UserBean;
import com.account.adb.bean.UserGuide;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.account.LoginActivity;
import com.account.adb.module.adapter.MainlistAdbAdapter;
import com.account.adb.module.home.InformationDetailsActivity;
import com.account.adb.module.home.Tar_MessageActivity;
import com.account.adb.module.menu.AccountSettingActicity;
import com.account.adb.module.menu.Menu_KaoqingActivity;
import com.account.adb.module.menu.Menu_orderActivity;
import com.account.adb.module.menu.Menu_securityActivity;
import com.account.adb.module.menu.Menu_settingActivity;
import com.account.adb.module.menu.Menu_walletActivity;
import com.account.adb.module.menu.Strat_Order_Activity;
import com.account.adb.module.service.DownloadService;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.NetWorkUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.UtilsTools;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity{

    /**
     * Decoded once when the activity is constructed and recycled in onDestroy.
     */
    BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_safe_locationicon);
    /**
     * onNewIntent finishes this activity when an intent with this boolean extra set to true
     * arrives.
     */
    public static final String TAG_EXIT = "exit";
    private static final int REQUEST_CODE_PICK_CITY = 0;
    DrawerLayout drawerLayout;
    /**
     * Preferences file opened in initData; every server call reads its token from here, so
     * initData must run before any of them.
     */
    private SharedPreferencesHelper preferences;
    private boolean isFirstcity;
    private BDLocationUtils bdLocationUtils;
    private RoundedImageView memu_ico;
    private TextView menu_name;
    private TextView menu_name_score;
    /**
     * Raw list of banner image URL strings; each successful getAds clears it and fills it again
     * before the banner restarts.
     */
    private List images;
    private Banner banner;
    private VpRecyView main_recyview;
    /**
     * Replaced on each successful getInformationList; the pager click handler indexes it by the
     * clicked position.
     */
    private List<MainBean> mainBeanList;
    private MainlistAdbAdapter adapter;
    public static String getdatatime = "" ;
    private ImageView top_bar_right_img;

    private TextView menu_order;
    private TextView menu_security;
    private TextView menu_stats;
    private TextView memu_custom;
    private TextView menu_wallet;
    private TextView menu_setting;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent or a missing extra counts as false, so ordinary relaunches leave the
        // activity open.
        if (intent != null && intent.getBooleanExtra(TAG_EXIT, false)) {
            finish();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without a network, every click here only shows the login_determine_content dialog, and
        // no screen opens.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            switch (v.getId()) {
                case R.id.top_bar_right_imgs:
                    ActivityUtil.startSpecActivity(this, Tar_MessageActivity.class);
                    break;
                case R.id.menu_order:
                    // The drawer is closed before navigating, so it is shut when the user returns
                    // to this screen.
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    // Unlike the other entries, the order entry opens no screen directly;
                    // getcheckGuardStatus picks the screen from the server's reply.
                    getcheckGuardStatus();
                    break;
                case R.id.menu_security:
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    ActivityUtil.startSpecActivity(this, Menu_securityActivity.class);
                    break;
                case R.id.menu_wallet:
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    ActivityUtil.startSpecActivity(this, Menu_walletActivity.class);
                    break;
                case R.id.memu_custom:
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    ActivityUtil.startSpecActivity(this, Menu_KaoqingActivity.class);
                    break;
                case R.id.menu_setting:
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    ActivityUtil.startSpecActivity(this, Menu_settingActivity.class);
                    break;
                case R.id.memu_ico:
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    ActivityUtil.startSpecActivity(this, AccountSettingActicity.class);
                    break;
            }

        } else {
            UtilsTools.showEditDialog(this, getResources().getString(R.string.login_determine_content));
        }
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.app_name));
        setvisible();
        Intent intent = new Intent(this, DownloadService.class);
        // From Android O on, the service is started as a foreground service, because plain
        // startService is restricted for background starts there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent);
        } else {
            this.startService(intent);
        }
        main_recyview = findViewById(R.id.main_recyview);
        drawerLayout = (DrawerLayout) findViewById(R.id.draw);

        top_bar_right_img = (ImageView)findViewById(R.id.top_bar_right_imgs);
        top_bar_right_img.setOnClickListener(this);

        images = new ArrayList();
//        查询广告
        banner = (Banner) findViewById(R.id.banner);
        // Banner clicks are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        menu_order = findViewById(R.id.menu_order);
        menu_order.setOnClickListener(this);
        menu_security = findViewById(R.id.menu_security);

        menu_stats = findViewById(R.id.menu_stats);
        memu_ico = findViewById(R.id.memu_ico);
        memu_ico.setOnClickListener(this);
        menu_name = findViewById(R.id.menu_name);
        menu_name_score = findViewById(R.id.menu_name_score);

        menu_security.setOnClickListener(this);
        menu_wallet = findViewById(R.id.menu_wallet);
        menu_wallet.setOnClickListener(this);

        memu_custom = findViewById(R.id.memu_custom);
        memu_custom.setOnClickListener(this);
        menu_setting = findViewById(R.id.menu_setting);
        menu_setting.setOnClickListener(this);

        main_recyview.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View view, int position) {
                // The clicked row's id is passed as a string extra named detailsid; position must
                // fall inside the current mainBeanList.
                Intent intent = new Intent(MainActivity.this,InformationDetailsActivity.class);
                intent.putExtra("detailsid",String.valueOf(mainBeanList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The ads and the list are requested again each time the screen comes to the front, so
        // their views are rebuilt after returning from other screens.
        super.onResume();
        getAds();
        getInformationList();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // 回收 bitmap 资源
        locationIcon.recycle();
        super.onDestroy();
        // Stops the location client started in initData; bdLocationUtils must have been created
        // there before the activity is destroyed.
        bdLocationUtils.mLocationClient.stop();
    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this, "andabai");
        // Today's date, formatted this way, serves as both the preference key and the expected
        // value. The badge shows only when a stored entry under today's key holds the same string.
        // On any other day the lookup falls back to the empty default and the comparison fails.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        // menu_stats must already be bound by initViews when this runs.
        menu_stats.setVisibility(View.GONE);
        if(preferences.getSharedPreference(formatter.format(curDate),"").equals(formatter.format(curDate))){
            menu_stats.setVisibility(View.VISIBLE);
            menu_stats.setText(getResources().getString(R.string.message_statas));
        }
        String RegistrationID = JPushInterface.getRegistrationID(getApplicationContext());
        String savedRegID = (String) preferences.getSharedPreference("JPushrid", "");
        // With a saved id, the new id is sent only when it differs. With no saved id, the current
        // id is stored and then sent. When the two match, nothing is sent.
        if(!StringUtils.isEmpty(savedRegID)){
            if(!savedRegID.equals(RegistrationID)){
                Sendregid(RegistrationID);
            }
        }else{
            preferences.put("JPushrid",RegistrationID);
            Sendregid(RegistrationID);
        }
//        判断是否第一次定位
        isFirstcity = (boolean) preferences.getSharedPreference("isFirstcity", true);
        //        百度地图定位
        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();
    }

    @Override
    public void onLeftClicked() {
        // A non-empty token counts as logged in: user data is requested and the drawer opens at
        // once, before the reply arrives. An empty token opens LoginActivity instead.
        if (!TextUtils.isEmpty((String)preferences.getSharedPreference("token",""))) {
            if (drawerLayout != null) {
                getuser();
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        } else {
            ActivityUtil.startSpecActivity(this, LoginActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected int getLeftImageDrawableId() {
        return R.drawable.ic_home_title_bar_menu_normal;
    }


    @Override
    protected void onTitleClicked() {
        super.onTitleClicked();

    }

    private long mLastExitTime;//上次点击时间

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else if (System.currentTimeMillis() - mLastExitTime < 2000) {
            super.onBackPressed();
        } else {
            mLastExitTime = System.currentTimeMillis();
            showToast(getResources().getString(R.string.tip_click_back_again_to_exist));
        }
    }


    private List<UserGuide> list;

    /**
     * Requests page 1 of type GA with an empty title and a limit of 200, so at most the first 200
     * records are loaded. The reply must be a JSON object whose "records" value is an array; Gson
     * turns that array into MainBean objects through the TypeToken. Each success builds a new
     * adapter and layout manager. The response is logged after parsing, whether or not parsing
     * succeeded.
     */
    public void getInformationList() {
        String mToken = (String) preferences.getSharedPreference("token", "");
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("type", "GA");
        mParams.put("title", "");
        mParams.put("page", "1");
        mParams.put("limit", "200");

        CommonApi.Informationlist(mToken, mParams, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String records = jsonObject.getString("records");
                    Type type = new TypeToken<List<MainBean>>() {
                    }.getType();
                    mainBeanList = gson.fromJson(records, type);
                    adapter = new MainlistAdbAdapter(MainActivity.this,mainBeanList);
                    main_recyview.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
                    // The divider is added only when the list has no decoration yet; without this
                    // check, each resume would stack one more divider.
                    if (main_recyview.getItemDecorationCount() == 0) {
                        main_recyview.addItemDecoration(new DividerItemDecoration(MainActivity.this,DividerItemDecoration.VERTICAL));
                    }
                    main_recyview.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HCLogUtil.e(TAG, response);
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }

    /**
     * 保存极光推送id到服务器
     */
    public void Sendregid(String regId) {
        String mToken = (String) preferences.getSharedPreference("token", "");
        String ADBphone = (String) preferences.getSharedPreference("ADBphone", "");
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("regId", regId);
        mParams.put("source", "GA");
        mParams.put("mobile", ADBphone);

        CommonApi.Sendpushregid(mToken, mParams, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }

    public void getAds() {
        String mToken = (String) preferences.getSharedPreference("token", "");
        CommonApi.ADB_GetADS(mToken, "200", new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The reply must be a top-level JSON array of objects that each have an
                    // ad_url. Backslashes are removed from each URL, so a\/b.png becomes a/b.png.
                    // A bad row throws and skips the banner restart, while images keeps the rows
                    // read so far.
                    JSONArray arr = new JSONArray(response);
                    // 每次刷新时重新填充广告图片
                    images.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        String ad_url = row.getString("ad_url");
                        images.add(ad_url.replace("\\", ""));
                    }

                    // The Glide loader and image list are set again and the banner is restarted on
                    // every successful refresh.
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HCLogUtil.e(TAG, response);
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }

    //查询
    public void getuser() {
        // Parses the reply into a UserBean, fills the drawer header and stores the nickname under
        // "username". The order entry is hidden unless isChecked is exactly the string "true", and
        // nothing in this class shows it again. The avatar loads through Glide only when the photo
        // value is non-empty. Any exception, such as a null isChecked, is printed and skips the
        // rest of the updates.
        String mToken = (String) preferences.getSharedPreference("token", "");
        CommonApi.ADB_user(mToken, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                Gson gson = new Gson();
                try {
                    UserBean user = gson.fromJson(response, UserBean.class);
                    menu_name.setText(user.getNickname());
                    menu_name_score.setText(user.getScore());
                    preferences.put("username",user.getNickname());
                    if(!user.getIsChecked().equals("true")){
                        menu_order.setVisibility(View.GONE);
                    }
                    if(!StringUtils.isEmpty(user.getPhoto())){
                        Glide.with(MainActivity.this).load(user.getPhoto()).into(memu_ico);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }

    /**
     * The reply's "data" value is read as a string and parsed again as a JSON object. A status of
     * "on" opens Strat_Order_Activity, and any other status opens Menu_orderActivity. If "data" or
     * "status" is missing, the JSONException is caught and no screen opens.
     */
    public void getcheckGuardStatus() {
        String mToken = (String) preferences.getSharedPreference("token", "");
        CommonApi.ADB_checkGuardStatus(mToken, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String data = json.getString("data");
                    JSONObject jsonstatus = new JSONObject(data);
                    String status = jsonstatus.getString("status");
                    if("on".equals(status)){
                        ActivityUtil.startSpecActivity(MainActivity.this, Strat_Order_Activity.class);
                    }else{
                        ActivityUtil.startSpecActivity(MainActivity.this, Menu_orderActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HCLogUtil.e(TAG, response);
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }

}
