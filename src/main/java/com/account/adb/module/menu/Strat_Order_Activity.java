/*
 * Shows two lists of orders that can be grabbed, of type ADB and AQS, fetched from the server and
 * reloaded every five seconds, and lets the user grab one or stop taking orders. initData loads
 * the ADB list and starts the polling runnable, which reloads whichever list flag selects. The two
 * tab buttons flip flag, swap which list view is visible and reload at once. Tapping a row sends a
 * grab request with the stored token, the phone and the coordinates held in Const, and on success
 * opens the matching detail screen and closes this one. A location client runs from onResume until
 * onPause or until a grab request is sent.
 */
package com.account.adb.module.menu;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.AQSOrderBean;
import com.account.adb.bean.OrderBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.StartAQSOrderAdbAdapter;
import com.account.adb.module.adapter.StartOrderAdbAdapter;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
抢单界面
 */
public class Strat_Order_Activity extends BaseActivity {


    /**
     * One list view per order type; onClick shows one and hides the other.
     */
    private VpRecyView recyclerView, orderads_recycleerview;
    private SharedPreferencesHelper preferences;
    /**
     * Last parsed ADB order list, replaced together with the adapter on each successful reload, so
     * a tapped position indexes the same items the list shows.
     */
    public List<OrderBean> adblist;
    /**
     * Last parsed AQS order list, replaced together with its adapter on each successful reload and
     * indexed by the tapped position.
     */
    public List<AQSOrderBean> aqslist;
    private BDLocationUtils bdLocationUtils;
    /**
     * True makes polling reload the ADB list, false the AQS list; it starts on ADB.
     */
    public boolean flag = true;
    private Button order_adb, order_aqs;

    /**
     * Polling interval in milliseconds: the first poll runs 5 s after initData, and each later one
     * 5 s after the previous run.
     */
    private int TIME = 5000;

    /**
     * Built during activity construction, so it posts to the main thread's looper, where the list
     * views may be changed.
     */
    Handler handler = new Handler();
    // Reloads the list of the selected order type every TIME milliseconds
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (flag) {
                    OrderList();
                } else {
                    selectSendOrderList();
                }
                // The runnable re-posts itself, which gives a repeating poll until onDestroy
                // removes it; if the reload throws first, the catch skips this line and polling
                // stops.
                handler.postDelayed(this, TIME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_startorder_core));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        setRightTv(getResources().getString(R.string.menu_order_Record));
        initUI();
    }

    public void initUI() {
        order_adb = (Button) this.findViewById(R.id.order_adb);
        order_adb.setOnClickListener(this);
        order_aqs = (Button) this.findViewById(R.id.order_aqs);
        order_aqs.setOnClickListener(this);
        // The stop button has no field; onClick handles it only through its id.
        this.findViewById(R.id.order_stop).setOnClickListener(this);
        recyclerView = (VpRecyView) findViewById(R.id.orderadb_recycleerview);
        orderads_recycleerview = (VpRecyView) findViewById(R.id.orderads_recycleerview);
    }

    @Override
    protected void onRightTextClicked() {
        super.onRightTextClicked();
        ActivityUtil.startSpecActivity(this, Order_Core_Activity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Choosing ADB restyles both buttons, shows the ADB list and reloads it at once rather
            // than waiting for the next poll; the poll keeps its own schedule.
            case R.id.order_adb:
                order_adb.setBackgroundResource(R.drawable.btn_35);
                order_adb.setTextColor(getResources().getColor(R.color.white));
                order_aqs.setBackgroundResource(R.drawable.btn_37);
                order_aqs.setTextColor(getResources().getColor(R.color.A0DBC11));
                recyclerView.setVisibility(View.VISIBLE);
                orderads_recycleerview.setVisibility(View.GONE);
                flag = true;
                OrderList();
                break;
            case R.id.order_aqs:
                order_adb.setBackgroundResource(R.drawable.btn_37);
                order_aqs.setBackgroundResource(R.drawable.btn_35);
                order_adb.setTextColor(getResources().getColor(R.color.A0DBC11));
                order_aqs.setTextColor(getResources().getColor(R.color.white));
                recyclerView.setVisibility(View.GONE);
                flag = false;
                orderads_recycleerview.setVisibility(View.VISIBLE);
                selectSendOrderList();
                break;
            // Stopping asks the server first; the screen closes only when the reply has code 0.
            case R.id.order_stop:
                stopOrdertaking();
                break;
        }
    }

    @Override
    protected void initData() {

        // Must be created before OrderList and the runnable, which both read the token from it.
        preferences = new SharedPreferencesHelper(this, "andabai");
        OrderList();
        // Starts the polling loop; the first poll comes TIME ms after the direct load above.
        handler.postDelayed(runnable, TIME);

        recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {

            @Override
            public void onPagerClick(View view, int position) {
                // The serial number of the tapped ADB row is sent as the order number of the grab.
                ADBlootorder(String.valueOf(adblist.get(position).getSerial_number()));
            }
        });

        orderads_recycleerview.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {

            @Override
            public void onPagerClick(View view, int position) {
                // AQS rows use getOrderNo as the key of the grab.
                AQSlootorder(String.valueOf(aqslist.get(position).getOrderNo()));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new location client is created and started on every resume. onPause, ADBlootorder
        // and AQSlootorder stop it.
        bdLocationUtils = new BDLocationUtils(Strat_Order_Activity.this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only location stops here; the polling runnable keeps running while the activity is
        // paused.
        bdLocationUtils.mLocationClient.stop();
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable ends the self-rescheduling poll; without it, reloads would
        // keep firing after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    public void OrderList() {
        // A missing token is read as an empty string and sent as it is.
        String token = (String) preferences.getSharedPreference("token", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("customer_type", "GA");
        map.put("type", "ADB");
        map.put("page", "1");
        // One request fetches page 1 with at most 200 orders; orders past that are not shown.
        map.put("limit", "200");

        CommonApi.ADB_lootOrderList(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when records is absent, so the previous list
                    // and adapter stay in place.
                    String records = jsonObject.getString("records");
                    Gson gson = new Gson();

                    adblist = gson.fromJson(records, new TypeToken<List<OrderBean>>() {
                    }.getType());

                    // Each reload builds a new adapter and layout manager instead of updating the
                    // old ones, so the whole list is replaced every poll.
                    StartOrderAdbAdapter adapter = new StartOrderAdbAdapter(Strat_Order_Activity.this, adblist);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Strat_Order_Activity.this));
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                // Failures are only logged; the previous list stays visible and the next poll
                // tries again.
                HCLogUtil.e(TAG, response);
            }
        });
    }

    public void selectSendOrderList() {

        String token = (String) preferences.getSharedPreference("token", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("customer_type", "GA");
        // Same request as OrderList, except that type is AQS.
        map.put("type", "AQS");
        map.put("page", "1");
        map.put("limit", "200");

        CommonApi.ADB_lootOrderList(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String records = jsonObject.getString("records");

                    Gson gson = new Gson();
                    aqslist = gson.fromJson(records, new TypeToken<List<AQSOrderBean>>() {
                    }.getType());
                    StartAQSOrderAdbAdapter adapter = new StartAQSOrderAdbAdapter(Strat_Order_Activity.this, aqslist);
                    orderads_recycleerview.setLayoutManager(new LinearLayoutManager(Strat_Order_Activity.this));
                    orderads_recycleerview.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }

    public void ADBlootorder(String orderno) {

        String token = (String) preferences.getSharedPreference("token", "");
        // The same ADBphone preference is sent as mobile for both order types.
        String phone = (String) preferences.getSharedPreference("ADBphone", "");
        // Longitude comes first: a longitude of 116.4 and a latitude of 39.9 give the value
        // 116.4,39.9.
        String LOCATION = Const.LONGITUDE + "," + Const.LATITUDE;

        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderno);
        map.put("mobile", phone);
        map.put("location", LOCATION);
        map.put("type", "ADB");

        CommonApi.ADB_lootorder(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // Code 0 means the grab succeeded; the order number goes to the detail screen
                    // under the key orderitem, and finish leads to onDestroy, which also ends
                    // polling.
                    if ("0".equals(code)) {
                        Intent mIntent = new Intent(Strat_Order_Activity.this, ADBorderDetailsActivity.class);
                        mIntent.putExtra("orderitem", orderno);
                        startActivity(mIntent);

                        finish();
                    } else {
                        // Any other code shows the server's msg, and the list stays as it is.
                        ToastUtils.showToast(Strat_Order_Activity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });

        // Runs as soon as the request call returns, without waiting for the reply, so location
        // updates end even when the grab fails.
        bdLocationUtils.mLocationClient.stop();
    }

    public void AQSlootorder(String orderno) {
        String token = (String) preferences.getSharedPreference("token", "");
        String phone = (String) preferences.getSharedPreference("ADBphone", "");
        String LOCATION = Const.LONGITUDE + "," + Const.LATITUDE;

        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderno);
        map.put("mobile", phone);
        map.put("location", LOCATION);
        map.put("type", "AQS");

        CommonApi.ADB_lootorder(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        Intent mIntent = new Intent(Strat_Order_Activity.this, AQSorderDetailsActivity.class);
                        // The AQS detail screen receives the order number under the key OrderNo,
                        // not the key orderitem used on the ADB path.
                        mIntent.putExtra("OrderNo", orderno);
                        startActivity(mIntent);
                        finish();
                    } else {
                        ToastUtils.showToast(Strat_Order_Activity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });

        bdLocationUtils.mLocationClient.stop();
    }

    public void stopOrdertaking() {

        String token = (String) preferences.getSharedPreference("token", "");

        HashMap<String, String> map = new HashMap<>();
        // Latitude and longitude go as separate fields here, unlike the single longitude,latitude
        // string of the grab requests.
        map.put("dutylat", Const.LATITUDE);
        map.put("dutylng", Const.LONGITUDE);

        CommonApi.ADB_stopOrding(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // Codes other than 0 are ignored and no message is shown.
                    if ("0".equals(code)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.startorder_core_layout;
    }
}
