/*
 * Lists police reports from the server and shows a banner leading to the police report form when a
 * "Policebaogao" draft is stored. initViews sets up the title bar and binds the views through
 * initUI. initData reads the token, starts ADB_getRepords, and decides whether to show the banner.
 * A successful response fills adblist and attaches ProjectPoliceSummaryAdbAdapter, and tapping a
 * row sends its BgPoliceBean to Project_PoliceDetailsActivity. initData needs initUI to have bound
 * the views first.
 */
package com.account.adb.module.baogao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.BgPoliceBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.ProjectPoliceSummaryAdbAdapter;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Project_PoliceSummaryActivity extends BaseActivity {
    private SharedPreferencesHelper preferences;
    private String token;
    private LinearLayout project_not_layout;
    private VpRecyView recyclerView;
    private TextView tv_project_name,tv_project_number;
    /**
     * Set only in onSuccess. It is the same list the adapter displays and the click listener
     * indexes.
     */
    private List<BgPoliceBean> adblist;
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_summary));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_jobsummary_layout;
    }

    public void initUI() {
        recyclerView = (VpRecyView) findViewById(R.id.project_recycleerview);
        project_not_layout  = (LinearLayout) findViewById(R.id.project_not_layout);
        // This activity's onClick handles the banner.
        project_not_layout.setOnClickListener(this);
        tv_project_name  = (TextView) findViewById(R.id.tv_project_name);
        tv_project_number = (TextView) findViewById(R.id.tv_project_number);

    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this,"andabai");
         token = (String) preferences.getSharedPreference("token","");
        // The asynchronous request is started before the banner is configured.
        ADB_getRepords();

        String policebaogao = (String) preferences.getSharedPreference("Policebaogao","");
        // An empty preference hides the banner.
        if(StringUtils.isEmpty(policebaogao)){
            project_not_layout.setVisibility(View.GONE);
        }else {
            project_not_layout.setVisibility(View.VISIBLE);
            try {
                // The draft's name and number are read under "itemName" and "itemNo". If either
                // key is missing, the exception is printed and the banner keeps its layout text.
                JSONObject jsonObject = new JSONObject(policebaogao);
                tv_project_name.setText(jsonObject.getString("itemName"));
                tv_project_number.setText(jsonObject.getString("itemNo"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View v, int position) {
                // The bean goes under the "bgJobBean" key even though it is a BgPoliceBean, so the
                // detail screen must read that key.
                BgPoliceBean bean = adblist.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bgJobBean",bean);
                Intent intent = new Intent(Project_PoliceSummaryActivity.this, Project_PoliceDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.project_not_layout:
                //还未提交报警报告 进入填写
                ActivityUtil.startSpecActivity(Project_PoliceSummaryActivity.this, Project_PoliceActivity.class);
                // Finishing this list keeps it off the back stack behind the form.
                finish();

                break;
        }
    }

    public void ADB_getRepords(){
        // Takes the token straight from preferences rather than from the token field.
        String token = (String) preferences.getSharedPreference("token","");
        HashMap<String, String> params = new HashMap<>();
        // Only the first page, with up to 200 records, is fetched.
        params.put("page", "1");
        params.put("limit", "200");
        // "9" is the argument that differs from the job ("1") and inspection ("3") screens.
        CommonApi.ADB_getRepords("9",token, params, new VolleyHttpCallback<String>() {


            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG,data);
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(data);
                    // A response without "records" goes to the JSONException catch, and the prior
                    // list and adapter remain.
                    String records = jsonObject.getString("records");
                    adblist = gson.fromJson(records, new TypeToken<List<BgPoliceBean>>() {
                    }.getType());

                    ProjectPoliceSummaryAdbAdapter adapter = new ProjectPoliceSummaryAdbAdapter(Project_PoliceSummaryActivity.this,adblist);
                    // Every successful response installs a new layout manager and adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(Project_PoliceSummaryActivity.this));
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                HCLogUtil.e(TAG,msg);
                Toast.makeText(getApplicationContext(), R.string.common_network_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
