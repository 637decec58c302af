/*
 * Builds and submits a patrol attendance report for one project. The form holds three groups of
 * numbered checkboxes, free-text notes, two hour:minute pairs, up to three photos, an address line
 * and a timestamp. The form is encoded into a key/value map in three places. Leaving through the
 * title-bar back icon or the back key saves it as a JSON draft in shared preferences, and initData
 * reads that draft back into the views. Submitting sends the same map to the server and deletes
 * the draft on success. Photos go from takePhoto through the camera result into onActivityResult,
 * which previews, compresses and uploads each one, then stores the returned filename in the slot
 * chosen before capture. The project list fetched from the server feeds both the drop-down popup
 * and the filtering adapter of the auto-complete field, and a pick in either one sets projectid.
 */
package com.account.adb.module.baogao;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.custom.InternetSpinerPopWindow;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.BitmapUtils;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * --> Presentation/Security monitoring report
 * --> 安防监控报告 / 巡更打卡报告
 */
public class Project_AttendanceActivity extends BaseActivity {
    /**
     * This field is static, so every instance of this screen shares it. The global layout listener
     * in initUI rewrites it on each layout pass, and onClick reads it as the popup width, so it is
     * still 0 if the popup opens before the first layout.
     */
    public static int screenW;// 项目名称下拉框宽度
    private TextView baogao_project_name; /*工程项目名称*/
    private TextView baogao_project_number;/*工程编号*/
    private TextView aogao_project_people;/*工程人员*/
    private TextView baogao_Project_data;/*工程时间*/
    private TextView baogao_Project_phone;/*负责工程师联系电话*/
    private TextView baogao_Project_address;/*工程地址*/
    private ImageView project_prolice_img1;/*上传图片*/
    private ImageView project_prolice_img2;/*上传图片*/
    private ImageView project_prolice_img3;/*上传图片*/
    /**
     * The thirty checkboxes form three numbered groups. Boxes 1-10 map to type1Values codes 1-10,
     * boxes 11-17 to type2Values codes 1-7, and boxes 18-30 to type3Values codes 1-13. The same
     * mapping is written out in initData, onLeftClicked, onBackPressed and ADB_attendanceReport.
     */
    private CheckBox police_checkBox1;
    private CheckBox police_checkBox2;
    private CheckBox police_checkBox3;
    private CheckBox police_checkBox4;
    private CheckBox police_checkBox5;
    private CheckBox police_checkBox6;
    private CheckBox police_checkBox7;
    private CheckBox police_checkBox8;
    private CheckBox police_checkBox9;
    private CheckBox police_checkBox10;
    private CheckBox police_checkBox11;
    private CheckBox police_checkBox12;
    private CheckBox police_checkBox13;
    private CheckBox police_checkBox14;
    private CheckBox police_checkBox15;
    private CheckBox police_checkBox16;
    private CheckBox police_checkBox17;
    private CheckBox police_checkBox18;
    private CheckBox police_checkBox19;
    private CheckBox police_checkBox20;
    private CheckBox police_checkBox21;
    private CheckBox police_checkBox22;
    private CheckBox police_checkBox23;
    private CheckBox police_checkBox24;
    private CheckBox police_checkBox25;
    private CheckBox police_checkBox26;
    private CheckBox police_checkBox27;
    private CheckBox police_checkBox28;
    private CheckBox police_checkBox29;
    private CheckBox police_checkBox30;
    private EditText baogao_prolice_other; /*其他*/
    private EditText baogao_Project_customer; /*补充*/
    /**
     * Each hour field is paired with the minute field below it and stored as one "HH:MM" string,
     * type4Values1 for the first pair and type4Values2 for the second.
     */
    private EditText hhtype4Values1; /*时*/
    private EditText mmtype4Values1; /*分*/
    private EditText hhtype4Values2; /*时*/
    private EditText mmtype4Values2; /*分*/
    /**
     * Free text sent and saved as type5Values.
     */
    private EditText baogao_attendance_conevy;
    /**
     * Created and started in initData, stopped in onDestroy.
     */
    private BDLocationUtils bdLocationUtils;

    private Button project_job_baocun;

    /**
     * Stays null until ADB_getGuardItemsList succeeds. onClick hands it to the drop-down popup and
     * the filter scans it, so both rely on that request having finished first.
     */
    private List<ProjectNameBean> projectlist;
    private InternetSpinerPopWindow mSpinerPopWindow;
    private LayoutInflater inflater;
    private String token;
    private SharedPreferencesHelper preferences;
    /**
     * Position of the last pick in the drop-down popup. It is passed to each new popup so the
     * popup can show the current selection.
     */
    private int itemindex = 0;
    /**
     * A value of 0 means no project is chosen yet. It is set from the restored draft, from a pick
     * in either list, or from the first fetched project, but that last default applies only while
     * it is still 0.
     */
    private int projectid = 0;
    /**
     * Which image view (1, 2 or 3) the next camera result belongs to. It is set just before
     * takePhoto and kept across activity recreation by onSaveInstanceState and onCreate.
     */
    private int photoSlot = 1;
    /**
     * An empty string means no photo. Otherwise each field holds either the value restored from
     * the draft, which Glide also loads, or the "filename" from the upload response. They are sent
     * and saved as type1Img, type2Img and type3Img.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";

    @Override
    protected void initViews() {
        // Sets up the title bar, with a back icon on the left and a text button on the right that
        // opens the summary screen, then binds the views. The inflater is created afterwards and
        // is only used later by MyAdapter.getView.
        initTitle(getResources().getString(R.string.Presentation_Security_attendance_report));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        setRightTv(getResources().getString(R.string.Presentation_summary));
        initUI();
        inflater = LayoutInflater.from(this);
    }

    public void initUI() {
        atv_content = (AutoCompleteTextView) findViewById(R.id.atv_content);

        // datalist holds the list last published by MyAdapter's filter, which is the list the
        // drop-down rows come from, so position i indexes the row the user tapped.
        atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ProjectNameBean accountBean = datalist.get(i);
                atv_content.setText(accountBean.getItemName());
                baogao_project_name.setText(accountBean.getItemName());
                baogao_project_number.setText(accountBean.getItemNumber());
                projectid = accountBean.getId();
            }
        });

        project_job_baocun = (Button) findViewById(R.id.project_job_baocun);
        project_job_baocun.setOnClickListener(this);

        baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);
        baogao_project_name.setOnClickListener(this);
        // The listener stays registered and fires on every layout pass, so screenW tracks the name
        // field's current width.
        baogao_project_name.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        screenW = baogao_project_name.getWidth();
                    }
                });
        baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);
        aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);
        baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = (TextView) findViewById(R.id.baogao_Project_phone);
        // A tap on the phone text opens the dialer, handled in onClick.
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address = (TextView) findViewById(R.id.baogao_Project_address);
        project_prolice_img1 = (ImageView) findViewById(R.id.project_prolice_img1);
        project_prolice_img1.setOnClickListener(this);

        project_prolice_img2 = (ImageView) findViewById(R.id.project_prolice_img2);
        project_prolice_img2.setOnClickListener(this);

        project_prolice_img3 = (ImageView) findViewById(R.id.project_prolice_img3);
        project_prolice_img3.setOnClickListener(this);

        police_checkBox1 = (CheckBox) findViewById(R.id.police_checkBox1);
        police_checkBox2 = (CheckBox) findViewById(R.id.police_checkBox2);
        police_checkBox3 = (CheckBox) findViewById(R.id.police_checkBox3);
        police_checkBox4 = (CheckBox) findViewById(R.id.police_checkBox4);
        police_checkBox5 = (CheckBox) findViewById(R.id.police_checkBox5);
        police_checkBox6 = (CheckBox) findViewById(R.id.police_checkBox6);
        police_checkBox7 = (CheckBox) findViewById(R.id.police_checkBox7);
        police_checkBox8 = (CheckBox) findViewById(R.id.police_checkBox8);
        police_checkBox9 = (CheckBox) findViewById(R.id.police_checkBox9);
        police_checkBox10 = (CheckBox) findViewById(R.id.police_checkBox10);

        police_checkBox11 = (CheckBox) findViewById(R.id.police_checkBox11);
        police_checkBox12 = (CheckBox) findViewById(R.id.police_checkBox12);
        police_checkBox13 = (CheckBox) findViewById(R.id.police_checkBox13);
        police_checkBox14 = (CheckBox) findViewById(R.id.police_checkBox14);
        police_checkBox15 = (CheckBox) findViewById(R.id.police_checkBox15);
        police_checkBox16 = (CheckBox) findViewById(R.id.police_checkBox16);
        police_checkBox17 = (CheckBox) findViewById(R.id.police_checkBox17);

        police_checkBox18 = (CheckBox) findViewById(R.id.police_checkBox18);
        police_checkBox19 = (CheckBox) findViewById(R.id.police_checkBox19);
        police_checkBox20 = (CheckBox) findViewById(R.id.police_checkBox20);
        police_checkBox21 = (CheckBox) findViewById(R.id.police_checkBox21);
        police_checkBox22 = (CheckBox) findViewById(R.id.police_checkBox22);
        police_checkBox23 = (CheckBox) findViewById(R.id.police_checkBox23);
        police_checkBox24 = (CheckBox) findViewById(R.id.police_checkBox24);
        police_checkBox25 = (CheckBox) findViewById(R.id.police_checkBox25);
        police_checkBox26 = (CheckBox) findViewById(R.id.police_checkBox26);
        police_checkBox27 = (CheckBox) findViewById(R.id.police_checkBox27);
        police_checkBox28 = (CheckBox) findViewById(R.id.police_checkBox28);
        police_checkBox29 = (CheckBox) findViewById(R.id.police_checkBox29);
        police_checkBox30 = (CheckBox) findViewById(R.id.police_checkBox30);

        baogao_prolice_other = (EditText) findViewById(R.id.baogao_prolice_other);
        baogao_Project_customer = (EditText) findViewById(R.id.baogao_Project_customer);

        hhtype4Values1 = (EditText) findViewById(R.id.hhtype4Values1);
        mmtype4Values1 = (EditText) findViewById(R.id.mmtype4Values1);
        hhtype4Values2 = (EditText) findViewById(R.id.hhtype4Values2);
        mmtype4Values2 = (EditText) findViewById(R.id.mmtype4Values2);
        baogao_attendance_conevy = (EditText) findViewById(R.id.baogao_attendance_conevy);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_attendancelayout;
    }

    @Override
    protected void initData() {
        // Location is started here, but Const.CITY is read only once, on the next line. Nothing in
        // this class writes the address field again.
        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();//开始定位
        baogao_Project_address.setText(Const.CITY);//把抓取的城市名称赋给文本框
        preferences = new SharedPreferencesHelper(Project_AttendanceActivity.this, "andabai");
        // The token is stored once here and used as the bearer token for the project-list request
        // and for photo uploads. ADB_attendanceReport reads it again itself.
        token = (String) preferences.getSharedPreference("token", "");

        // This restores the draft that onLeftClicked or onBackPressed saved. When no draft exists,
        // the stored default cannot be parsed as JSON, the catch below skips the whole restore,
        // and the form stays blank.
        String Attebdabcebaogao = (String) preferences.getSharedPreference("Attebdabcebaogao", "");
        try {
            JSONObject jsonObject = new JSONObject(Attebdabcebaogao);
            // The draft stores itemId as a number. getString turns it into text and parseInt turns
            // it back into an int.
            projectid = Integer.parseInt(jsonObject.getString("itemId"));
            baogao_project_name.setText(jsonObject.getString("itemName"));
            baogao_project_number.setText(jsonObject.getString("itemNo"));

            String type1 = jsonObject.getString("type1Values");
            // Saved codes can start with a comma. For example, if only boxes 2 and 5 were checked,
            // the saved text is ",2,5" and split gives "", "2" and "5". The empty piece is skipped
            // by the isEmpty check below.
            String[] type1Codes = type1.split(",");
            for (String code : type1Codes) {
                if (!StringUtils.isEmpty(code)) {
                    // Code n checks the nth box of this group. Codes outside 1-10 are ignored, and
                    // a code that is not a number throws, which jumps to the catch and leaves
                    // every later field unrestored.
                    if (Integer.parseInt(code) == 1) {
                        police_checkBox1.setChecked(true);
                    } else if (Integer.parseInt(code) == 2) {
                        police_checkBox2.setChecked(true);
                    } else if (Integer.parseInt(code) == 3) {
                        police_checkBox3.setChecked(true);
                    } else if (Integer.parseInt(code) == 4) {
                        police_checkBox4.setChecked(true);
                    } else if (Integer.parseInt(code) == 5) {
                        police_checkBox5.setChecked(true);
                    } else if (Integer.parseInt(code) == 6) {
                        police_checkBox6.setChecked(true);
                    } else if (Integer.parseInt(code) == 7) {
                        police_checkBox7.setChecked(true);
                    } else if (Integer.parseInt(code) == 8) {
                        police_checkBox8.setChecked(true);
                    } else if (Integer.parseInt(code) == 9) {
                        police_checkBox9.setChecked(true);
                    } else if (Integer.parseInt(code) == 10) {
                        police_checkBox10.setChecked(true);
                    }
                }
            }
            baogao_prolice_other.setText(jsonObject.getString("type1Status"));
            baogao_Project_customer.setText(jsonObject.getString("type1Supplement"));
            // A stored image value is handed to Glide to load and also copied back into image1, so
            // resubmitting keeps the earlier upload without taking the photo again.
            if (!StringUtils.isEmpty(jsonObject.getString("type1Img"))) {
                String type1Img = jsonObject.getString("type1Img");
                Glide.with(Project_AttendanceActivity.this).load(type1Img).into(project_prolice_img1);
                image1 = type1Img;
            }

            String type2 = jsonObject.getString("type2Values");
            String[] type2Codes = type2.split(",");
            for (String code : type2Codes) {
                if (!StringUtils.isEmpty(code)) {
                    // The second group uses codes 1-7, which map to checkboxes 11-17.
                    if (Integer.parseInt(code) == 1) {
                        police_checkBox11.setChecked(true);
                    } else if (Integer.parseInt(code) == 2) {
                        police_checkBox12.setChecked(true);
                    } else if (Integer.parseInt(code) == 3) {
                        police_checkBox13.setChecked(true);
                    } else if (Integer.parseInt(code) == 4) {
                        police_checkBox14.setChecked(true);
                    } else if (Integer.parseInt(code) == 5) {
                        police_checkBox15.setChecked(true);
                    } else if (Integer.parseInt(code) == 6) {
                        police_checkBox16.setChecked(true);
                    } else if (Integer.parseInt(code) == 7) {
                        police_checkBox17.setChecked(true);
                    }
                }
            }

            if (!StringUtils.isEmpty(jsonObject.getString("type2Img"))) {
                String type2Img = jsonObject.getString("type2Img");
                Glide.with(Project_AttendanceActivity.this).load(type2Img).into(project_prolice_img2);
                image2 = type2Img;
            }

            String type3 = jsonObject.getString("type3Values");
            String[] type3Codes = type3.split(",");
            for (String code : type3Codes) {
                if (!StringUtils.isEmpty(code)) {
                    // The third group uses codes 1-13, which map to checkboxes 18-30.
                    if (Integer.parseInt(code) == 1) {
                        police_checkBox18.setChecked(true);
                    } else if (Integer.parseInt(code) == 2) {
                        police_checkBox19.setChecked(true);
                    } else if (Integer.parseInt(code) == 3) {
                        police_checkBox20.setChecked(true);
                    } else if (Integer.parseInt(code) == 4) {
                        police_checkBox21.setChecked(true);
                    } else if (Integer.parseInt(code) == 5) {
                        police_checkBox22.setChecked(true);
                    } else if (Integer.parseInt(code) == 6) {
                        police_checkBox23.setChecked(true);
                    } else if (Integer.parseInt(code) == 7) {
                        police_checkBox24.setChecked(true);
                    } else if (Integer.parseInt(code) == 8) {
                        police_checkBox25.setChecked(true);
                    } else if (Integer.parseInt(code) == 9) {
                        police_checkBox26.setChecked(true);
                    } else if (Integer.parseInt(code) == 10) {
                        police_checkBox27.setChecked(true);
                    } else if (Integer.parseInt(code) == 11) {
                        police_checkBox28.setChecked(true);
                    } else if (Integer.parseInt(code) == 12) {
                        police_checkBox29.setChecked(true);
                    } else if (Integer.parseInt(code) == 13) {
                        police_checkBox30.setChecked(true);
                    }
                }
            }

            if (!StringUtils.isEmpty(jsonObject.getString("type3Img"))) {
                String type3Img = jsonObject.getString("type3Img");
                Glide.with(Project_AttendanceActivity.this).load(type3Img).into(project_prolice_img3);
                image3 = type3Img;
            }

            String type4Values1 = jsonObject.getString("type4Values1");
            if (!StringUtils.isEmpty(type4Values1)) {
                // The saved value always has a colon because the save code writes "00" for a blank
                // part. For example, "08:30" puts "08" in the hour field and "30" in the minute
                // field, and a blank pair comes back as "00" and "00".
                String[] hhmm1 = type4Values1.split(":");
                hhtype4Values1.setText(hhmm1[0]);
                mmtype4Values1.setText(hhmm1[1]);
            }

            String type4Values2 = jsonObject.getString("type4Values2");
            if (!StringUtils.isEmpty(type4Values2)) {
                String[] hhmm2 = type4Values2.split(":");
                hhtype4Values2.setText(hhmm2[0]);
                mmtype4Values2.setText(hhmm2[1]);
            }
            baogao_attendance_conevy.setText(jsonObject.getString("type5Values"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The report time always starts as the current time in "yyyy-MM-dd HH:mm" form. The
        // createTime saved in the draft is not read back.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        /*时间默认初始为当前时间*/
        baogao_Project_data.setText(sdf.format(date));
        String user_name = (String) preferences.getSharedPreference("username", "");
        aogao_project_people.setText(user_name);
        // The project list is fetched last, so its first-item default sees any projectid restored
        // above and does not overwrite it.
        ADB_getGuardItemsList();
    }

    @Override
    protected void onLeftClicked() {
        super.onLeftClicked();
        try {
            // Keys are kept identical to those initData reads. A renamed key here would quietly
            // drop that field on the next restore.
            HashMap<Object, Object> map = new HashMap<>();
            map.put("itemId", projectid);
            map.put("itemName", baogao_project_name.getText().toString());
            map.put("itemNo", baogao_project_number.getText().toString());
            // Each group is joined into a comma list in checkbox order. For example, boxes 1 and 3
            // give "1,3", and box 2 alone gives ",2"; initData tolerates the leading comma. An
            // empty string means nothing in the group was checked.
            StringBuffer stringBuffer1 = new StringBuffer("");
            if (police_checkBox1.isChecked()) {
                stringBuffer1.append("1");
            }
            if (police_checkBox2.isChecked()) {
                stringBuffer1.append(",2");
            }
            if (police_checkBox3.isChecked()) {
                stringBuffer1.append(",3");
            }
            if (police_checkBox4.isChecked()) {
                stringBuffer1.append(",4");
            }
            if (police_checkBox5.isChecked()) {
                stringBuffer1.append(",5");
            }
            if (police_checkBox6.isChecked()) {
                stringBuffer1.append(",6");
            }
            if (police_checkBox7.isChecked()) {
                stringBuffer1.append(",7");
            }
            if (police_checkBox8.isChecked()) {
                stringBuffer1.append(",8");
            }
            if (police_checkBox9.isChecked()) {
                stringBuffer1.append(",9");
            }
            if (police_checkBox10.isChecked()) {
                stringBuffer1.append(",10");
            }
            map.put("type1Values", stringBuffer1.toString());
            map.put("type1Status", baogao_prolice_other.getText().toString());
            map.put("type1Supplement", baogao_Project_customer.getText().toString());
            map.put("type1Img", image1);

            StringBuffer stringBuffer2 = new StringBuffer("");
            if (police_checkBox11.isChecked()) {
                stringBuffer2.append("1");
            }
            if (police_checkBox12.isChecked()) {
                stringBuffer2.append(",2");
            }
            if (police_checkBox13.isChecked()) {
                stringBuffer2.append(",3");
            }
            if (police_checkBox14.isChecked()) {
                stringBuffer2.append(",4");
            }
            if (police_checkBox15.isChecked()) {
                stringBuffer2.append(",5");
            }
            if (police_checkBox16.isChecked()) {
                stringBuffer2.append(",6");
            }
            if (police_checkBox17.isChecked()) {
                stringBuffer2.append(",7");
            }
            map.put("type2Values", stringBuffer2.toString());
            map.put("type2Img", image2);

            StringBuffer stringBuffer3 = new StringBuffer("");
            if (police_checkBox18.isChecked()) {
                stringBuffer3.append("1");
            }
            if (police_checkBox19.isChecked()) {
                stringBuffer3.append(",2");
            }
            if (police_checkBox20.isChecked()) {
                stringBuffer3.append(",3");
            }
            if (police_checkBox21.isChecked()) {
                stringBuffer3.append(",4");
            }
            if (police_checkBox22.isChecked()) {
                stringBuffer3.append(",5");
            }
            if (police_checkBox23.isChecked()) {
                stringBuffer3.append(",6");
            }
            if (police_checkBox24.isChecked()) {
                stringBuffer3.append(",7");
            }
            if (police_checkBox25.isChecked()) {
                stringBuffer3.append(",8");
            }
            if (police_checkBox26.isChecked()) {
                stringBuffer3.append(",9");
            }
            if (police_checkBox27.isChecked()) {
                stringBuffer3.append(",10");
            }
            if (police_checkBox28.isChecked()) {
                stringBuffer3.append(",11");
            }
            if (police_checkBox29.isChecked()) {
                stringBuffer3.append(",12");
            }
            if (police_checkBox30.isChecked()) {
                stringBuffer3.append(",13");
            }
            map.put("type3Values", stringBuffer3.toString());
            map.put("type3Img", image3);

            String hh1 = hhtype4Values1.getText().toString();
            String mm1 = mmtype4Values1.getText().toString();
            String hh2 = hhtype4Values2.getText().toString();
            String mm2 = mmtype4Values2.getText().toString();

            // A blank part is replaced by "00". For example, hour "8" with a blank minute gives
            // "8:00", a blank hour with minute "15" gives "00:15", and both blank give "00:00".
            // The typed text is not padded or range-checked.
            if (!StringUtils.isEmpty(hh1)) {
                if (!StringUtils.isEmpty(mm1)) {
                    map.put("type4Values1", hh1 + ":" + mm1);
                } else {
                    map.put("type4Values1", hh1 + ":00");
                }
            } else {
                if (!StringUtils.isEmpty(mm1)) {
                    map.put("type4Values1", "00:" + mm1);
                } else {
                    map.put("type4Values1", "00:00");
                }
            }

            if (!StringUtils.isEmpty(hh2)) {
                if (!StringUtils.isEmpty(mm2)) {
                    map.put("type4Values2", hh2 + ":" + mm2);
                } else {
                    map.put("type4Values2", hh2 + ":00");
                }
            } else {
                if (!StringUtils.isEmpty(mm2)) {
                    map.put("type4Values2", "00:" + mm2);
                } else {
                    map.put("type4Values2", "00:00");
                }
            }

            map.put("type5Values", baogao_attendance_conevy.getText().toString());
            // Address and createTime go into the draft too, but initData does not read them back.
            // It keeps the location text and resets the time to now.
            map.put("address", baogao_Project_address.getText().toString());
            map.put("createTime", baogao_Project_data.getText().toString());
            JSONObject jsonObject = new JSONObject(map);
            // This overwrites any earlier draft under the same preference key.
            // ADB_attendanceReport removes the key after a successful submit.
            preferences.put("Attebdabcebaogao", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onBackPressed() { //监听返回键
        super.onBackPressed();
        try {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("itemId", projectid);
            map.put("itemName", baogao_project_name.getText().toString());
            map.put("itemNo", baogao_project_number.getText().toString());
            StringBuffer stringBuffer1 = new StringBuffer("");
            if (police_checkBox1.isChecked()) {
                stringBuffer1.append("1");
            }
            if (police_checkBox2.isChecked()) {
                stringBuffer1.append(",2");
            }
            if (police_checkBox3.isChecked()) {
                stringBuffer1.append(",3");
            }
            if (police_checkBox4.isChecked()) {
                stringBuffer1.append(",4");
            }
            if (police_checkBox5.isChecked()) {
                stringBuffer1.append(",5");
            }
            if (police_checkBox6.isChecked()) {
                stringBuffer1.append(",6");
            }
            if (police_checkBox7.isChecked()) {
                stringBuffer1.append(",7");
            }
            if (police_checkBox8.isChecked()) {
                stringBuffer1.append(",8");
            }
            if (police_checkBox9.isChecked()) {
                stringBuffer1.append(",9");
            }
            if (police_checkBox10.isChecked()) {
                stringBuffer1.append(",10");
            }
            map.put("type1Values", stringBuffer1.toString());
            map.put("type1Status", baogao_prolice_other.getText().toString());
            map.put("type1Supplement", baogao_Project_customer.getText().toString());
            map.put("type1Img", image1);

            StringBuffer stringBuffer2 = new StringBuffer("");
            if (police_checkBox11.isChecked()) {
                stringBuffer2.append("1");
            }
            if (police_checkBox12.isChecked()) {
                stringBuffer2.append(",2");
            }
            if (police_checkBox13.isChecked()) {
                stringBuffer2.append(",3");
            }
            if (police_checkBox14.isChecked()) {
                stringBuffer2.append(",4");
            }
            if (police_checkBox15.isChecked()) {
                stringBuffer2.append(",5");
            }
            if (police_checkBox16.isChecked()) {
                stringBuffer2.append(",6");
            }
            if (police_checkBox17.isChecked()) {
                stringBuffer2.append(",7");
            }
            map.put("type2Values", stringBuffer2.toString());
            map.put("type2Img", image2);

            StringBuffer stringBuffer3 = new StringBuffer("");
            if (police_checkBox18.isChecked()) {
                stringBuffer3.append("1");
            }
            if (police_checkBox19.isChecked()) {
                stringBuffer3.append(",2");
            }
            if (police_checkBox20.isChecked()) {
                stringBuffer3.append(",3");
            }
            if (police_checkBox21.isChecked()) {
                stringBuffer3.append(",4");
            }
            if (police_checkBox22.isChecked()) {
                stringBuffer3.append(",5");
            }
            if (police_checkBox23.isChecked()) {
                stringBuffer3.append(",6");
            }
            if (police_checkBox24.isChecked()) {
                stringBuffer3.append(",7");
            }
            if (police_checkBox25.isChecked()) {
                stringBuffer3.append(",8");
            }
            if (police_checkBox26.isChecked()) {
                stringBuffer3.append(",9");
            }
            if (police_checkBox27.isChecked()) {
                stringBuffer3.append(",10");
            }
            if (police_checkBox28.isChecked()) {
                stringBuffer3.append(",11");
            }
            if (police_checkBox29.isChecked()) {
                stringBuffer3.append(",12");
            }
            if (police_checkBox30.isChecked()) {
                stringBuffer3.append(",13");
            }
            map.put("type3Values", stringBuffer3.toString());
            map.put("type3Img", image3);

            String hh1 = hhtype4Values1.getText().toString();
            String mm1 = mmtype4Values1.getText().toString();
            String hh2 = hhtype4Values2.getText().toString();
            String mm2 = mmtype4Values2.getText().toString();

            if (!StringUtils.isEmpty(hh1)) {
                if (!StringUtils.isEmpty(mm1)) {
                    map.put("type4Values1", hh1 + ":" + mm1);
                } else {
                    map.put("type4Values1", hh1 + ":00");
                }
            } else {
                if (!StringUtils.isEmpty(mm1)) {
                    map.put("type4Values1", "00:" + mm1);
                } else {
                    map.put("type4Values1", "00:00");
                }
            }

            if (!StringUtils.isEmpty(hh2)) {
                if (!StringUtils.isEmpty(mm2)) {
                    map.put("type4Values2", hh2 + ":" + mm2);
                } else {
                    map.put("type4Values2", hh2 + ":00");
                }
            } else {
                if (!StringUtils.isEmpty(mm2)) {
                    map.put("type4Values2", "00:" + mm2);
                } else {
                    map.put("type4Values2", "00:00");
                }
            }

            map.put("type5Values", baogao_attendance_conevy.getText().toString());
            map.put("address", baogao_Project_address.getText().toString());
            map.put("createTime", baogao_Project_data.getText().toString());
            JSONObject jsonObject = new JSONObject(map);
            preferences.put("Attebdabcebaogao", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.baogao_project_name:
                // A new popup is built on every tap from the current projectlist and itemindex.
                // The arrow on the name field flips up while it is open, and dismissListener flips
                // it back down.
                mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(this, projectlist, itemClickListener, itemindex);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(screenW);
                mSpinerPopWindow.showAsDropDown(baogao_project_name, 0, 1);
                setTextImage(R.drawable.list_drop_up);
                break;
            case R.id.baogao_Project_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Hyphens are removed before dialing. For example, "010-1234" becomes
                // "tel:0101234". ACTION_DIAL only opens the dialer with the number filled in; it
                // does not place the call.
                Uri data = Uri.parse("tel:" + baogao_Project_phone.getText().toString().replace("-", ""));
                intent.setData(data);
                startActivity(intent);//打电话
                break;
            // Submits the report; see ADB_attendanceReport.
            case R.id.project_job_baocun:
                ADB_attendanceReport();
                break;
            case R.id.project_prolice_img1:
                // The slot is set before the camera starts so onActivityResult knows which image
                // view and which image field to fill. Each tap on a photo replaces the earlier
                // photo in that slot.
                photoSlot = 1;
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.project_prolice_img2:
                photoSlot = 2;
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.project_prolice_img3:
                photoSlot = 3;
                try {
                    takePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /*监听事件*/
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        // Runs however the popup closes, a pick or a tap outside, and puts the down arrow back in
        // place of the up arrow set in onClick.
        @Override
        public void onDismiss() {
            setTextImage(R.drawable.list_drop_down);
        }
    };

    /*下拉菜单条目的监听事件*/
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // A pick copies the project's name, number and id into the form and records its position.
        // The popup is then rebuilt with that position and the same listeners.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            baogao_project_name.setText(projectlist.get(position).getItemName());
            baogao_project_number.setText(projectlist.get(position).getItemNumber());
            projectid = projectlist.get(position).getId();
            itemindex = position;
            mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(Project_AttendanceActivity.this, projectlist, itemClickListener, itemindex);
            mSpinerPopWindow.setOnDismissListener(dismissListener);
        }
    };

    @Override
    public void onDestroy() {
        // Stops the location client started in initData.
        super.onDestroy();
        bdLocationUtils.mLocationClient.stop();
    }

    /**
     * Draws the given drawable to the right of the project name text. onClick passes the up arrow
     * while the popup is open, and dismissListener passes the down arrow.
     */
    private void setTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        /*调用setCompoundDrawables时，必须调用Drawable.setBounds()以指定边界*/
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        /*图标显示在文字右侧*/
        baogao_project_name.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Captures into a new MediaStore entry rather than taking a thumbnail from the result intent.
     * onActivityResult then looks up photoUri to find the full-size file. If external storage is
     * not mounted, it shows a toast and starts nothing.
     */
    private void takePhoto() {
        // 判断内存卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 启动系统相机程序，并将拍摄完成的照片保存在photoUri
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //content values是content resolvers处理的参考值
            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates a new image row and returns its content URI.
            // The camera writes the photo into that row through EXTRA_OUTPUT.
            photoUri = this.getContentResolver().insert(MediaStore
                    .Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 3 must match the case in onActivityResult.
            startActivityForResult(intent, 3);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * photoUri is written by takePhoto and read in onActivityResult. picpath holds the file path
     * of the last photo read from that entry.
     */
    private Uri photoUri;
    private String picpath;

    /**
     * If the system recreates this activity while the camera is open, the pending URI and slot are
     * restored here so the returning result can still be matched. The key "getItemindex" must
     * match the one in onSaveInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoSlot = savedInstanceState.getInt("getItemindex", photoSlot);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the two values the camera round trip needs. They are read back in onCreate under
        // the same keys.
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("getItemindex", photoSlot);
    }

    /**
     * The first decode only fills the image header into the options. The sample size is then fixed
     * at 4 whatever the size. For example, a 4000x3000 photo decodes at 1000x750, which is 1/16 of
     * the pixels. With RGB_565 at 2 bytes a pixel, that comes to about 1.5 MB.
     */
    public static BitmapFactory.Options getOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        /* 不去真的解析图片，只是获取图片的头部信息，包含宽高 */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inPreferredConfig = Bitmap.Config.RGB_565;
        /* 描述需要解析图片的缩放比例大小 */
        options.inSampleSize = 4;// 这是个int
        /* 需要真的解析图片了 */
        options.inJustDecodeBounds = false;
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled. Request code 3 is the only code this class starts
        // for a result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE,
                            MediaStore.Images.Media.SIZE};
                    // The file path comes from the DATA column of the entry created in takePhoto,
                    // not from the result intent.
                    Cursor cursor = getContentResolver().query(photoUri, projection, null, null, null);
                    if (cursor != null) {
                        /*_data字段：档案的绝对路径*/
                        cursor.moveToFirst(); // 需要添加这个，不然会出现cursor从-1开始的异常
                        picpath = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));

                        // Only paths ending in ".png", ".PNG" or ".jpg" are accepted. Other
                        // endings, such as ".JPG" or ".jpeg", get the error toast and nothing is
                        // uploaded.
                        if (picpath != null && (picpath.endsWith(".png") || picpath.endsWith(".PNG")
                                || picpath.endsWith(".jpg"))) {
                            Bitmap bitmap = BitmapFactory.decodeFile(picpath, getOptions(picpath));
                            // The preview is shown in the slot chosen before capture, even before
                            // the upload finishes or if it fails.
                            if (photoSlot == 1) {
                                project_prolice_img1.setImageBitmap(bitmap);
                            } else if (photoSlot == 2) {
                                project_prolice_img2.setImageBitmap(bitmap);
                            } else if (photoSlot == 3) {
                                project_prolice_img3.setImageBitmap(bitmap);
                            }
                            // The upload sends the path returned by compressImageUpload. If that
                            // is empty, the preview stays but nothing is uploaded, and the image
                            // field keeps its earlier value.
                            String compressImageUpload = BitmapUtils.compressImageUpload(picpath);
                            if (!StringUtils.isEmpty(compressImageUpload)) {
                                try {
                                    // The slot is copied into a final local so the response
                                    // updates the slot this photo was taken for, even if the user
                                    // starts another capture before the upload finishes.
                                    final int slot = photoSlot;
                                    uploadFileAddHeader(com.account.adb.htttp.api.ConstantUrl.UPLOAD_IMG, compressImageUpload, new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            HCLogUtil.e(TAG, e.toString());
                                            showToastOnUiThread(R.string.common_upload_failed);
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            // The compression cache is cleared on any response,
                                            // whatever its status, before the body is read.
                                            BitmapUtils.deleteCacheFile();
                                            // The OkHttp response callback runs off the main
                                            // thread. The body is read here, and the field updates
                                            // and any toast are posted to the UI thread.
                                            final String doc = response.body().string();
                                            HCLogUtil.e(TAG, doc);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(doc);
                                                        if (slot == 1) {
                                                            // The server's "filename" value becomes the image
                                                            // value that is later submitted and saved. A body
                                                            // without it throws, which leaves the field
                                                            // unchanged and shows the failure toast.
                                                            image1 = jsonObject.getString("filename");
                                                        } else if (slot == 2) {
                                                            image2 = jsonObject.getString("filename");
                                                        } else if (slot == 3) {
                                                            image3 = jsonObject.getString("filename");
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        ToastUtils.showToast(Project_AttendanceActivity.this, getString(R.string.common_upload_failed));
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                        }
                        // The cursor is closed on both the accepted and rejected paths.
                        cursor.close();
                    }
                    break;
            }
        }
    }

    /**
     * 文件上传
     *
     * @param requestUrl
     * @param img
     * @param callback
     */
    public void uploadFileAddHeader(String requestUrl, String img, Callback callback) {

        // Sends the file at img as a single multipart form part named "file", labelled image/jpeg
        // and using the full path as its file name. The request is authorized with the token read
        // in initData. The call is queued asynchronously, so the callback fires later on an OkHttp
        // thread.
        OkHttpClient mOkHttpClient = new OkHttpClient(); //创建OkHttpClient对象
        File file = new File(img);
        //创建RequestBody
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", img, RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();


        Request request = new Request.Builder()
                .url(requestUrl)
                .header("Content-Type", "application/octet-stream")
                .addHeader("Authorization", "Bearer " + token)
                .post(body)
                .build();

        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and the result arrives only through the given callback.
        call.enqueue(callback);
    }

    /**
     * Loads the projects the user can report on. The result feeds both the popup list and the
     * auto-complete adapter, and sets a default project when none is chosen yet.
     */
    public void ADB_getGuardItemsList() {
        CommonApi.ADB_getGuardItemsList(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A "code" of "0" means success, and "data" then holds the JSON array of
                    // projects. Any other code shows the server's "msg" text as a toast.
                    if ("0".equals(jsonObject.getString("code"))) {
                        String data = jsonObject.getString("data");
                        projectlist = gson.fromJson(data, new TypeToken<List<ProjectNameBean>>() {
                        }.getType());
                        // The first project is filled in only when the list is not empty and no
                        // project came from the draft. This keeps a restored choice.
                        if (projectlist.size() > 0 && projectid == 0) {
                            baogao_project_name.setText(projectlist.get(0).getItemName());
                            baogao_project_number.setText(projectlist.get(0).getItemNumber());
                            projectid = projectlist.get(0).getId();
                        }
                        // datalist starts as the full list and is replaced by each filter result,
                        // so the auto-complete click handler indexes the rows actually shown.
                        datalist = projectlist;
                        MyAdapter myAdapter = new MyAdapter(projectlist);
                        atv_content.setAdapter(myAdapter);
                        // With a threshold of 1, filtering starts after one typed character. The
                        // focus listener also opens the drop-down as soon as the field gains
                        // focus.
                        atv_content.setThreshold(1);
                        atv_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    atv_content.showDropDown();
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(Project_AttendanceActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request is only logged, so projectlist stays null and the popup and
                // filter have no data.
                HCLogUtil.e(TAG, error);
            }
        });
    }

    @Override
    protected void onRightTextClicked() {
        // Opens the patrol attendance summary screen. The current form is left as it is and is not
        // saved as a draft.
        super.onRightTextClicked();
        /*跳转到巡更打卡汇总页面*/
        ActivityUtil.startSpecActivity(this, Project_AttendanceSummaryActivity.class);
    }

    /**
     * Builds the same map as the draft save, without itemName, and posts it. The token is read
     * from preferences again rather than taken from the field.
     */
    public void ADB_attendanceReport() {
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap<Object, Object> map = new HashMap<>();
        map.put("itemId", projectid);
        map.put("itemNo", baogao_project_number.getText().toString());
        // Same comma-list encoding as in onLeftClicked. For example, boxes 1 and 3 give "1,3".
        StringBuffer stringBuffer1 = new StringBuffer("");
        if (police_checkBox1.isChecked()) {
            stringBuffer1.append("1");
        }
        if (police_checkBox2.isChecked()) {
            stringBuffer1.append(",2");
        }
        if (police_checkBox3.isChecked()) {
            stringBuffer1.append(",3");
        }
        if (police_checkBox4.isChecked()) {
            stringBuffer1.append(",4");
        }
        if (police_checkBox5.isChecked()) {
            stringBuffer1.append(",5");
        }
        if (police_checkBox6.isChecked()) {
            stringBuffer1.append(",6");
        }
        if (police_checkBox7.isChecked()) {
            stringBuffer1.append(",7");
        }
        if (police_checkBox8.isChecked()) {
            stringBuffer1.append(",8");
        }
        if (police_checkBox9.isChecked()) {
            stringBuffer1.append(",9");
        }
        if (police_checkBox10.isChecked()) {
            stringBuffer1.append(",10");
        }
        map.put("type1Values", stringBuffer1.toString());
        map.put("type1Status", baogao_prolice_other.getText().toString());
        map.put("type1Supplement", baogao_Project_customer.getText().toString());
        map.put("type1Img", image1);

        StringBuffer stringBuffer2 = new StringBuffer("");
        if (police_checkBox11.isChecked()) {
            stringBuffer2.append("1");
        }
        if (police_checkBox12.isChecked()) {
            stringBuffer2.append(",2");
        }
        if (police_checkBox13.isChecked()) {
            stringBuffer2.append(",3");
        }
        if (police_checkBox14.isChecked()) {
            stringBuffer2.append(",4");
        }
        if (police_checkBox15.isChecked()) {
            stringBuffer2.append(",5");
        }
        if (police_checkBox16.isChecked()) {
            stringBuffer2.append(",6");
        }
        if (police_checkBox17.isChecked()) {
            stringBuffer2.append(",7");
        }
        map.put("type2Values", stringBuffer2.toString());
        map.put("type2Img", image2);

        StringBuffer stringBuffer3 = new StringBuffer("");
        if (police_checkBox18.isChecked()) {
            stringBuffer3.append("1");
        }
        if (police_checkBox19.isChecked()) {
            stringBuffer3.append(",2");
        }
        if (police_checkBox20.isChecked()) {
            stringBuffer3.append(",3");
        }
        if (police_checkBox21.isChecked()) {
            stringBuffer3.append(",4");
        }
        if (police_checkBox22.isChecked()) {
            stringBuffer3.append(",5");
        }
        if (police_checkBox23.isChecked()) {
            stringBuffer3.append(",6");
        }
        if (police_checkBox24.isChecked()) {
            stringBuffer3.append(",7");
        }
        if (police_checkBox25.isChecked()) {
            stringBuffer3.append(",8");
        }
        if (police_checkBox26.isChecked()) {
            stringBuffer3.append(",9");
        }
        if (police_checkBox27.isChecked()) {
            stringBuffer3.append(",10");
        }
        if (police_checkBox28.isChecked()) {
            stringBuffer3.append(",11");
        }
        if (police_checkBox29.isChecked()) {
            stringBuffer3.append(",12");
        }
        if (police_checkBox30.isChecked()) {
            stringBuffer3.append(",13");
        }
        map.put("type3Values", stringBuffer3.toString());
        map.put("type3Img", image3);

        String hh1 = hhtype4Values1.getText().toString();
        String mm1 = mmtype4Values1.getText().toString();
        String hh2 = hhtype4Values2.getText().toString();
        String mm2 = mmtype4Values2.getText().toString();

        // Same blank-to-"00" rule as the draft save. For example, hour "9" with a blank minute is
        // sent as "9:00".
        if (!StringUtils.isEmpty(hh1)) {
            if (!StringUtils.isEmpty(mm1)) {
                map.put("type4Values1", hh1 + ":" + mm1);
            } else {
                map.put("type4Values1", hh1 + ":00");
            }
        } else {
            if (!StringUtils.isEmpty(mm1)) {
                map.put("type4Values1", "00:" + mm1);
            } else {
                map.put("type4Values1", "00:00");
            }
        }

        if (!StringUtils.isEmpty(hh2)) {
            if (!StringUtils.isEmpty(mm2)) {
                map.put("type4Values2", hh2 + ":" + mm2);
            } else {
                map.put("type4Values2", hh2 + ":00");
            }
        } else {
            if (!StringUtils.isEmpty(mm2)) {
                map.put("type4Values2", "00:" + mm2);
            } else {
                map.put("type4Values2", "00:00");
            }
        }
        map.put("type5Values", baogao_attendance_conevy.getText().toString());
        map.put("address", baogao_Project_address.getText().toString());
        map.put("createTime", baogao_Project_data.getText().toString());
        CommonApi.ADB_attendanceReport(token, map, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HCLogUtil.e(TAG, response);
                try {
                    JSONObject json = new JSONObject(response);
                    // On success the draft is removed, so reopening the screen starts blank, and
                    // the screen closes. Any other code shows the server's message and keeps the
                    // form.
                    if (json.getString("code").equals("0")) {
                        preferences.remove("Attebdabcebaogao");
                        finish();
                    } else {
                        ToastUtils.showToast(Project_AttendanceActivity.this, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Covers a response that cannot be parsed as JSON or that lacks code or msg.
                    // The form stays open so the user can try again.
                    ToastUtils.showToast(Project_AttendanceActivity.this, getString(R.string.reports_submit_failed));
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG, error);
                // A network or request failure keeps the form open, shows the submit-failed toast
                // and leaves the draft untouched.
                ToastUtils.showToast(Project_AttendanceActivity.this, getString(R.string.reports_submit_failed));
            }
        });
    }

    /**
     * Caches the two child views of a recycled row so getView does not look them up again for each
     * row.
     */
    private class ViewHolder {
        private TextView tvName;
        private ImageView main_account_status;
    }

    /**
     * atv_content is bound in initUI and gets its adapter once the project list arrives. datalist
     * always holds the rows currently shown in its drop-down.
     */
    private AutoCompleteTextView atv_content;
    List<ProjectNameBean> datalist;

    /**
     * The auto-complete adapter over the project list. Its filter publishes the matching projects
     * into both mList and the outer datalist, so rows and click positions stay aligned.
     */
    private class MyAdapter extends BaseAdapter implements Filterable {
        private List<ProjectNameBean> mList;
        /**
         * Filled with a copy of projectlist on the first filtering pass.
         */
        private ArrayList<ProjectNameBean> mUnfilteredData;

        public MyAdapter(List<ProjectNameBean> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Rows use the history_account_cell layout. Each row shows the project name, and
                // the status icon is hidden.
                convertView = inflater.inflate(R.layout.history_account_cell, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.main_account_address);
                holder.main_account_status = (ImageView) convertView.findViewById(R.id.main_account_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(mList.get(i).getItemName());
            holder.main_account_status.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * 按项目名称前缀过滤
         */
        @Override
        public Filter getFilter() {
            // A new Filter is created on each call. Filter runs performFiltering on a worker
            // thread and publishResults on the UI thread.
            Filter filter = new Filter() {

                //自定义过滤规则
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    //保存一份原始数据
                    if (mUnfilteredData == null) {
                        // Copied only once, the first time the filter runs.
                        mUnfilteredData = new ArrayList<ProjectNameBean>(projectlist);
                    }

                    List<ProjectNameBean> newValues = new ArrayList<>();
                    //过滤出新数据
                    if (constraint != null) {
                        // The scan always uses the full projectlist, never the filtered mList, so
                        // deleting characters widens the results again. The match is a
                        // case-sensitive prefix test. For example, "Ab" matches "Abc" but not
                        // "abc" or "xAb". Null beans and null names are skipped.
                        for (ProjectNameBean bean : projectlist) {
                            if (bean != null) {
                                if (bean.getItemName() != null) {
                                    if (bean.getItemName().startsWith(constraint.toString())) {
                                        newValues.add(bean);
                                    }
                                }
                            }
                        }
                    }
                    // A null constraint gives an empty result, so the drop-down shows no rows.
                    results.count = newValues.size();
                    results.values = newValues;
                    return results;
                }

                //返回过滤结果，刷新列表
                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Both lists are replaced together so the row shown at position i and the
                    // datalist entry used by the click handler are the same project.
                    datalist = (List<ProjectNameBean>) results.values;
                    mList = (List<ProjectNameBean>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }
    }
}
