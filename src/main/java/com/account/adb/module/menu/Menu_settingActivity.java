/*
 * Settings screen that shows the app cache size, clears the cache, opens the guide, about, legal
 * and account pages, opens an external download page from the version row, and logs out. initData
 * must run before a logout click because it creates the preference helper whose token outlogin
 * sends. The stored credentials are cleared only after the server confirms the logout.
 */
package com.account.adb.module.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.account.adb.MainActivity;
import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.setting.Setting_Aboutactivity;
import com.account.adb.module.setting.Setting_User_guideactivity;
import com.account.adb.module.setting.setting_Legalprovisionsactivity;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.CleanDataUtils;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;

/**
 *  @Description  : 功能描述 设置
 */
public class Menu_settingActivity extends BaseActivity {

    private SharedPreferencesHelper preferences;
    private TextView clear_txt;//清除缓存
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_setting));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.menu_setting_layout;
    }

    public void initUI() {
        findViewById(R.id.clear_layout).setOnClickListener(this);//清除缓存
        clear_txt = findViewById(R.id.clear_txt);
        findViewById(R.id.setting_exit).setOnClickListener(this);//退出账号
        findViewById(R.id.setting_legal).setOnClickListener(this);//法律条款
        findViewById(R.id.menu_user_guide).setOnClickListener(this);//用户指南
        findViewById(R.id.menu_about).setOnClickListener(this);//关于
        findViewById(R.id.Setting_account).setOnClickListener(this);//账号设置
        findViewById(R.id.account_banben).setOnClickListener(this);//当前版本
    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this, "andabai");
        // The size text comes already formatted from CleanDataUtils; if computing it throws, the
        // label keeps its layout text.
        try {
            String size = CleanDataUtils.getTotalCacheSize(getApplicationContext());
            clear_txt.setText(size);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles its shared views before the switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.menu_user_guide:
                ActivityUtil.startSpecActivity(this, Setting_User_guideactivity.class);
                break;
                 case R.id.menu_about:
                ActivityUtil.startSpecActivity(this, Setting_Aboutactivity.class);
                break;
                 case R.id.clear_layout:
                     // The size is read again right after clearing so the label shows what
                     // remains, not the old figure; an exception during clearing skips the label
                     // update.
                     try {
                         CleanDataUtils.clearAllCache(getApplicationContext());
                         String size = CleanDataUtils.getTotalCacheSize(getApplicationContext());
                         clear_txt.setText(size);
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                break;
                case R.id.setting_exit:
                //退出账号
                outlogin();
                break;
                case R.id.setting_legal:
                    ActivityUtil.startSpecActivity(this, setting_Legalprovisionsactivity.class);
                break;
                case R.id.Setting_account:
                    ActivityUtil.startSpecActivity(this, AccountSettingActicity.class);
                break;
                case R.id.account_banben:
                    // An implicit ACTION_VIEW intent lets the system choose an app to open the
                    // page; startActivity throws ActivityNotFoundException if no app can handle
                    // it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse("https://app-download.example/latest");
                    intent.setData(content_url);
                    startActivity(intent);
                    break;
        }
    }

    /*退出登陆*/
    public void outlogin() {
        // Sends the saved token, or an empty string if none is stored, to the logout endpoint.
        String token = (String) preferences.getSharedPreference("token","");
        CommonApi.LoginOut(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG, data);
                //退出保存的账号信息
                preferences.put("token", "");
                preferences.put("loginpwd", "");
                Intent intent = new Intent(Menu_settingActivity.this, MainActivity.class);
                // The exit extra is set to true for MainActivity to read, and finish removes the
                // settings screen from the back stack.
                intent.putExtra("exit", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String data) {
                // On failure the stored credentials stay in place and the screen stays open.
                HCLogUtil.e(TAG, data);
            }
        });
    }
}
