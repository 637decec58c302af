/*
 * Lists the inspection reports fetched from the server and offers a shortcut back to the
 * inspection form when a saved draft exists. initViews sets up the title bar and binds the views
 * through initUI. initData then reads the stored token, starts ADB_getRepords, and shows or hides
 * the draft banner based on the "Inspection" preference. The network callback fills adblist and
 * attaches the adapter, and the pager click listener reads that same list by position to open
 * Project_InspectionDetailsActivity. initData needs initUI to have bound the views first.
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
import com.account.adb.bean.BgInsoectionBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.ProjectInspectionSummaryAdbAdapter;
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

public class Project_InspectionSummaryActivity extends BaseActivity {

    private SharedPreferencesHelper preferences;
    private String token;
    private LinearLayout project_not_layout;
    private VpRecyView recyclerView;
    private TextView tv_project_name,tv_project_number;
    /**
     * Holds the parsed records. It is assigned only in onSuccess, and both the adapter and the
     * click listener index into it.
     */
    private List<BgInsoectionBean> adblist;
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
        // The activity itself handles the click, and onClick sends this id to the inspection form.
        project_not_layout.setOnClickListener(this);
        tv_project_name  = (TextView) findViewById(R.id.tv_project_name);
        tv_project_number = (TextView) findViewById(R.id.tv_project_number);

    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this,"andabai");
         token = (String) preferences.getSharedPreference("token","");
        // The request is asynchronous, so the draft banner below is set up before any records
        // arrive.
        ADB_getRepords();

        String inspection = (String) preferences.getSharedPreference("Inspection","");
        // An empty preference means there is no saved draft, so the banner is hidden and its click
        // path can't be reached.
        if(StringUtils.isEmpty(inspection)){
            project_not_layout.setVisibility(View.GONE);
        }else {
            project_not_layout.setVisibility(View.VISIBLE);
            try {
                // A draft without "itemname" or "itemNo" throws here. The banner stays visible,
                // but its text views keep their layout text.
                JSONObject jsonObject = new JSONObject(inspection);
                tv_project_name.setText(jsonObject.getString("itemname"));
                tv_project_number.setText(jsonObject.getString("itemNo"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View v, int position) {
                // position indexes adblist as last set by onSuccess, which is the same list given
                // to the adapter. The bean is sent under the "bgJobBean" key, the same key the job
                // and police screens use.
                BgInsoectionBean bean = adblist.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bgJobBean",bean);
                Intent intent = new Intent(Project_InspectionSummaryActivity.this, Project_InspectionDetailsActivity.class);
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
                //还未填写巡检报告 进入巡检报告
                ActivityUtil.startSpecActivity(Project_InspectionSummaryActivity.this, Project_InspectionActivity.class);
                // Finishing removes this list from the back stack, so leaving the form does not
                // come back here.
                finish();
                break;
        }
    }

    public void ADB_getRepords(){
        // Reads the token from preferences itself instead of using the token field.
        String token = (String) preferences.getSharedPreference("token","");
        HashMap<String, String> params = new HashMap<>();
        // Only page 1, with up to 200 records, is requested, and nothing here asks for later
        // pages.
        params.put("page", "1");
        params.put("limit", "200");
        // "3" is the only argument that differs from the calls in the job ("1") and police ("9")
        // summary screens.
        CommonApi.ADB_getRepords("3",token, params, new VolleyHttpCallback<String>() {


            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG,data);
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(data);
                    // A response without a "records" key throws JSONException, which is only
                    // printed, so the previous list and adapter stay in place.
                    String records = jsonObject.getString("records");
                    adblist = gson.fromJson(records, new TypeToken<List<BgInsoectionBean>>() {
                    }.getType());

                    ProjectInspectionSummaryAdbAdapter adapter = new ProjectInspectionSummaryAdbAdapter(Project_InspectionSummaryActivity.this,adblist);
                    // A new adapter and layout manager are attached on every successful response,
                    // replacing any earlier ones.
                    recyclerView.setLayoutManager(new LinearLayoutManager(Project_InspectionSummaryActivity.this));
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                // The list stays as it was.
                HCLogUtil.e(TAG,msg);
                Toast.makeText(getApplicationContext(), R.string.common_network_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
