/*
 * Changes the account password on a screen built from BaseActivity's hooks: getLayoutId, initViews
 * and initData. Submit reads the old and new passwords, checks that each is non-empty, and sends
 * them with the saved token to the server. A reply whose code is "0" clears the stored session and
 * sends the user to the login screen. Any other code shows the server's "msg".
 */
package com.account.adb.module.menu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.account.LoginActivity;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPwdSettingActivity extends BaseActivity{
    private EditText et_pwassword,et_netx_pwassword;
    private Button but_pawsubmit;
    private SharedPreferencesHelper preferences;

    public Context mContext;
    @Override
    protected int getLayoutId() {
        // mContext is set as a side effect of getLayoutId, and onClick reads its toast strings
        // through it.
        mContext = this;
        return R.layout.account_pwd_layout;
    }
    @Override
    protected void initViews() {
        et_pwassword = (EditText) findViewById(R.id.et_pwassword);
        et_netx_pwassword = (EditText) findViewById(R.id.et_netx_pwassword);
        but_pawsubmit = (Button) findViewById(R.id.but_pawsubmit);
        but_pawsubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first, then this switch handles only the submit button.
        super.onClick(v);
        switch (v.getId()){
            case R.id.but_pawsubmit:
                String oripassword = et_pwassword.getText().toString();
                String newpassword = et_netx_pwassword.getText().toString();

                /** 非空判断 **/
                if (StringUtils.isEmpty(oripassword)) {
                    Toast.makeText(this, mContext.getResources().getString(R.string.register_name_input), Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(newpassword)) {
                    Toast.makeText(this, mContext.getResources().getString(R.string.register_idcard_input), Toast.LENGTH_SHORT).show();
                } else {
                    ADB_changePassword(oripassword,newpassword);
                }
                break;
        }
    }
    @Override
    protected void initData() {
        // ADB_changePassword reads the token from these preferences, so this must have run before
        // submit is pressed.
        preferences = new SharedPreferencesHelper(this,"andabai");
    }

    public void ADB_changePassword(String oripassword,String newpassword){
        String token = (String) preferences.getSharedPreference("token","");
        HashMap<String,String> param = new HashMap<>();
        param.put("oldpassword",oripassword);
        param.put("newpassword",newpassword);
        // Adds the fixed field "type" = "GA" next to the two passwords.
        param.put("type", "GA");
        CommonApi.ADB_changePassword(token, param, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG,response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "code" key makes getString throw a JSONException, which lands in
                    // the first catch. A code of "0" clears the token and saved password, forcing
                    // a fresh login with the new password.
                    String errcode = jsonObject.getString("code");
                    if("0".equals(errcode)){
                        preferences.put("token","");
                        preferences.put("loginpwd","");
                        ActivityUtil.startSpecActivity(AccountPwdSettingActivity.this, LoginActivity.class);//跳转登录页
                        finish();
                    }else{
                        ToastUtils.showToast(AccountPwdSettingActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that can't be parsed as JSON shows the sign_success string.
                    ToastUtils.showToast(AccountPwdSettingActivity.this, getResources().getString(R.string.sign_success));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // A network or server failure is only logged, with no message to the user.
                HCLogUtil.e(TAG,message);
            }
        });
    }
}
