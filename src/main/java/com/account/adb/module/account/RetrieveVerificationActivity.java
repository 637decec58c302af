/*
 * Verifies an SMS code for password recovery, for the phone number received under the "message"
 * extra. initData shows the number with a +86 prefix and calls Retrieveflag, which reports the
 * account's state only through toasts. A six-character code, from the completed code view or the
 * submit button, goes to checkcode. On server code "0", checkcode opens RetrievePasswordActivity
 * with the phone and code. The countdown on the resend button starts only when that button is
 * clicked.
 */
package com.account.adb.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.account.adb.AdbAppction;
import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.code;
import com.account.adb.custom.TimeCountUtil;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.GsonTools;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.StringUtils;
import com.tuo.customview.VerificationCodeView;

import java.util.HashMap;

public class RetrieveVerificationActivity extends BaseActivity implements View.OnClickListener {

    private TimeCountUtil mTimeCountUtil;
    /**
     * Set by initData and read by checkcode, so a code check sends whatever number initData last
     * stored.
     */
    private String phone;
    /**
     * Written by the completion listener and read by checkcode's success branch, which passes it
     * on as the "code" extra.
     */
    private String inputContent;
    private String inputcontent;
    private TextView antuotizing_phone;
    private Button countdowntime, but_submit;
    private VerificationCodeView codeView;
    private ImageView register_skip;

    @Override
    protected void initViews() {
        AdbAppction.getInstance().addActivity(this);
        // The id here is register_skips, and the case in onClick must use that same id for the
        // back action to work.
        register_skip = findViewById(R.id.register_skips);
        register_skip.setOnClickListener(this);
        antuotizing_phone  =findViewById(R.id.antuotizing_phone);
        but_submit = findViewById(R.id.but_submit);
        but_submit.setOnClickListener(this);
        codeView = findViewById(R.id.icv);
        codeView.setEtNumber(6);
// 设置类型
        codeView.setPwdMode(true);
// 设置监听
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                 inputContent = codeView.getInputContent();
                // Only a full six-character code is sent; with codeView set to six cells, this
                // check passes once the last cell is filled.
                if(inputContent.length()==6){
                    checkcode(inputContent);
                }
            }

            @Override
            public void deleteContent() {

            }
        });

        countdowntime = findViewById(R.id.countdowntime);
        mTimeCountUtil = new TimeCountUtil(RetrieveVerificationActivity.this, countdowntime, 60000, 1000);
        countdowntime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike registration, initData here does not start the countdown, so it is
                // started on this click before initData repeats the lookup.
                mTimeCountUtil.start();
                initData();
                Toast.makeText(getApplicationContext(),"请求验证码",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends phone and code to the recovery check; results arrive only through the callbacks below.
     */
    public void checkcode(String inputcontent) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code",inputcontent );
        CommonApi.Retrievecode(map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                code data = GsonTools.parseJsonToBean(json, code.class);
                if (data.code.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone",phone);
                    bundle.putString("code",inputContent);
                    Intent intent = new Intent(RetrieveVerificationActivity.this, RetrievePasswordActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    // Error codes map to string resources as in registration: 20002, 20004 and
                    // 20017 each have a message, and any other non-zero code shows the same one as
                    // 20017.
                    if("20002".equals(data.code)){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.register_phone_existence),Toast.LENGTH_SHORT).show();
                    }else if("20004".equals(data.code)){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.register_code_error),Toast.LENGTH_SHORT).show();
                    }else if("20017".equals(data.code)){
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.register_code_invalid),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.register_code_invalid),Toast.LENGTH_SHORT).show();
                    }
                }
                HCLogUtil.e(TAG, json);
            }

            @Override
            public void onFailure(String e) {
                HCLogUtil.e(TAG, e);
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.common_network_failure),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initData() {
        // Requires extras on the launching intent; the number is read under the key "message".
        phone =getIntent().getExtras().getString("message");
        antuotizing_phone.setText("+86 "+phone);
        // An empty number skips the account lookup, but the label is still set.
        if(!StringUtils.isEmpty(phone)){
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            CommonApi.Retrieveflag(map, new VolleyHttpCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    code data = GsonTools.parseJsonToBean(json, code.class);
                    // Three codes have their own message; any other non-zero code is only logged,
                    // and success shows nothing.
                    if (!"0".equals(data.code)) {
                        if(data.code.equals("20005")){
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.retrieve_non_existent),Toast.LENGTH_SHORT).show();
                        }else if(data.code.equals("20006")){
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.retrieve_non_delete),Toast.LENGTH_SHORT).show();
                        }else if(data.code.equals("20007")){
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.retrieve_non_in_audit),Toast.LENGTH_SHORT).show();
                        }
                    }
                    HCLogUtil.e(TAG, json);
                }

                @Override
                public void onFailure(String e) {
                    HCLogUtil.e(TAG, e);
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.retrieve_verification_activity;
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs the base activity's click handling before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_skips:
                finish();
                break;
            case R.id.but_submit:
                String inputContent = codeView.getInputContent();
                if(inputContent.length()==6){
                    checkcode(inputContent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown started by the resend button when the screen is destroyed.
        mTimeCountUtil.cancel();
    }
}
