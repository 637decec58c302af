/*
 * Turns the two typed fields into one Base64 credential and sends it through CommonApi.Login. A
 * reply that carries an access_token is written to the "andabai" preferences as token, ADBphone
 * and loginpwd before the screen closes. The register branch passes the typed phone on to
 * RegisterVerificationActivity; the forget branch opens RetrieveActivity without it.
 */
package com.account.adb.module.account;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.account.adb.MainActivity;
import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.LoginBean;
import com.account.adb.bean.code;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.GsonTools;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;

/**
 * 登录：手机号和密码；也是注册和忘记密码的入口
 */
public class LoginActivity extends BaseActivity {

    private EditText login_phone, login_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initViews() {
        login_phone = findViewById(R.id.login_phone);
        login_pwd = findViewById(R.id.login_pwd);
        findViewById(R.id.login_submit).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read once before the switch because both the submit and the register branches use it;
        // the forget branch ignores it.
        String phone = login_phone.getText().toString();
        switch (v.getId()) {
            case R.id.login_submit:
                login(phone, login_pwd.getText().toString());
                break;
            case R.id.login_register:
                // the verification screen sends its code to this number
                if (phone.length() != 11) {
                    // Only a length of exactly 11 characters passes; an empty field or any other
                    // length shows the phone hint and stays on this screen.
                    ToastUtils.showToast(this, getString(R.string.login_phone_hint));
                    break;
                }
                ActivityUtil.startSpecActivity(this, phone, RegisterVerificationActivity.class);
                break;
            case R.id.login_forget:
                ActivityUtil.startSpecActivity(this, RetrieveActivity.class);
                break;
        }
    }

    private void login(final String phone, final String pwd) {
        // 登陆凭据：手机号:密码 的 Base64
        String loginKey = Base64.encodeToString((phone + ":" + pwd).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // The key built above joins phone and password with a colon, e.g. "123" and "ab" give
        // "123:ab", which encodes to "MTIzOmFi"; URL_SAFE swaps '+' and '/' for '-' and '_', and
        // NO_WRAP keeps it on one line.
        CommonApi.Login(loginKey, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                HCLogUtil.e(TAG, json);
                LoginBean bean = GsonTools.parseJsonToBean(json, LoginBean.class);
                // Success needs a parsed bean with a non-empty access_token; a null parse or a
                // missing token goes to the else branch, which parses the same body again as code
                // to show its msg.
                if (bean != null && !StringUtils.isEmpty(bean.access_token)) {
                    SharedPreferencesHelper preferences = new SharedPreferencesHelper(LoginActivity.this, "andabai");
                    preferences.put("token", bean.access_token);
                    preferences.put("ADBphone", phone);
                    preferences.put("loginpwd", pwd);
                    // after register or a password reset nothing else is open: go home
                    if (isTaskRoot()) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }
                    finish();
                } else {
                    code data = GsonTools.parseJsonToBean(json, code.class);
                    ToastUtils.showToast(LoginActivity.this, data.msg);
                }
            }

            @Override
            public void onFailure(String e) {
                // A failed request is only logged; the fields stay filled and no message is shown.
                HCLogUtil.e(TAG, e);
            }
        });
    }
}
