/*
 * Shows the security-management menu, where six fixed buttons and a server-loaded list both open
 * the same six report screens. initData reads the saved token, requests the guard report list and
 * installs a row-click listener that maps each loaded item's id to a screen. The adblist field is
 * filled only when that request succeeds with code "0", so row clicks depend on that callback
 * having run. Button taps go through onClick, which first defers to BaseActivity.
 */
package com.account.adb.module.menu;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.ProjectBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.ProjectAdbAdapter;
import com.account.adb.module.baogao.Project_AttendanceActivity;
import com.account.adb.module.baogao.Project_EventActivity;
import com.account.adb.module.baogao.Project_InspectionActivity;
import com.account.adb.module.baogao.Project_JobActivity;
import com.account.adb.module.baogao.Project_PoliceActivity;
import com.account.adb.module.baogao.Project_TrainActivity;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 *  @Description  : 功能描述 安保管理
 */
public class Menu_securityActivity extends BaseActivity {

    /**
     * Created over the shared "andabai" preference file in initData and read only for the login
     * token.
     */
    private SharedPreferencesHelper preferences;
    private VpRecyView recyclerView;
    /**
     * Filled from the server response; the click listener indexes it by adapter position, so
     * positions follow the order the server returned.
     */
    public List<ProjectBean> adblist;

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_security));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_security_layout;
    }

    public void initUI() {
        findViewById(R.id.project_job).setOnClickListener(this);
        findViewById(R.id.project_inspection).setOnClickListener(this);
        findViewById(R.id.project_event).setOnClickListener(this);
        findViewById(R.id.project_training).setOnClickListener(this);
        findViewById(R.id.project_report).setOnClickListener(this);
        findViewById(R.id.project_security).setOnClickListener(this);
        recyclerView = findViewById(R.id.project_recycleerview);
    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this, "andabai");
        ADB_getGuardRepordsList();
        // Item ids 1, 3, 5, 7, 9 and 11 open the job, inspection, event, training, police and
        // attendance screens, matching the six buttons; an item with any other id, for example 2,
        // does nothing.
        recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
            @Override
            public void onPagerClick(View v, int position) {
                if(adblist.get(position).getId()==1){
                    ActivityUtil.startSpecActivity(Menu_securityActivity.this, Project_JobActivity.class);
                }else if(adblist.get(position).getId()==3){
                    ActivityUtil.startSpecActivity(Menu_securityActivity.this, Project_InspectionActivity.class);
                }else if(adblist.get(position).getId()==5){
                    ActivityUtil.startSpecActivity(Menu_securityActivity.this, Project_EventActivity.class);
                }else if(adblist.get(position).getId()==7){
                    ActivityUtil.startSpecActivity(Menu_securityActivity.this, Project_TrainActivity.class);
                }else if(adblist.get(position).getId()==9){
                    ActivityUtil.startSpecActivity(Menu_securityActivity.this, Project_PoliceActivity.class);
                }else if(adblist.get(position).getId()==11){
                    ActivityUtil.startSpecActivity(Menu_securityActivity.this, Project_AttendanceActivity.class);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles its shared views, such as the title bar, before the page's own
        // buttons are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.project_job:
                ActivityUtil.startSpecActivity(this, Project_JobActivity.class);
                break;
            case R.id.project_inspection:
                ActivityUtil.startSpecActivity(this, Project_InspectionActivity.class);
                break;
            case R.id.project_event:
                ActivityUtil.startSpecActivity(this, Project_EventActivity.class);
                break;
            case R.id.project_training:
                ActivityUtil.startSpecActivity(this, Project_TrainActivity.class);
                break;
            case R.id.project_report:
                ActivityUtil.startSpecActivity(this, Project_PoliceActivity.class);
                break;
            case R.id.project_security:
                ActivityUtil.startSpecActivity(this, Project_AttendanceActivity.class);
                break;
        }
    }

    public void ADB_getGuardRepordsList() {
        // Falls back to an empty string when no token has been saved; the request is still sent
        // with it.
        String token = (String) preferences.getSharedPreference("token","");
        CommonApi.ADB_getGuardRepordsList(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HCLogUtil.e(TAG, data);
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(data);
                    // getString turns a numeric code into text, so both 0 and "0" pass; any other
                    // code shows the server's msg as a toast and leaves the list unchanged.
                    if ("0".equals(json.getString("code"))) {
                        String records = json.getString("data");
                        // The data field is a JSON array parsed into ProjectBean objects, and a
                        // new adapter and layout manager are set on every successful load.
                        adblist = gson.fromJson(records, new TypeToken<List<ProjectBean>>() {
                        }.getType());
                        ProjectAdbAdapter adapter = new ProjectAdbAdapter(Menu_securityActivity.this, adblist);
                        recyclerView.setLayoutManager(new LinearLayoutManager(Menu_securityActivity.this));
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtils.showToast(Menu_securityActivity.this, json.getString("msg"));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key only prints the stack trace, and the screen
                    // keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String data) {
                // A network failure is only logged; the user sees no message.
                HCLogUtil.e(TAG, data);
            }
        });
    }

}
