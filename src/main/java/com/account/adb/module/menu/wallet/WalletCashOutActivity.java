/*
 * Lets the user withdraw wallet balance to an account number typed by hand, choosing one of two
 * pay types. The balance arrives as a string in the message extra of the launching intent. The
 * submit button checks the amount field, the account field and the balance, then opens a
 * confirmation dialog, and the dialog's OnNegative callback sends the amount, a pay-type code and
 * the account to the server. With server code 0 the server message is shown and the screen closes;
 * with other codes the message is shown and the screen stays open.
 */
package com.account.adb.module.menu.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.constants.KaoqingDialog;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

/*
提现
 */
public class WalletCashOutActivity extends BaseActivity {

    private SharedPreferencesHelper preferences;
    private EditText wallea_from_income, wallea_account;
    private RadioButton rb_wx_pay;        // 微信支付
    private RadioButton rb_ali_pay;        // 阿里支付
    private TextView wallet_balance, wallet_all_whole;
    /**
     * Balance string from the intent, shown as given; it stays null when the intent has no extras.
     */
    private String money;
    private int payType = 0;//0：微信 1：支付宝
    private int orderType = 0;

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.wallet_Cash_withdrawal));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    public void initUI() {
        wallet_balance = (TextView) this.findViewById(R.id.walletout_balance);
        wallet_all_whole = (TextView) this.findViewById(R.id.wallet_all_whole);
        wallet_all_whole.setOnClickListener(this);
        wallea_from_income = (EditText) this.findViewById(R.id.wallea_from_income);
        wallea_account = (EditText) this.findViewById(R.id.wallea_account);

        LinearLayout iv_wx_icon = (LinearLayout) this.findViewById(R.id.iv_wx_icon);
        iv_wx_icon.setOnClickListener(this);
        LinearLayout iv_ali_icon = (LinearLayout) this.findViewById(R.id.iv_ali_icon);
        iv_ali_icon.setOnClickListener(this);

        rb_wx_pay = (RadioButton) this.findViewById(R.id.rb_wx_pay);
        rb_ali_pay = (RadioButton) this.findViewById(R.id.rb_ali_pay);

        this.findViewById(R.id.wallea_outsubmit).setOnClickListener(this);
        this.findViewById(R.id.wallea_question).setOnClickListener(this);
    }


    @Override
    protected void initData() {

        preferences = new SharedPreferencesHelper(this, "andabai");

        // Without extras, the balance label keeps its layout text and money stays null.
        if (getIntent().getExtras() != null) {
            money = getIntent().getExtras().getString("message");
            wallet_balance.setText(money);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wallet_all_whole:
                // Fill in the whole balance
                wallea_from_income.setText(money);
                break;
            case R.id.iv_wx_icon:
                // Tapping the row, not the radio button, selects the type; both radio buttons are
                // set here so that only one shows as checked.
                payType = 0;
                rb_wx_pay.setChecked(true);
                rb_ali_pay.setChecked(false);
                break;
            case R.id.iv_ali_icon:
                payType = 1;
                rb_wx_pay.setChecked(false);
                rb_ali_pay.setChecked(true);
                break;

            case R.id.wallea_question:
                ActivityUtil.startSpecActivity(WalletCashOutActivity.this, WalletQuestionActivity.class);
                break;

            case R.id.wallea_outsubmit:
                // The checks run in order (amount empty, account empty, balance zero); the first
                // that fails shows its toast and nothing is sent.
                if (StringUtils.isEmpty(wallea_from_income.getText().toString())) {
                    ToastUtils.showToast(WalletCashOutActivity.this, getResources().getString(R.string.wallet_sCash_income_null));
                } else if (StringUtils.isEmpty(wallea_account.getText().toString())) {
                    ToastUtils.showToast(WalletCashOutActivity.this, getResources().getString(R.string.wallet_sCash_account_null));
                } else if ("0".equals(money)) {
                    ToastUtils.showToast(WalletCashOutActivity.this, "当前没有可提现金额");
                } else {
                    ADB_putFlow();
                }
                break;
        }
    }

    public void ADB_putFlow() {
        // The confirmation shows the account number as typed, so the user can check it before
        // sending.
        String confirmText = "取现账号"+ wallea_account.getText().toString()+"确认提现？";
        KaoqingDialog mKaoqingDialog = new KaoqingDialog(WalletCashOutActivity.this, confirmText);
        mKaoqingDialog.setOnButtonClick(new KaoqingDialog.onButtonClick() {
            @Override
            public void OnPositive() {

            }

            // The request is sent from OnNegative; OnPositive has no action.
            @Override
            public void OnNegative() {
                String token = (String) preferences.getSharedPreference("token", "");
                HashMap<String, String> map = new HashMap<>();
                // The amount is sent as text, exactly as typed; payType 0 picks the first putTo
                // code and any other value picks the second.
                map.put("money", wallea_from_income.getText().toString());
                if (payType == 0) {
                    map.put("putTo", "10012");
                } else {
                    map.put("putTo", "10010");
                }
                map.put("putNum", wallea_account.getText().toString());
                CommonApi.ADB_putFlow(token, map, new VolleyHttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        HCLogUtil.e(TAG, response);
                        try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                // Both branches toast the server's msg; only code 0 closes the
                                // screen.
                                if ("0".equals(code)) {
                                    ToastUtils.showToast(WalletCashOutActivity.this, jsonObject.getString("msg"));
                                    WalletCashOutActivity.this.finish();
                                } else {
                                    ToastUtils.showToast(WalletCashOutActivity.this, jsonObject.getString("msg"));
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
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallea_cashout_layout;
    }
}
