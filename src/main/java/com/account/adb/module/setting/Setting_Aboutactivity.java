/*
 * The About page: the shared server-text page with the about title, its text requested from
 * CommonApi.About with an empty parameter map.
 */
package com.account.adb.module.setting;

import com.account.adb.R;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;

import java.util.HashMap;

/**
 * 关于我们
 */
public class Setting_Aboutactivity extends SettingTextActivity {

    @Override
    protected int getTitleId() {
        return R.string.setting_about;
    }

    @Override
    protected void load(VolleyHttpCallback<String> callback) {
        CommonApi.About(new HashMap<String, String>(), callback);
    }
}
