/*
 * Wallet screen that shows the balance and a list of order-flow income entries, and links to
 * cash-out, cash-out records, rules and pricing notes. initData creates the preference helper and
 * fires both requests. onResume fetches the balance again, so it refreshes after returning from a
 * screen opened here. Each request reads the saved token and, on success, fills its view from the
 * JSON response.
 */
package com.account.adb.module.menu;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.IncomeDetailesBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.WalletIncomeAdapter;
import com.account.adb.module.menu.wallet.WalletCashOutActivity;
import com.account.adb.module.menu.wallet.WalletCashOutRecordActivity;
import com.account.adb.module.menu.wallet.WalletRuleActivity;
import com.account.adb.module.menu.wallet.WalletValuationActivity;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  @Description  : 功能描述 我的钱包
 */
public class Menu_walletActivity extends BaseActivity {

    /**
     * Holds the balance text from the server; its current text is also passed on to the cash-out
     * screen.
     */
    private TextView wallet_balance;
    private VpRecyView recyclerView;
    private SharedPreferencesHelper preferences;
    /**
     * Set by getOrderFlow on success and holds the parsed income entries given to the adapter.
     */
    public List<IncomeDetailesBean> Incomelist;
    private TextView wallea_record;

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_me_wallet));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_wallea_layout;
    }

    public void initUI() {
        wallet_balance = findViewById(R.id.wallet_balance);
        recyclerView = findViewById(R.id.income_recycleerview);
        findViewById(R.id.wallea_submit).setOnClickListener(this);//提现
        wallea_record = findViewById(R.id.wallea_record);//提现记录
        wallea_record.setOnClickListener(this);
        findViewById(R.id.wallet_Rule_description).setOnClickListener(this);//规则
        findViewById(R.id.wallet_Valuation_notes).setOnClickListener(this);//计价说明
    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this, "andabai");
        ADB_getMoney();
        getOrderFlow();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again here picks up a balance changed by a screen opened from this one, for
        // example after a cash-out.
        ADB_getMoney();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wallea_record:
                ActivityUtil.startSpecActivity(this, WalletCashOutRecordActivity.class);
                break;
            case R.id.wallea_submit:
                // Passes whatever text the balance view shows at click time, which is still its
                // layout text if the balance request has not answered yet.
                ActivityUtil.startSpecActivity(this,wallet_balance.getText().toString(), WalletCashOutActivity.class);
                break;
            case R.id.wallet_Rule_description:
                ActivityUtil.startSpecActivity(this, WalletRuleActivity.class);
                break;
            case R.id.wallet_Valuation_notes:
                ActivityUtil.startSpecActivity(this, WalletValuationActivity.class);
                break;
        }
    }

    /*我的余额*/
    public void ADB_getMoney() {
        String token = (String) preferences.getSharedPreference("token","");
        CommonApi.ADB_getMoney(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG, data);
                try {
                    JSONObject json = new JSONObject(data);
                    // Here data is a nested JSON object; its money field is shown exactly as the
                    // server's text, and a numeric value becomes its Java string form.
                    String records = json.getString("data");
                    JSONObject jMoney = new JSONObject(records);
                    String money = jMoney.getString("money");
                    wallet_balance.setText(money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data) {
                HCLogUtil.e(TAG, data);
            }
        });
    }

    /*工单流水*/
    public void getOrderFlow() {
        String token = (String) preferences.getSharedPreference("token","");
        CommonApi.ADB_getOrderFlow(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG, data);
                try {
                    JSONObject json = new JSONObject(data);
                    // In this response data is a JSON array of income entries, which Gson maps to
                    // IncomeDetailesBean objects.
                    String records = json.getString("data");
                    Gson gson = new Gson();
                    Incomelist = gson.fromJson(records, new TypeToken<List<IncomeDetailesBean>>() {
                    }.getType());
                    WalletIncomeAdapter adapter = new WalletIncomeAdapter(Menu_walletActivity.this, Incomelist);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Menu_walletActivity.this));
                    // Adds a vertical divider between rows; getOrderFlow is called only from
                    // initData, so a single divider is added.
                    recyclerView.addItemDecoration(new DividerItemDecoration(Menu_walletActivity.this, DividerItemDecoration.VERTICAL));
                    recyclerView.setAdapter(adapter);
                } catch (JSONException | JsonSyntaxException e) {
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
