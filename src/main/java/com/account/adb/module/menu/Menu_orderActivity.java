/*
 * Shows the order-taking screen: a pulsing DiffuseView animates while a location client runs for
 * as long as the screen is open. Tapping the pulse calls ordertaking, which posts the coordinates
 * held in Const with the stored token. A success code opens Strat_Order_Activity, stops location
 * and closes this screen. The costom_submit text opens Order_Core_Activity and closes this screen
 * without any server check.
 */
package com.account.adb.module.menu;

import android.view.View;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.account.adb.custom.DiffuseView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接单
 */
public class Menu_orderActivity extends BaseActivity {


    private SharedPreferencesHelper preferences;
    private BDLocationUtils bdLocationUtils;
    private TextView costom_submit;
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_order_hall));//顶部标题
        setvisible();//顶部标题中间
        setLeftImage(R.drawable.ic_reture);//左图片
        DiffuseView diffuseView = (DiffuseView) findViewById(R.id.diffuseView);
        diffuseView.start();
        diffuseView.setOnClickListener(this);
        initUI();


    }

    public void initUI(){
        costom_submit = (TextView) findViewById(R.id.costom_submit);
        costom_submit.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this, "andabai");
        // The location client started here is stopped in onDestroy, and also earlier when
        // ordertaking succeeds.
        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bdLocationUtils.mLocationClient.stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_order_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.diffuseView:
                ordertaking();
                break;
            case R.id.costom_submit:
                ActivityUtil.startSpecActivity(this, Order_Core_Activity.class);
                // Closing this screen after starting Order_Core_Activity means back does not
                // return here.
                finish();
                break;

        }

    }

    /**
     * 员工接单效验接口
     */
    public void ordertaking() {
        String token = (String) preferences.getSharedPreference("token", "");
        // Sends Const.LATITUDE and Const.LONGITUDE as they stand at the moment of the tap; this
        // call requests no new location fix.
        HashMap params = new HashMap<>();
        params.put("dutylat", Const.LATITUDE);//是   字符串  上班地点纬度
        params.put("dutylng", Const.LONGITUDE);//是   字符串  上班地点经度
        CommonApi.ADB_ordertaking(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code "0" means the employee may take orders; any other code shows the
                    // server's msg and leaves the screen open, and malformed JSON is only printed.
                    if ("0".equals(jsonObject.getString("code"))) {
                        ActivityUtil.startSpecActivity(Menu_orderActivity.this, Strat_Order_Activity.class);
                        bdLocationUtils.mLocationClient.stop();
                        finish();
                    } else {
                        ToastUtils.showToast(Menu_orderActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                HCLogUtil.e(TAG, errorMsg);
            }
        });
    }

}
