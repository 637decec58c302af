/*
 * Order screen with two tabbed lists, the adb orders and the police orders, switched by two
 * buttons that swap their styles and the lists' visibility. Each onResume reloads both lists from
 * the server with the saved token, and tapping a tab reloads only that tab's list. Tapping a row
 * opens a detail screen keyed by that order's serial number or order number, read from the list
 * field filled by the matching request. The right-side title text opens the order-record screen.
 */
package com.account.adb.module.menu;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.AQSOrderBean;
import com.account.adb.bean.OrderBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.AQSOrderAdbAdapter;
import com.account.adb.module.adapter.OrderAdbAdapter;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  @Description  : 功能描述  订单核心
 */
public class Order_Core_Activity extends BaseActivity {

    /**
     * Shows OrderBean rows and is visible while the adb tab is selected.
     */
    private VpRecyView recyclerView;//订单
    /**
     * Shows AQSOrderBean rows and is visible while the police tab is selected.
     */
    private VpRecyView orderads_recycleerview;//公安订单
    private Button order_adb;
    private Button order_aqs;
    private SharedPreferencesHelper preferences;
    /**
     * Replaced on every successful OrderList response; row clicks read the serial number at the
     * clicked position from it.
     */
    public List<OrderBean> adblist;//订单百安宝列表
    public List<AQSOrderBean> aqslist;//公安列表

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_order_Record));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_core_layout;
    }

    public void initUI() {
        order_adb = findViewById(R.id.order_adb);
        order_adb.setOnClickListener(this);
        order_aqs = findViewById(R.id.order_aqs);
        order_aqs.setOnClickListener(this);
        recyclerView = findViewById(R.id.orderadb_recycleerview);//订单列表
        orderads_recycleerview = findViewById(R.id.orderads_recycleerview);//公安订单列表
        recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View v, int position) {
                // The serial number is sent as a string extra named orderitem, the key
                // ADBorderDetailsActivity has to read.
                Intent intent = new Intent(Order_Core_Activity.this, ADBorderDetailsActivity.class);
                intent.putExtra("orderitem", String.valueOf(adblist.get(position).getSerial_number()));
                startActivity(intent);
            }
        });
        /*公安列表点击*/
        orderads_recycleerview.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View v, int position) {
                // The order number is sent as a string extra under the key OrderNo for
                // AQSorderDetailsActivity.
                Intent intent = new Intent(Order_Core_Activity.this, AQSorderDetailsActivity.class);
                intent.putExtra("OrderNo", String.valueOf(aqslist.get(position).getOrderNo()));
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onRightTextClicked() {
        // The base handler runs first, and then the right title text opens Order_Record_Activity.
        super.onRightTextClicked();
        // 跳转订单记录
        ActivityUtil.startSpecActivity(this, Order_Record_Activity.class);
    }
    @Override
    protected void onResume() {
        // Both lists are fetched on every resume, so returning from a detail screen shows fresh
        // data; preferences must already have been set by initData.
        super.onResume();
        OrderList();
        selectSendOrderList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.order_adb:
                // The selected tab gets btn_35 with white text and the other gets btn_37 with
                // A0DBC11 text; the police case mirrors this.
                order_adb.setBackgroundResource(R.drawable.btn_35);
                order_adb.setTextColor(getResources().getColor(R.color.white));
                order_aqs.setBackgroundResource(R.drawable.btn_37);
                order_aqs.setTextColor(getResources().getColor(R.color.A0DBC11));
                recyclerView.setVisibility(View.VISIBLE);//百安宝订单可见
                orderads_recycleerview.setVisibility(View.GONE);//公安订单不可见
                OrderList();//订单接口
                break;
            case R.id.order_aqs:
                order_adb.setBackgroundResource(R.drawable.btn_37);
                order_aqs.setBackgroundResource(R.drawable.btn_35);
                order_adb.setTextColor(getResources().getColor(R.color.A0DBC11));
                order_aqs.setTextColor(getResources().getColor(R.color.white));
                recyclerView.setVisibility(View.GONE);//百安宝订单不可见
                orderads_recycleerview.setVisibility(View.VISIBLE);//公安订单可见
                selectSendOrderList();
                break;
        }
    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this, "andabai");

    }

    /*百安宝订单*/
    public void OrderList() {
        String token = (String) preferences.getSharedPreference("token","");
        // Both requests send the same parameters: customer_type GA, page 1 and limit 200. At most
        // the first 200 records load, and no later page is ever requested.
        HashMap<String, String> param = new HashMap<>();
        param.put("customer_type", "GA");
        param.put("page", "1");
        param.put("limit", "200");
        CommonApi.Postorder(token, param, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG, data);
                try {
                    JSONObject json = new JSONObject(data);
                    // Here the records array sits at the top level of the response, not under data
                    // as in the other menu screens.
                    String records = json.getString("records");
                    Gson gson = new Gson();
                    adblist = gson.fromJson(records, new TypeToken<List<OrderBean>>() {
                    }.getType());
                    //订单列表
                    OrderAdbAdapter adapter = new OrderAdbAdapter(Order_Core_Activity.this, adblist);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Order_Core_Activity.this));
                    // The count check stops repeated reloads from adding one more divider on each
                    // call.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerItemDecoration(Order_Core_Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    recyclerView.setAdapter(adapter);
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

    /*公安订单*/
    public void selectSendOrderList() {
        String token = (String) preferences.getSharedPreference("token","");
        HashMap<String, String> param = new HashMap<>();
        param.put("customer_type", "GA");
        param.put("page", "1");
        param.put("limit", "200");
        CommonApi.ADB_selectSendOrderList(token, param, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG, data);
                try {
                    JSONObject json = new JSONObject(data);
                    String records = json.getString("records");
                    Gson gson = new Gson();
                    // Parsed into AQSOrderBean objects; row clicks read getOrderNo from this list.
                    aqslist = gson.fromJson(records, new TypeToken<List<AQSOrderBean>>() {
                    }.getType());
                    //公安订单列表
                    AQSOrderAdbAdapter adapter = new AQSOrderAdbAdapter(Order_Core_Activity.this, aqslist);
                    orderads_recycleerview.setLayoutManager(new LinearLayoutManager(Order_Core_Activity.this));
                    if (orderads_recycleerview.getItemDecorationCount() == 0) {
                        orderads_recycleerview.addItemDecoration(new DividerItemDecoration(Order_Core_Activity.this, DividerItemDecoration.VERTICAL));
                    }
                    orderads_recycleerview.setAdapter(adapter);
                } catch (JSONException e) {
                    // A JSONException, for example when the records key is missing, leaves the
                    // previous adapter in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data) {
                // Failures are only logged.
                HCLogUtil.e(TAG, data);
            }
        });
    }

}
