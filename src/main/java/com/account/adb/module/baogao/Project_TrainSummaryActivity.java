/*
 * Lists the user's training reports and opens the chosen one in Project_TrainDetailsActivity.
 * initData reads the stored token, starts the report request, then shows or hides a banner based
 * on a stored JSON project record. A successful response fills adblist and a fresh adapter; a row
 * click passes the matching bean as a Serializable extra. Clicking the banner opens
 * Project_TrainActivity and closes this screen.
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
import com.account.adb.bean.BgTainBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.ProjectTrainSummaryAdbAdapter;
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

public class Project_TrainSummaryActivity extends BaseActivity {
    private VpRecyView recyclerView;
    private LinearLayout project_not_layout;
    private SharedPreferencesHelper preferences;
    private String token;
    /**
     * Assigned only in onSuccess, and the row click handler indexes into it by position.
     */
    private List<BgTainBean> adblist;
    private TextView tv_project_name;
    private TextView tv_project_number;

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_summary));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    public void initUI() {
        recyclerView = (VpRecyView) findViewById(R.id.project_recycleerview);
        project_not_layout = (LinearLayout) findViewById(R.id.project_not_layout);
        project_not_layout.setOnClickListener(this);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_project_number = (TextView) findViewById(R.id.tv_project_number);

    }

    @Override
    protected void initData() {
        // The token and the banner record both come from this preferences store.
        preferences=new SharedPreferencesHelper(this, "andabai");
        token = (String) preferences.getSharedPreference("token", "");
        // The request runs asynchronously, so the banner setup below runs before the list arrives.
        ADB_getRepords();//获取报告列表

        String trainbaogao = (String) preferences.getSharedPreference("Trainbaogao","");
        // An empty stored record hides the banner; otherwise it shows the project name and number
        // read from the JSON.
        if (StringUtils.isEmpty(trainbaogao)){
            project_not_layout.setVisibility(View.GONE);
        }else{
            project_not_layout.setVisibility(View.VISIBLE);
            // getString throws JSONException for a missing key, so the name can already be set
            // when reading the number fails.
            try {
                JSONObject jsonObject = new JSONObject(trainbaogao);
                tv_project_name.setText(jsonObject.getString("itemname"));
                tv_project_number.setText(jsonObject.getString("itemNo"));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View view, int position) {
                // The position is used directly as an index into adblist, the same list handed to
                // the adapter.
                BgTainBean bgTainBean = adblist.get(position);
                Bundle bundle = new Bundle();
                // Project_TrainDetailsActivity reads the bean back under this "bgtainbean" key.
                bundle.putSerializable("bgtainbean",bgTainBean);
                Intent intent = new Intent(Project_TrainSummaryActivity.this, Project_TrainDetailsActivity.class);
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
                // finish removes this screen, so pressing back from the training screen does not
                // come back here.
                ActivityUtil.startSpecActivity(this, Project_TrainActivity.class);
                finish();
                break;
        }
    }
    /**
     * 获取培训报告列表（类型 7）
     */
    public void ADB_getRepords(){
        // A local token is read again here and hides the field of the same name.
        String token = (String) preferences.getSharedPreference("token","");
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        // Page 1 with a limit of 200, so at most the first 200 reports are fetched and no later
        // page is requested.
        params.put("limit", "200");
        // "7" selects the training report type from the reports endpoint.
        CommonApi.ADB_getRepords("7",token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject =new JSONObject(response);
                    // The list is parsed from the response's "records" field; if that key is
                    // missing, the JSONException leaves adblist and the adapter as they were.
                    String records = jsonObject.getString("records");
                    adblist = gson.fromJson(records, new TypeToken<List<BgTainBean>>() {}.getType());
                    // Each success builds a new adapter and layout manager over the new list
                    // rather than updating an existing one.
                    ProjectTrainSummaryAdbAdapter projectTrainSummaryAdbAdapter = new ProjectTrainSummaryAdbAdapter(Project_TrainSummaryActivity.this,adblist);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Project_TrainSummaryActivity.this));
                    recyclerView.setAdapter(projectTrainSummaryAdbAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String mag) {
                // On failure the list stays empty.
                HCLogUtil.e(TAG, mag);
                // The failure message is logged and a short network-failure toast is shown.
                Toast.makeText(getApplicationContext(), R.string.common_network_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    protected int getLayoutId() {
        return R.layout.project_jobsummary_layout;
    }
}
