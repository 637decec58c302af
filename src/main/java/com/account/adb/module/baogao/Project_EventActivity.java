/*
 * Drives the special event report form: initData restores a draft saved as JSON in shared
 * preferences, fills any empty time or address fields with defaults, then loads the project list
 * from the server. That list feeds both a popup spinner on the project name and a prefix-filtered
 * autocomplete field, and either one sets projectid, name and number. Leaving through the left
 * title button or the back key writes the form back into the same draft key, and a successful
 * submit in ADB_especiallyReport removes it. The shared field baogaotime tells the date picker
 * which of the three time fields to write. initData relies on the views that initUI looks up.
 */
package com.account.adb.module.baogao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.custom.InternetSpinerPopWindow;
import com.account.adb.custom.datepicker.CustomDatePicker;
import com.account.adb.custom.datepicker.DateFormatUtils;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.module.home.ASQ_BaiduPOIActivity;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Project_EventActivity extends BaseActivity {
    private  TextView baogao_project_name,baogao_project_number,aogao_project_people,baogao_Project_data,baogao_Project_phone,baogao_Project_address,
            projec_Happen_time,project_Especially_address,project_baogao_time,project_daochang_time,baogao_project_shiyou,baogao_Project_beizhu;
    private CheckBox checkBox1,checkBox2,checkBox3,checkBox4,checkBox5,checkBox6,checkBox7,checkBox8,checkBox9;
    /**
     * projectid 0 means no project is chosen yet, and the list request then picks the first
     * project. baogaotime is 1, 2 or 3 for the happen, baogao and daochang time fields. itemindex
     * is the last spinner position, handed to each new popup.
     */
    private int itemindex=0,projectid=0,baogaotime=1;private List<ProjectNameBean>projectlist;private String token;private SharedPreferencesHelper preferences;
    /**
     * screenW is static and is rewritten on every layout pass of the project name view; it becomes
     * the popup width.
     */
    public static int screenW; private BDLocationUtils bdLocationUtils;private Button project_job_baocun;private CustomDatePicker mTimerPicker;
    /**
     * datalist always points at the list the autocomplete adapter is currently showing, so a click
     * position indexes the row the user saw.
     */
    private LayoutInflater inflater;List<ProjectNameBean>datalist;private AutoCompleteTextView atv_content;
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_Special_Event_Report));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        setRightTv(getResources().getString(R.string.Presentation_summary));
        initUI();
        inflater=LayoutInflater.from(this);
    }

    public void initUI(){
        atv_content=(AutoCompleteTextView)findViewById(R.id.atv_content);
        atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes datalist, which publishResults swaps for the filtered list, so
                // it matches the visible suggestion rather than the full project list.
                ProjectNameBean bean=datalist.get(position);
                atv_content.setText(bean.getItemName());
                baogao_project_name.setText(bean.getItemName());
                baogao_project_number.setText(bean.getItemNumber());
                projectid=bean.getId();
            }
        });
        project_job_baocun=(Button)findViewById(R.id.project_job_baocun);
        project_job_baocun.setOnClickListener(this);
        baogao_project_name = findViewById(R.id.baogao_project_name);
        baogao_project_name.setOnClickListener(this);
        // The listener is never removed, so screenW follows the view's width through every later
        // layout pass.
        baogao_project_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screenW = baogao_project_name.getWidth();
            }
        });
        baogao_project_number = findViewById(R.id.baogao_project_number);
        aogao_project_people = findViewById(R.id.baogao_project_people);
        baogao_Project_data = findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = findViewById(R.id.baogao_Project_phone);
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address = findViewById(R.id.baogao_Project_address);

        // checkBox1 to checkBox9 stand for event type codes 1 to 9, in that order, in both the
        // draft and the submitted report.
        checkBox1=findViewById(R.id.checkBox1);
        checkBox2=findViewById(R.id.checkBox2);
        checkBox3=findViewById(R.id.checkBox3);
        checkBox4=findViewById(R.id.checkBox4);
        checkBox5=findViewById(R.id.checkBox5);
        checkBox6=findViewById(R.id.checkBox6);
        checkBox7=findViewById(R.id.checkBox7);
        checkBox8=findViewById(R.id.checkBox8);
        checkBox9=findViewById(R.id.checkBox9);

        projec_Happen_time = findViewById(R.id.projec_Happen_time);
        projec_Happen_time.setOnClickListener(this);
        project_Especially_address = findViewById(R.id.project_Especially_address);
        project_Especially_address.setOnClickListener(this);
        project_baogao_time = findViewById(R.id.project_baogao_time);
        project_baogao_time.setOnClickListener(this);
        project_daochang_time = findViewById(R.id.project_daochang_time);
        project_daochang_time.setOnClickListener(this);
        baogao_project_shiyou = findViewById(R.id.baogao_Project_shiyou);
        baogao_Project_beizhu = findViewById(R.id.baogao_Project_beizhu3);

    }

    @Override
    protected void initData() {
        // Location starts here and is stopped in onDestroy. The address text takes whatever
        // Const.CITY holds at this moment.
        bdLocationUtils=new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();
        baogao_Project_address.setText(Const.CITY);
        preferences=new SharedPreferencesHelper(this,"andabai");
        // The token is read once for the list request; ADB_especiallyReport reads it again from
        // preferences.
        token=(String) preferences.getSharedPreference("token","");
        String Enentpreferences=(String)preferences.getSharedPreference("Enentpreferences","");
        // If the draft is missing or malformed, or lacks a key, the catch below ends the restore
        // at that point. Fields set before the failing key keep their restored values.
        try {
             JSONObject object=new JSONObject(Enentpreferences);
            // The draft stores itemId as a number; getString turns it into text, for example 12
            // becomes "12", and parseInt reads it back.
            projectid=Integer.parseInt(object.getString("itemId"));
            baogao_project_name.setText(object.getString("itemname"));
            baogao_project_number.setText(object.getString("itemNo"));
            String eventtype=(object.getString("eventType"));
            // The saved format can start with a comma. With boxes 2 and 5 ticked it is ",2,5",
            // which splits into "", "2", "5"; the empty piece is skipped. Codes outside 1 to 9
            // tick nothing, and a non-numeric piece throws and ends the restore.
            String[]type=eventtype.split(",");
            for (String values:type){
                if (StringUtils.isEmpty(values)) continue;
                 if (Integer.parseInt(values)==1){
                     checkBox1.setChecked(true);
                }else if (Integer.parseInt(values)==2){
                     checkBox2.setChecked(true);
                 }else if (Integer.parseInt(values)==3){
                     checkBox3.setChecked(true);
                 }else if (Integer.parseInt(values)==4){
                     checkBox4.setChecked(true);
                 }else if (Integer.parseInt(values)==5){
                     checkBox5.setChecked(true);
                }else if (Integer.parseInt(values)==6){
                     checkBox6.setChecked(true);
                 }else if (Integer.parseInt(values)==7){
                     checkBox7.setChecked(true);
                 }else if (Integer.parseInt(values)==8){
                     checkBox8.setChecked(true);
                 }else if (Integer.parseInt(values)==9){
                     checkBox9.setChecked(true);
                 }
            }
            projec_Happen_time.setText(object.getString("eventTime"));
            project_Especially_address.setText(object.getString("eventAddress"));
            project_baogao_time.setText(object.getString("presentationTime"));
            project_daochang_time.setText(object.getString("attendanceTime"));
            baogao_project_shiyou.setText(object.getString("treatmentProcess"));
            baogao_Project_beizhu.setText(object.getString("dsc"));
        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs after the draft restore, so the creation time always ends up as the current
        // time; the three event times and the event address take the current time and Const.CITY
        // only where no draft filled them.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now = new Date(System.currentTimeMillis());
        baogao_Project_data.setText(df.format(now));
        // The reporter name always comes from the stored username, never from the draft.
        aogao_project_people.setText((String)preferences.getSharedPreference("username",""));
        if (StringUtils.isEmpty(projec_Happen_time.getText().toString())) projec_Happen_time.setText(df.format(now));
        if (StringUtils.isEmpty(project_daochang_time.getText().toString())) project_daochang_time.setText(df.format(now));
        if (StringUtils.isEmpty(project_baogao_time.getText().toString())) project_baogao_time.setText(df.format(now));
        if (StringUtils.isEmpty(project_Especially_address.getText().toString())) project_Especially_address.setText(Const.CITY);
        // This runs after the draft restore, so a projectid taken from the draft stops the
        // response from replacing the project with the first one in the list.
        ADB_getGuardItemsList();
    }

    @Override
    protected void onLeftClicked() {
        super.onLeftClicked();
        try {
            // Snapshots the form under the same keys initData reads back. itemId is stored as an
            // int, and createTime is saved even though initData overwrites it.
            HashMap<String,Object>map=new HashMap<>();
            map.put("itemname",baogao_project_name.getText().toString());
            map.put("itemId",projectid);
            map.put("itemNo",baogao_project_number.getText().toString());
            // The first ticked code is written without a comma and the later ones with a leading
            // comma. Boxes 1 and 3 give "1,3"; boxes 2 and 5 give ",2,5", which the restore loop
            // copes with.
            StringBuffer sb=new StringBuffer("");
            if (checkBox1.isChecked()) sb.append("1");
            if (checkBox2.isChecked()) sb.append(",2");
            if (checkBox3.isChecked()) sb.append(",3");
            if (checkBox4.isChecked()) sb.append(",4");
            if (checkBox5.isChecked()) sb.append(",5");
            if (checkBox6.isChecked()) sb.append(",6");
            if (checkBox7.isChecked()) sb.append(",7");
            if (checkBox8.isChecked()) sb.append(",8");
            if (checkBox9.isChecked()) sb.append(",9");
            map.put("eventType",sb.toString());
            map.put("eventTime",projec_Happen_time.getText().toString());
            map.put("eventAddress",project_Especially_address.getText().toString());
            map.put("presentationTime",project_baogao_time.getText().toString());
            map.put("attendanceTime",project_daochang_time.getText().toString());
            map.put("treatmentProcess",baogao_project_shiyou.getText().toString());
            map.put("dsc",baogao_Project_beizhu.getText().toString());
            map.put("createTime",baogao_Project_data.getText().toString());
            JSONObject jsonObject=new JSONObject(map);
            // Overwrites any earlier draft, so the latest exit always wins.
            preferences.put("Enentpreferences",jsonObject.toString());
       }catch (Exception e){
           e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            // Saves the same draft as onLeftClicked, with identical keys, so either way of leaving
            // restores alike.
            HashMap<String,Object>map=new HashMap<>();
            map.put("itemname",baogao_project_name.getText().toString());
            map.put("itemId",projectid);
            map.put("itemNo",baogao_project_number.getText().toString());
            StringBuffer sb=new StringBuffer("");
            if (checkBox1.isChecked()) sb.append("1");
            if (checkBox2.isChecked()) sb.append(",2");
            if (checkBox3.isChecked()) sb.append(",3");
            if (checkBox4.isChecked()) sb.append(",4");
            if (checkBox5.isChecked()) sb.append(",5");
            if (checkBox6.isChecked()) sb.append(",6");
            if (checkBox7.isChecked()) sb.append(",7");
            if (checkBox8.isChecked()) sb.append(",8");
            if (checkBox9.isChecked()) sb.append(",9");
            map.put("eventType",sb.toString());
            map.put("eventTime",projec_Happen_time.getText().toString());
            map.put("eventAddress",project_Especially_address.getText().toString());
            map.put("presentationTime",project_baogao_time.getText().toString());
            map.put("attendanceTime",project_daochang_time.getText().toString());
            map.put("treatmentProcess",baogao_project_shiyou.getText().toString());
            map.put("dsc",baogao_Project_beizhu.getText().toString());
            map.put("createTime",baogao_Project_data.getText().toString());
            JSONObject jsonObject=new JSONObject(map);
            preferences.put("Enentpreferences",jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_eventlayout;
    }

    @Override
    protected void onRightTextClicked() {
        super.onRightTextClicked();
        // Opens the summary screen without saving a draft first.
        ActivityUtil.startSpecActivity(this, Project_EventSummaryActivity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch  (v.getId()){
            case R.id.baogao_project_name:
                // A new popup is built on each open from the current projectlist, which stays null
                // until the list request succeeds.
                mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(this, projectlist, itemClickListener,itemindex);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(screenW);
                mSpinerPopWindow.showAsDropDown(baogao_project_name, 0, 1);
               // The arrow points up while the popup is open; dismissListener turns it back down.
               setTextImage(R.drawable.list_drop_up);
                break;
            case  R.id.project_job_baocun:
                   ADB_especiallyReport();
                break;
            case R.id.baogao_Project_phone:
               Intent intent=new Intent(Intent.ACTION_DIAL);
               // Hyphens are removed before the dial URI is built, so "12-34" dials "tel:1234".
               String phonenumber=baogao_Project_phone.getText().toString().replace("-","");
               intent.setData(Uri.parse("tel:"+phonenumber));
               startActivity(intent);
                break;
            case R.id.projec_Happen_time:
                 // initTimerPicker first writes the current time into the chosen field, so show
                 // receives that new text rather than the field's earlier value.
                 baogaotime=1;initTimerPicker();mTimerPicker.show(projec_Happen_time.getText().toString());break;
            case R.id.project_baogao_time:
                baogaotime=2;initTimerPicker();mTimerPicker.show(project_baogao_time.getText().toString());break;
            case R.id.project_daochang_time:
                baogaotime=3;initTimerPicker();mTimerPicker.show(project_daochang_time.getText().toString());break;
            case R.id.project_Especially_address:
                Intent intent1=new Intent(this,ASQ_BaiduPOIActivity.class);
                // Request code 4 marks the address picker; onActivityResult acts only on that code
                // with result code 2.
                startActivityForResult(intent1,4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==4&&resultCode==2){
            // Only the "address" extra is read, and it replaces the event address text.
            String address=data.getStringExtra("address");
            project_Especially_address.setText(address);
        }
    }

    /**
     * Replaced each time the popup opens and again after each selection.
     */
    private InternetSpinerPopWindow mSpinerPopWindow;  @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client that initData started, so updates stop once the screen is
        // gone.
        bdLocationUtils.mLocationClient.stop();
    }

    private void setTextImage(int resid) {  //设置TextView右侧drawable箭头
        Drawable drawable = getResources().getDrawable(resid);
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the arrow
        // would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baogao_project_name.setCompoundDrawables(null, null, drawable, null);
    }

    //这里是创建PopupWindow消失监听对象，重置图标方向
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        public void onDismiss() {
            setTextImage(R.drawable.list_drop_down);
        }
    };

    // 条目点击事件
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissing first fires dismissListener, which resets the arrow. The choice then sets
            // name, number and projectid, the same three values an autocomplete pick sets.
            mSpinerPopWindow.dismiss();
            baogao_project_name.setText(projectlist.get(position).getItemName());
            baogao_project_number.setText(projectlist.get(position).getItemNumber());
            projectid=projectlist.get(position).getId();
            itemindex = position;
            // A fresh popup is prepared with the new itemindex, though the next name click builds
            // another one anyway.
            mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(Project_EventActivity.this, projectlist, itemClickListener,itemindex);
            mSpinerPopWindow.setOnDismissListener(dismissListener);
        }
    };

    private void initTimerPicker() {
        // beginTime is the current time. It is written into the target field before the picker
        // opens, so opening the picker already changes the field even if the user then cancels.
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);String endTime ="2030-10-17 18:00";
       if (baogaotime==1){
            projec_Happen_time.setText(beginTime);
       }else if (baogaotime==2){
           project_baogao_time.setText(beginTime);
       }else {
           project_daochang_time.setText(beginTime);
       }
        // The callback reads baogaotime when a time is picked, not when the picker is built. Any
        // value other than 1 or 2 writes to the daochang field.
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                if (baogaotime==1){
                    projec_Happen_time.setText(DateFormatUtils.long2Str(timestamp, true));
                }else if (baogaotime==2){
                    project_baogao_time.setText(DateFormatUtils.long2Str(timestamp, true));
                }else {
                    project_daochang_time.setText(DateFormatUtils.long2Str(timestamp, true));
                }
            }
        }, "2018-10-17 18:00", endTime);
        // The picker can be cancelled, offers hours and minutes, loops its wheels and animates.
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }
    public void ADB_getGuardItemsList() {
        // On code "0" the data array becomes projectlist. If no draft project was restored, the
        // first entry becomes the default project.
        CommonApi.ADB_getGuardItemsList(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG,response);
                Gson gson=new Gson();
                try {
                     JSONObject jsonObject=new JSONObject(response);
                    if ("0".equals(jsonObject.getString("code"))){
                        String data=jsonObject.getString("data");
                        projectlist=gson.fromJson(data,new TypeToken<List<ProjectNameBean>>(){}.getType());
                        if (projectlist.size()>0){
                            if (projectid==0) {
                                baogao_project_name.setText(projectlist.get(0).getItemName());
                                baogao_project_number.setText(projectlist.get(0).getItemNumber());
                                projectid = projectlist.get(0).getId();
                            }
                        }
                        // datalist and the adapter start on the full list, and the filter later
                        // narrows both together.
                        datalist=projectlist;
                        MyAdapter adapter=new MyAdapter(projectlist);
                        atv_content.setAdapter(adapter);
                        // A threshold of 1 starts suggesting after one typed character, and the
                        // focus listener opens the full list on focus even before typing.
                        atv_content.setThreshold(1);
                        atv_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) { if (hasFocus)
                                atv_content.showDropDown();
                            }
                        });
                    }else ToastUtils.showToast(Project_EventActivity.this,jsonObject.getString("msg"));
                }catch (Exception e){
                    // Parse errors are only printed, so the form stays usable with no project
                    // list.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // A network failure is only logged, and the project list stays null.
                HCLogUtil.e(TAG,error);
            }
        });
    }
    public void ADB_especiallyReport() {
        // Builds eventType the same way the draft save does, for example ",2,5" for boxes 2 and 5.
        StringBuffer sb=new StringBuffer("");
        if (checkBox1.isChecked()) sb.append("1");
        if (checkBox2.isChecked()) sb.append(",2");
        if (checkBox3.isChecked()) sb.append(",3");
        if (checkBox4.isChecked()) sb.append(",4");
        if (checkBox5.isChecked()) sb.append(",5");
        if (checkBox6.isChecked()) sb.append(",6");
        if (checkBox7.isChecked()) sb.append(",7");
        if (checkBox8.isChecked()) sb.append(",8");
        if (checkBox9.isChecked()) sb.append(",9");

        String token=(String)preferences.getSharedPreference("token","");
        // Sends the same keys as the draft except itemname; the server gets only the project id
        // and number.
        HashMap map=new HashMap<>();
        map.put("itemId",projectid);
        map.put("itemNo",baogao_project_number.getText().toString());
        map.put("eventType",sb.toString());
        map.put("eventTime",projec_Happen_time.getText().toString());
        map.put("eventAddress",project_Especially_address.getText().toString());
        map.put("presentationTime",project_baogao_time.getText().toString());
        map.put("attendanceTime",project_daochang_time.getText().toString());
        map.put("treatmentProcess",baogao_project_shiyou.getText().toString());
        map.put("dsc",baogao_Project_beizhu.getText().toString());
        map.put("createTime",baogao_Project_data.getText().toString());

        CommonApi.ADB_especiallyReport(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG,response);
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // On success the draft is removed and the screen closes, so the next visit
                    // starts blank apart from the defaults. Otherwise the form stays open with the
                    // server's message.
                    if (jsonObject.getString("code").equals("0")){
                        preferences.remove("Enentpreferences");
                        finish();
                    }else ToastUtils.showToast(Project_EventActivity.this,jsonObject.getString("msg"));
                }catch (JSONException e){
                    e.printStackTrace();
                    ToastUtils.showToast(Project_EventActivity.this,getString(R.string.reports_submit_failed));
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG,error);
                ToastUtils.showToast(Project_EventActivity.this,getString(R.string.reports_submit_failed));
            }
        });
    }

    /**
     * Suggestion adapter for the autocomplete field. It shows mList, which its filter replaces
     * with the rows matching the typed prefix.
     */
    private class MyAdapter extends BaseAdapter implements Filterable {
        private List<ProjectNameBean>mList;private ArrayList<ProjectNameBean> mUnfilteredData;
        public MyAdapter(List<ProjectNameBean>data){
            this.mList=data;
        }

        @Override
        public int getCount() {
            return mList.size();
        }
        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids change whenever the filtered list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused through the ViewHolder kept in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.history_account_cell, null);
                holder.tvName = (TextView) convertView
                        .findViewById(R.id.main_account_address);
                holder.main_account_status = (ImageView) convertView
                        .findViewById(R.id.main_account_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(mList.get(position).getItemName());
            // The status icon is hidden on every bind, since a reused row could otherwise show it.
            holder.main_account_status.setVisibility(View.GONE);

            return convertView;
        }
        private class ViewHolder {
            private ImageView main_account_status;
            private TextView tvName;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults result = new FilterResults();
                    if (mUnfilteredData == null) {
                        mUnfilteredData = new ArrayList<>(projectlist);
                    }
                    List<ProjectNameBean> newValues = new ArrayList<ProjectNameBean>();
                    // Matching always runs over the full projectlist rather than the current
                    // mList, so deleting characters widens results again. The prefix test is
                    // case-sensitive: for names "Alpha" and "Beta", "Al" keeps only "Alpha". A
                    // null constraint gives an empty list.
                    if (constraint != null) {
                        for (ProjectNameBean bean : projectlist) {
                            if (bean != null && bean.getItemName() != null && bean.getItemName().startsWith(constraint.toString())) {
                                newValues.add(bean);
                            }
                        }
                    }
                    result.count = newValues.size();
                    result.values = newValues;
                    return result;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // datalist and mList are replaced together on the UI thread, so the click
                    // handler in initUI indexes the same rows the dropdown shows.
                    datalist=(List<ProjectNameBean>) results.values;
                    mList = (List<ProjectNameBean>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }
    }
}
