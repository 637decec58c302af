/*
 * Lists special-event reports and links each one to its detail screen. initData reads the token
 * and starts the asynchronous ADB_getRepords request. It also fills a header banner from a JSON
 * string saved in preferences, and registers the item-click handler. When the request succeeds,
 * the callback parses the "records" array into adblist and attaches a new adapter built on that
 * list. Clicking an item sends the matching BgEventBean to Project_EventDetailsActivity; clicking
 * the banner opens Project_EventActivity and closes this screen.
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
import com.account.adb.bean.BgEventBean;
import com.account.adb.custom.VpRecyView;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.adapter.ProjectEventSummaryAdbAdapter;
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

/** 项目报告
 *
 */
public class Project_EventSummaryActivity extends BaseActivity {
    private VpRecyView recyclerView;
    private SharedPreferencesHelper preferences;
    private String token;
    /**
     * Set only in the success callback. The adapter is attached there too, so list items, and the
     * clicks that index into this list, exist only once it is filled.
     */
    private List<BgEventBean> adblist;
    private LinearLayout project_not_layout;
    private TextView tv_project_name ;
    private TextView tv_project_number ;

        @Override
        protected void initViews() {
            initTitle(getResources().getString(R.string.Presentation_summary));
            setvisible();
            setLeftImage(R.drawable.ic_reture);
            initUI();
        }


        public void initUI() {
            //获取布局
            recyclerView = (VpRecyView) findViewById(R.id.project_recycleerview);

            project_not_layout = (LinearLayout) findViewById(R.id.project_not_layout);
            project_not_layout.setOnClickListener(this);

            tv_project_name = (TextView) findViewById(R.id.tv_project_name);
            tv_project_number = (TextView) findViewById(R.id.tv_project_number);
        }

        @Override
        protected void initData() {

            preferences = new SharedPreferencesHelper(this, "andabai");
            token = (String) preferences.getSharedPreference("token", "");

            // The request runs asynchronously. The banner and the click listener below are set up
            // while it is still in flight.
            ADB_getRepords();

            // The default empty string is what comes back when nothing was saved under
            // "Enentpreferences"; in that case the banner is hidden.
            String resultStr = (String) preferences.getSharedPreference("Enentpreferences",  "");
            if (StringUtils.isEmpty(resultStr)){
                project_not_layout.setVisibility(View.GONE);
            }else{
                project_not_layout.setVisibility(View.VISIBLE);
                // Reads the keys "itemname" and "itemNo". If one is missing, getString throws and
                // the catch leaves the banner visible, with the name already set but not the
                // number.
                try{
                    JSONObject result = new JSONObject(resultStr);
                    tv_project_name.setText(result.getString("itemname"));
                    tv_project_number.setText(result.getString("itemNo"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            recyclerView.setOnPagerClickListener(new VpRecyView.onPagerClickListener() {
                @Override
                public void onPagerClick(View view, int pos) {
                    // pos is the index of the tapped item in the adapter. The adapter was built
                    // from this same adblist, so the index matches. The bean is passed under
                    // "Eventbean", the key Project_EventDetailsActivity reads.
                    BgEventBean bean= adblist.get(pos);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Eventbean",bean);
                    Intent intent = new Intent(Project_EventSummaryActivity.this, Project_EventDetailsActivity.class);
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
                ActivityUtil.startSpecActivity(Project_EventSummaryActivity.this, Project_EventActivity.class);
                // Finishing this screen removes it from the back stack, so pressing back from
                // Project_EventActivity does not return to it.
                finish();
                break;

        }
    }


    public void ADB_getRepords(){
        // The token is read again from preferences. This local variable hides the field of the
        // same name.
        String token = (String) preferences.getSharedPreference("token", "");
        final HashMap<String, String> hashMap = new HashMap<>();
        // Asks only for page 1 with a limit of 200, so at most the first 200 records are shown; no
        // later pages are requested.
        hashMap.put("page", "1");
        hashMap.put("limit", "200");
        CommonApi.ADB_getRepords("5", token, hashMap, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                HCLogUtil.e(TAG, s);
                Gson gson = new Gson();
                try {
                    JSONObject jsonobject = new JSONObject(s);
                    // If the response has no "records" key, a JSONException is thrown and caught.
                    // adblist and the adapter then stay as they were.
                    String records = jsonobject.getString("records");
                    adblist = gson.fromJson(records, new TypeToken<List<BgEventBean>>() {
                    }.getType());

                    // Each success builds a new adapter and a new layout manager on the freshly
                    // parsed list.
                    ProjectEventSummaryAdbAdapter adbAdapter = new ProjectEventSummaryAdbAdapter(Project_EventSummaryActivity.this,adblist);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Project_EventSummaryActivity.this));
                    recyclerView.setAdapter(adbAdapter);
                }catch (JSONException exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG, error);
                // On failure the error is logged and a toast is shown; the list is left as it was.
                Toast.makeText(getApplicationContext(), R.string.common_network_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


        /**
         * Layout holding the recycler view, the banner and its two text views.
         */
        @Override
        protected int getLayoutId() {
            return R.layout.project_jobsummary_layout;
        }
 }
