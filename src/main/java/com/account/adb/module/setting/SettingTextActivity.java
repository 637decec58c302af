/*
 * Base screen for settings pages whose text comes from the server. initViews sets up the shared
 * text layout with the subclass's title and a back icon. initData hands a callback to the
 * subclass's load, and on success joins the rows of the returned JSON array into one text.
 */
package com.account.adb.module.setting;

import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.util.HCLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设置中的文字页面（用户指南、法律条款、关于我们）：显示接口返回的各条标题和内容
 */
public abstract class SettingTextActivity extends BaseActivity {

    private TextView setting_text;

    /** 页面标题 */
    protected abstract int getTitleId();

    /** 查询本页内容 */
    protected abstract void load(VolleyHttpCallback<String> callback);

    @Override
    protected int getLayoutId() {
        return R.layout.setting_text_layout;
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(getTitleId()));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        // Kept in a field because the callback fills it in after the request returns.
        setting_text = findViewById(R.id.setting_text);
    }

    @Override
    protected void initData() {
        load(new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONArray arr = new JSONArray(response);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject row = arr.getJSONObject(i);
                        // Each row adds its title, a blank line, its content and a blank line; a
                        // missing key adds an empty string.
                        text.append(row.optString("title")).append("\n\n")
                                .append(row.optString("content")).append("\n\n");
                    }
                    // trim drops the last blank line, so rows A/B and C/D show as A, B, C, D
                    // separated by blank lines; an empty array leaves the text empty.
                    setting_text.setText(text.toString().trim());
                } catch (Exception e) {
                    // A response that is not an array, or a row that is not an object, leaves the
                    // text as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                HCLogUtil.e(TAG, response);
            }
        });
    }
}
