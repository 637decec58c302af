/*
 * The legal terms page: the shared server-text page with the legal title, its text requested from
 * CommonApi.Legalprovision with an empty parameter map.
 */
package com.account.adb.module.setting;

import com.account.adb.R;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;

import java.util.HashMap;

/**
 * 法律条款
 */
public class setting_Legalprovisionsactivity extends SettingTextActivity {

    @Override
    protected int getTitleId() {
        return R.string.setting_legal;
    }

    @Override
    protected void load(VolleyHttpCallback<String> callback) {
        CommonApi.Legalprovision(new HashMap<String, String>(), callback);
    }
}
