/*
 * Lists notices: initData sends one request for type "CA", page 1, limit 200, and the callback
 * parses the "records" array into MainBean items. It then shows them in a vertical list with
 * dividers. Tapping a row opens Message_Notice_DetailsActivity with that row's id as the
 * "detailsid" extra.
 */
package com.account.adb.module.home;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.MainBean;
import com.account.adb.bean.UserGuide;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.MainlistAdbAdapter;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @ClassName Message_NoticeActivity
 * @Describe 消息公告
 */
public class Message_NoticeActivity extends BaseActivity {
    private VpRecyView main_recyview;

    /**
     * Set only when the request succeeds; the row click handler indexes it by position, so rows
     * exist only after it is filled.
     */
    private List<MainBean> mainBeanList;
    private MainlistAdbAdapter adapter;
    private SharedPreferencesHelper preferences;

    @Override
    protected int getLayoutId() {
        return R.layout.home_messagenotice_layout;
    }

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.home_bar_notice));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    public void initUI() {
        main_recyview = (VpRecyView) findViewById(R.id.main_recyview);
        // Passes the id as text because the details screen reads "detailsid" as a String extra.
        main_recyview.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View view, int position) {
                Intent intent = new Intent(Message_NoticeActivity.this, Message_Notice_DetailsActivity.class);
                intent.putExtra("detailsid", String.valueOf(mainBeanList.get(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Must be set before getInformationList, which reads the token from it.
        preferences = new SharedPreferencesHelper(this, "andabai");
        getInformationList(); // 调用接口


    }

    /************************************interface*****************************************/

    /**
     * 获取信息列表
     *
     */
    public void getInformationList() {
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap<String, String> map = new HashMap<>();
        // Fixed query: type CA, empty title filter, first page and limit 200, so at most 200
        // notices show and there is no paging.
        map.put("type", "CA");
        map.put("title", "");
        map.put("page", "1");
        map.put("limit", "200");
        CommonApi.Informationlist(token, map, new VolleyHttpCallback<String>() {

            private List<UserGuide> list;

            @Override
            public void onSuccess(String Response) {
                Gson gson = new Gson();
                try {
                    JSONObject object = new JSONObject(Response);
                    // A missing records key throws and the generic catch leaves the list empty.
                    String records = object.getString("records"); // 记录
                    mainBeanList = gson.fromJson(records, new TypeToken<List<MainBean>>() {
                    }.getType());
                    adapter = new MainlistAdbAdapter(Message_NoticeActivity.this, mainBeanList);
                    main_recyview.setLayoutManager(new LinearLayoutManager(Message_NoticeActivity.this, LinearLayoutManager.VERTICAL, false));
                    main_recyview.addItemDecoration(new DividerItemDecoration(Message_NoticeActivity.this, DividerItemDecoration.VERTICAL));
                    main_recyview.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The raw response is logged after parsing, whether or not parsing succeeded.
                HCLogUtil.e(TAG, Response);
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG, error);
            }
        });
    }


}
