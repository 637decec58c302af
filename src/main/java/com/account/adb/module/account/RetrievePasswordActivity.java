/*
 * Final step of password recovery: it takes the phone and verified code from the previous screen,
 * asks for the new password twice and submits all three. An empty field or a mismatch is caught
 * locally with a toast, and nothing is sent. On server code "0" it calls exit() on the application
 * singleton, opens LoginActivity and finishes; other server codes and network failures only show a
 * toast.
 */
package com.account.adb.module.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.account.adb.AdbAppction;
import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.code;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.GsonTools;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.StringUtils;

import java.util.HashMap;

public class RetrievePasswordActivity extends BaseActivity  {

    private  String phone ,code;
    private EditText et_pwassword,et_netx_pwassword;
    private Button but_pawsubmit;
/**
 * Assigned in getLayoutId and used by every toast below to fetch strings, so it is set only once
 * getLayoutId has run.
 */
public Context mContext;

    @Override
    protected int getLayoutId() {
        mContext = this;
        return R.layout.retrieves_pwd_layout;
    }

    @Override
    protected void initViews() {
        et_pwassword = findViewById(R.id.et_pwassword);
        et_netx_pwassword = findViewById(R.id.et_netx_pwassword);
        but_pawsubmit = findViewById(R.id.but_pawsubmit);
        but_pawsubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both extras are required: RetrieveVerificationActivity puts them under the keys "phone"
        // and "code", and they are sent unchanged with the new password.
        phone =getIntent().getExtras().getString("phone");
        code =getIntent().getExtras().getString("code");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.but_pawsubmit:
                String Pawssword= et_pwassword.getText().toString();
                String NextPawssword= et_netx_pwassword.getText().toString();
                // Emptiness is checked before equality, so two empty fields report password_null
                // rather than counting as a match.
                if(!StringUtils.isEmpty(Pawssword)&&!StringUtils.isEmpty(NextPawssword)){
                    if(Pawssword.equals(NextPawssword)){
                        HashMap<String, String> map = new HashMap<>();
                        map.put("mobile", phone);
                        map.put("code", code);
                        // The second entry is sent, which is identical to the first once the
                        // equality check has passed.
                        map.put("password", NextPawssword);
                        CommonApi.Retrievechange(map, new VolleyHttpCallback<String>() {
                            @Override
                            public void onSuccess(String json) {
                                code data = GsonTools.parseJsonToBean(json, code.class);
                                if (data.code.equals("0")) {
                                    // exit() runs before LoginActivity starts, so the login screen
                                    // is launched after the application singleton's own exit
                                    // handling.
                                    AdbAppction.getInstance().exit();
                                    Intent intent = new Intent(RetrievePasswordActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    Toast.makeText(RetrievePasswordActivity.this,mContext.getResources().getString(R.string.sign_success),Toast.LENGTH_SHORT).show();
                                }
                                HCLogUtil.e(TAG, json);
                            }

                            @Override
                            public void onFailure(String e) {
                                HCLogUtil.e(TAG, e);
                                Toast.makeText(RetrievePasswordActivity.this,mContext.getResources().getString(R.string.common_network_failure),Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        Toast.makeText(RetrievePasswordActivity.this,mContext.getResources().getString(R.string.password_atypism),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(RetrievePasswordActivity.this,mContext.getResources().getString(R.string.password_null),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
