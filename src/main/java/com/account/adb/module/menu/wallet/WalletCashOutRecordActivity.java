/*
 * Fetches the user's withdrawal records when the screen opens and shows them in a list with
 * divider lines. initData creates the preferences helper first, then getPutFlow reads the token
 * from it and requests the records. On success the data array is parsed into WalletRecordBean
 * items and a new adapter is attached.
 */
package com.account.adb.module.menu.wallet;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.WalletRecordBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.WalletRecordAdapter;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
提现记录
 */
public class WalletCashOutRecordActivity extends BaseActivity {


    private VpRecyView recyclerView;
    private SharedPreferencesHelper preferences;
    /**
     * Filled only by a successful reply and null until then.
     */
    public List<WalletRecordBean> Recordlist;

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.wallet_Withdrawals_record));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    public void initUI() {
        recyclerView = (VpRecyView) findViewById(R.id.record_recycleerview);
    }

    @Override
    protected void initData() {

        preferences = new SharedPreferencesHelper(this, "andabai");

        // Called after the preferences helper exists, because getPutFlow reads the token from it.
        getPutFlow();
    }

    public void getPutFlow() {
        String token = (String) preferences.getSharedPreference("token", "");

        CommonApi.ADB_getPutFlow(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing data key throws JSONException, which is caught and logged, and the
                    // list is left empty.
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    Recordlist = gson.fromJson(data, new TypeToken<List<WalletRecordBean>>() {
                    }.getType());
                    WalletRecordAdapter adapter = new WalletRecordAdapter(WalletCashOutRecordActivity.this, Recordlist);
                    recyclerView.setLayoutManager(new LinearLayoutManager(WalletCashOutRecordActivity.this));
                    // Each call adds one more divider decoration; getPutFlow runs only from
                    // initData here, so a single divider set is added.
                    recyclerView.addItemDecoration(new DividerItemDecoration(WalletCashOutRecordActivity.this,
                            DividerItemDecoration.VERTICAL));

                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                // Failures are only logged, and the list stays empty.
                HCLogUtil.e(TAG, response);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.walleacashoutrecord_layout;
    }
}
