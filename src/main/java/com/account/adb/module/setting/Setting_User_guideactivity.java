/*
 * The user guide page: the shared server-text page with the user guide title, its text requested
 * from CommonApi.Userguide with an empty parameter map.
 */
package com.account.adb.module.setting;

import com.account.adb.R;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;

import java.util.HashMap;

/**
 * 用户指南
 */
public class Setting_User_guideactivity extends SettingTextActivity {

    @Override
    protected int getTitleId() {
        return R.string.setting_user_guide;
    }

    @Override
    protected void load(VolleyHttpCallback<String> callback) {
        CommonApi.Userguide(new HashMap<String, String>(), callback);
    }
}
