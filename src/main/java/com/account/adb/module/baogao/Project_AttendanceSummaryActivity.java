/*
 * Lists the attendance reports fetched from the server and opens one in
 * Project_AttendanceDetailsActivity when its row is tapped. initData loads the saved token and
 * starts the request. It shows a header with the item name and number only when a JSON string is
 * stored under "Attebdabcebaogao". The success callback replaces adblist and builds a new adapter
 * over it, and the row listener indexes that same list, so a tapped position maps to the bean
 * shown in that row. Tapping the header opens Project_AttendanceActivity and closes this screen.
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
import com.account.adb.bean.BgAttendanceBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.ProjectAttendSummaryAdbAdapter;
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

public class Project_AttendanceSummaryActivity extends BaseActivity {

    private VpRecyView recyclerView;
    /**
     * Filled only by the request's success callback; row positions from the recycler view index
     * into it.
     */
    private List<BgAttendanceBean> adblist;
    private LinearLayout project_not_layout;
    private TextView tv_project_name,tv_project_number;
    private SharedPreferencesHelper preferences;
    private String token;
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_summary));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    public void initUI() {
        recyclerView =(VpRecyView) findViewById(R.id.project_recycleerview);
        project_not_layout =(LinearLayout) findViewById(R.id.project_not_layout);
        project_not_layout.setOnClickListener(this);
        tv_project_name = (TextView)findViewById(R.id.tv_project_name);
        tv_project_number = (TextView)findViewById(R.id.tv_project_number);
    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(Project_AttendanceSummaryActivity.this, "andabai");
        token = (String) preferences.getSharedPreference("token", "");
        ADB_getRepords();
        // The stored value is a JSON object with itemName and itemNo. If either key is missing,
        // getString throws, and the header stays visible with only the text set before the
        // failure.
        String attendancebaogao = (String) preferences.getSharedPreference("Attebdabcebaogao", "");
        if (StringUtils.isEmpty(attendancebaogao))
        {
            project_not_layout.setVisibility(View.GONE);
        }else{
            project_not_layout.setVisibility(View.VISIBLE);

            try{
                JSONObject jsonObject =new JSONObject(attendancebaogao);
                    tv_project_name.setText(jsonObject.getString("itemName"));
                    tv_project_number.setText(jsonObject.getString("itemNo"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Each tap passes the whole bean under "bgJobBean", the key the details screen reads back.
        recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View view, int position) {

                BgAttendanceBean bgAttendanceBean =  adblist.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bgJobBean", bgAttendanceBean);
                Intent intent = new Intent(Project_AttendanceSummaryActivity.this, Project_AttendanceDetailsActivity.class);
                intent.putExtras(bundle);
                Project_AttendanceSummaryActivity.this.startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The header leads back to Project_AttendanceActivity, and finish removes this list
            // from the back stack.
            case R.id.project_not_layout:
                ActivityUtil.startSpecActivity(this, Project_AttendanceActivity.class);
                finish();
                break;
        }
    }
    /**
     * 获取考勤提交记录列表
     */
    public void ADB_getRepords() {
        String token =(String) preferences.getSharedPreference("token", "");
        HashMap<String, String> params = new HashMap<>();
        // Page 1 with a limit of 200 asks for up to 200 records in one request; nothing here
        // requests later pages.
        params.put("page", "1");
        params.put("limit", "200");

        CommonApi.ADB_getRepords("11", token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                HCLogUtil.e(TAG, s);
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(s );
                    // The body's "records" array is parsed by Gson as a List<BgAttendanceBean>. A
                    // body without that key throws JSONException, which is only logged, so the
                    // previous adapter stays in place.
                    String records = jsonObject.getString("records");
                    adblist = gson.fromJson(records, new TypeToken<List<BgAttendanceBean>>() {
                    }.getType());
                        // A fresh adapter and layout manager are set on each success, so the rows
                        // shown always match the current adblist.
                        ProjectAttendSummaryAdbAdapter myAdapter = new ProjectAttendSummaryAdbAdapter(Project_AttendanceSummaryActivity.this,adblist);
                        recyclerView.setLayoutManager(new LinearLayoutManager(Project_AttendanceSummaryActivity.this));
                        recyclerView.setAdapter(myAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                // The list keeps its previous content, or stays empty on the first load.
                HCLogUtil.e(TAG, errorMsg);
                Toast.makeText(getApplicationContext(), R.string.common_network_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected int getLayoutId() {
        // Supplies the layout holding the recycler view, the header layout and its two text views.
        return R.layout.project_jobsummary_layout;
    }
}
