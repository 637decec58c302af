/*
 * Runs a training report form: one project picked from a server-fetched list, ten rows of time,
 * head count and photo, ten numbered checkboxes, and three extra photos. initData restores a JSON
 * draft from shared preferences and then fetches the project list; the fetch picks a default
 * project only when the draft did not set projectid. Each photo tap records a slot number and
 * launches the camera, and onActivityResult shows the image, uploads it and stores the returned
 * server filename in that slot's string field. Leaving by the title-bar back or the system back
 * writes the form into the same draft key, and a successful submit removes it.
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
import com.account.adb.custom.datepicker.CustomDatePicker;
import com.account.adb.custom.datepicker.DateFormatUtils;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Project_TrainActivity extends BaseActivity {
    /**
     * Header views: project name and number come from the chosen project, aogao_project_people
     * shows the stored username, baogao_Project_data the creation time, and baogao_Project_address
     * the value of Const.CITY.
     */
    private TextView baogao_project_name,baogao_project_number,aogao_project_people,baogao_Project_data,baogao_Project_phone,baogao_Project_address;
    /**
     * projecImg1 to projecImg3 are the three extra photos (slots 11 to 13); project_train_img1 to
     * project_train_img10 are the per-row photos (slots 1 to 10).
     */
    private ImageView projecImg1,projecImg2,projecImg3,project_train_img1,project_train_img2,project_train_img3,project_train_img4,project_train_img5,project_train_img6,project_train_img7,project_train_img8,project_train_img9,project_train_img10;
    private Button project_job_baocun;
    /**
     * Width of the project name view, refreshed on each global layout and used as the width of the
     * project dropdown popup; being static, it is shared by every instance of this activity.
     */
    public static  int screenW;
    private LayoutInflater inflater;
    private AutoCompleteTextView  atv_content;
    private CustomDatePicker mTimerPicker;
    /**
     * baogaotime is the row (1 to 10) the date picker currently writes to; itemindex is the
     * position of the last project chosen in the popup and is passed to each rebuilt popup.
     */
    private int baogaotime=1,itemindex=0;
    /**
     * projectid is the selected project's id, and 0 means none chosen yet, which lets the list
     * fetch pick the first project. photoSlot names the view a pending camera result belongs to: 1
     * to 10 for the training rows, 11 to 13 for the extra photos.
     */
    private int projectid=0,photoSlot=1;
    /**
     * Projects from the last successful fetch; the popup, the default pick and the suggestion
     * filter all read it.
     */
    private List<ProjectNameBean> projectlist;
    /**
     * Current project popup; replaced on every open and again after every pick.
     */
    private InternetSpinerPopWindow mSpinerPopWindow;
    private  CheckBox checkBox1,checkBox2,checkBox3,checkBox4,checkBox5,checkBox6,checkBox7,checkBox8,checkBox9,checkBox10;
    private EditText project_train_prople1,project_train_prople2,project_train_prople3,project_train_prople4,project_train_prople5,project_train_prople6,project_train_prople7,project_train_prople8,project_train_prople9,project_train_prople10;
    /**
     * Server filenames returned by the upload for training rows 1 to 10. They stay empty until an
     * upload succeeds or a draft restores them, and they are what the draft and the report send,
     * not the local file path.
     */
    private String image1="",image2="",image3="",image4="",image5="",image6="",image7="",image8="",image9="",image10="";
    /**
     * Server filenames for the three extra photos, filled the same way from slots 11 to 13.
     */
    private String img1="",img2="",img3="";
    /**
     * Wrapper over the "andabai" preferences file, created in initData; every draft read, write
     * and removal goes through it.
     */
    private SharedPreferencesHelper preferences;
    /**
     * Bearer token read once in initData and used by the list fetch and the photo uploads.
     */
    private String token;
    /**
     * Local file path of the last captured photo, read from the MediaStore DATA column in
     * onActivityResult.
     */
    private String picpath;
    private TextView  project_train_time1,project_train_time2,project_train_time3,project_train_time4,project_train_time5,project_train_time6,project_train_time7,project_train_time8,project_train_time9,project_train_time10;
    private BDLocationUtils bdLocationUtils;
    /**
     * Content URI the camera writes into; kept in the saved state so it survives the activity
     * being recreated while the camera app is in front.
     */
    private Uri photoUri;



    @Override
    protected int getLayoutId() {
        return R.layout.project_trainlayout;
    }

    /**
     * Restores the camera URI and slot before a result can arrive; without this a recreated
     * activity would have no URI to query and would fall back to slot 1. The slot's bundle key is
     * "getItemindex", the same key onSaveInstanceState writes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoSlot = savedInstanceState.getInt("getItemindex", photoSlot);
        }
    }

    /**
     * Saves the two values a pending camera result needs; the keys must stay identical to those
     * read in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("getItemindex", photoSlot);
    }

    /**
     * Sets the title, back icon and right-hand summary text, binds every view, then creates the
     * inflater.
     */
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_Training_eport));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        setRightTv(getResources().getString(R.string.Presentation_summary));
        initUI();

        // Used by MyAdapter.getView to inflate suggestion rows; the adapter is attached only after
        // the list fetch, so creating it here is early enough.
        inflater = LayoutInflater.from(this);

     }

    /**
     * Binds the views and routes clicks on the name, phone, time fields, photos and save button to
     * onClick through this; checkboxes and head-count fields get no listeners and are only read
     * when saving.
     */
    public void initUI(){
        atv_content = (AutoCompleteTextView) findViewById(R.id.atv_content);
        // A suggestion click indexes datalist, not projectlist, because after filtering datalist
        // holds the filtered list whose positions match the dropdown rows; with only the third
        // project shown, position 0 resolves to that project.
        atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectNameBean bean=datalist.get(position);
                atv_content.setText(bean.getItemName());
                baogao_project_name.setText(bean.getItemName());
                baogao_project_number.setText(bean.getItemNumber());
                projectid=bean.getId();
            }
        });
        project_job_baocun=findViewById(R.id.project_job_baocun);
        project_job_baocun.setOnClickListener(this);
        baogao_project_name=findViewById(R.id.baogao_project_name);
        baogao_project_name.setOnClickListener(this);
        // The listener fires on every layout pass and is never removed, so screenW tracks the
        // current width of the name view.
        baogao_project_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                screenW = baogao_project_name.getWidth();
            }
        });
        baogao_project_number=findViewById(R.id.baogao_project_number);
        aogao_project_people=findViewById(R.id.baogao_project_people);
        baogao_Project_data=findViewById(R.id.baogao_Project_data);
        baogao_Project_phone=findViewById(R.id.baogao_Project_phone);
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address=findViewById(R.id.baogao_Project_address);
        checkBox1= (CheckBox) findViewById(R.id.checkBox1);
        checkBox2= (CheckBox) findViewById(R.id.checkBox2);
        checkBox3= (CheckBox) findViewById(R.id.checkBox3);
        checkBox4= (CheckBox) findViewById(R.id.checkBox4);
        checkBox5= (CheckBox) findViewById(R.id.checkBox5);
        checkBox6= (CheckBox) findViewById(R.id.checkBox6);
        checkBox7= (CheckBox) findViewById(R.id.checkBox7);
        checkBox8= (CheckBox) findViewById(R.id.checkBox8);
        checkBox9= (CheckBox) findViewById(R.id.checkBox9);
        checkBox10= (CheckBox) findViewById(R.id.checkBox10);
        projecImg1=findViewById(R.id.projec_img1);
        projecImg1.setOnClickListener(this);
        projecImg2=findViewById(R.id.projec_img2);
        projecImg2.setOnClickListener(this);
        projecImg3=findViewById(R.id.projec_img3);
        projecImg3.setOnClickListener(this);
        project_train_time1=findViewById(R.id.project_train_time1);
        project_train_time1.setOnClickListener(this);
        project_train_time2=findViewById(R.id.project_train_time2);
        project_train_time2.setOnClickListener(this);
        project_train_time3=findViewById(R.id.project_train_time3);
        project_train_time3.setOnClickListener(this);
        project_train_time4=findViewById(R.id.project_train_time4);
        project_train_time4.setOnClickListener(this);
        project_train_time5=findViewById(R.id.project_train_time5);
        project_train_time5.setOnClickListener(this);
        project_train_time6=findViewById(R.id.project_train_time6);
        project_train_time6.setOnClickListener(this);
        project_train_time7=findViewById(R.id.project_train_time7);
        project_train_time7.setOnClickListener(this);
        project_train_time8=findViewById(R.id.project_train_time8);
        project_train_time8.setOnClickListener(this);
        project_train_time9=findViewById(R.id.project_train_time9);
        project_train_time9.setOnClickListener(this);
        project_train_time10=findViewById(R.id.project_train_time10);
        project_train_time10.setOnClickListener(this);

        project_train_prople1=findViewById(R.id.project_train_prople1);
        project_train_prople2=findViewById(R.id.project_train_prople2);
        project_train_prople3=findViewById(R.id.project_train_prople3);
        project_train_prople4=findViewById(R.id.project_train_prople4);
        project_train_prople5=findViewById(R.id.project_train_prople5);
        project_train_prople6=findViewById(R.id.project_train_prople6);
        project_train_prople7=findViewById(R.id.project_train_prople7);
        project_train_prople8=findViewById(R.id.project_train_prople8);
        project_train_prople9=findViewById(R.id.project_train_prople9);
        project_train_prople10=findViewById(R.id.project_train_prople10);

        project_train_img1=findViewById(R.id.project_train_img1);
        project_train_img1.setOnClickListener(this);
        project_train_img2=findViewById(R.id.project_train_img2);
        project_train_img2.setOnClickListener(this);
        project_train_img3=findViewById(R.id.project_train_img3);
        project_train_img3.setOnClickListener(this);
        project_train_img4=findViewById(R.id.project_train_img4);
        project_train_img4.setOnClickListener(this);
        project_train_img5=findViewById(R.id.project_train_img5);
        project_train_img5.setOnClickListener(this);
        project_train_img6=findViewById(R.id.project_train_img6);
        project_train_img6.setOnClickListener(this);
        project_train_img7=findViewById(R.id.project_train_img7);
        project_train_img7.setOnClickListener(this);
        project_train_img8=findViewById(R.id.project_train_img8);
        project_train_img8.setOnClickListener(this);
        project_train_img9=findViewById(R.id.project_train_img9);
        project_train_img9.setOnClickListener(this);
        project_train_img10=findViewById(R.id.project_train_img10);
        project_train_img10.setOnClickListener(this);


    }

    /**
     * Order matters here: the draft is restored before ADB_getGuardItemsList runs, so a restored
     * projectid blocks the default pick of the first project. The location client started here is
     * stopped in onDestroy.
     */
    @Override
    protected void initData() {

        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();
        // Shows whatever Const.CITY holds at this moment; this view is set only here.
        baogao_Project_address.setText(Const.CITY);
        // The "andabai" file holds the login token, the username and the "Trainbaogao" draft.
        preferences=new SharedPreferencesHelper(this,"andabai");
        token=(String) preferences.getSharedPreference("token","");
        // Restores the draft written by onLeftClicked or onBackPressed. A missing or non-JSON
        // draft makes the constructor throw, and getString throws on any absent key, so restoring
        // stops at the first failure while fields already set keep their values; the catch lets
        // the rest of initData run.
        try{

            String baogao = (String) preferences.getSharedPreference("Trainbaogao", "");
            JSONObject jsonObject = new JSONObject(baogao);
            // itemId is stored as a number; getString returns its text form, which parseInt turns
            // back into the int.
            projectid=Integer.parseInt(jsonObject.getString("itemId"));
            baogao_project_name.setText(jsonObject.getString("itemname"));
            baogao_project_number.setText(jsonObject.getString("itemNo"));
            project_train_time1.setText(jsonObject.getString("train1Time"));
            project_train_prople1.setText(jsonObject.getString("train1Counts"));
            // The image loads only when a filename was saved, and the same string goes back into
            // image1 so that submitting again keeps it; rows 2 to 10 and img1 to img3 follow this
            // pattern.
            if(!StringUtils.isEmpty(jsonObject.getString("train1Img"))) {
                Glide.with(this).load(jsonObject.getString("train1Img")).into(project_train_img1);
                image1=jsonObject.getString("train1Img");
            }
            project_train_time2.setText(jsonObject.getString("train2Time"));
            project_train_prople2.setText(jsonObject.getString("train2Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train2Img"))) {
                Glide.with(this).load(jsonObject.getString("train2Img")).into(project_train_img2);
                image2=jsonObject.getString("train2Img");
            }
            project_train_time3.setText(jsonObject.getString("train3Time"));
            project_train_prople3.setText(jsonObject.getString("train3Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train3Img"))) {
                Glide.with(this).load(jsonObject.getString("train3Img")).into(project_train_img3);
                image3=jsonObject.getString("train3Img");
            }
            project_train_time4.setText(jsonObject.getString("train4Time"));
            project_train_prople4.setText(jsonObject.getString("train4Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train4Img"))) {
                Glide.with(this).load(jsonObject.getString("train4Img")).into(project_train_img4);
                image4=jsonObject.getString("train4Img");
            }
            project_train_time5.setText(jsonObject.getString("train5Time"));
            project_train_prople5.setText(jsonObject.getString("train5Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train5Img"))) {
                Glide.with(this).load(jsonObject.getString("train5Img")).into(project_train_img5);
                image5=jsonObject.getString("train5Img");
            }
            project_train_time6.setText(jsonObject.getString("train6Time"));
            project_train_prople6.setText(jsonObject.getString("train6Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train6Img"))) {
                Glide.with(this).load(jsonObject.getString("train6Img")).into(project_train_img6);
                image6=jsonObject.getString("train6Img");
            }
            project_train_time7.setText(jsonObject.getString("train7Time"));
            project_train_prople7.setText(jsonObject.getString("train7Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train7Img"))) {
                Glide.with(this).load(jsonObject.getString("train7Img")).into(project_train_img7);
                image7=jsonObject.getString("train7Img");
            }
            project_train_time8.setText(jsonObject.getString("train8Time"));
            project_train_prople8.setText(jsonObject.getString("train8Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train8Img"))) {
                Glide.with(this).load(jsonObject.getString("train8Img")).into(project_train_img8);
                image8=jsonObject.getString("train8Img");
            }
            project_train_time9.setText(jsonObject.getString("train9Time"));
            project_train_prople9.setText(jsonObject.getString("train9Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train9Img"))) {
                Glide.with(this).load(jsonObject.getString("train9Img")).into(project_train_img9);
                image9=jsonObject.getString("train9Img");
            }
            project_train_time10.setText(jsonObject.getString("train10Time"));
            project_train_prople10.setText(jsonObject.getString("train10Counts"));
            if(!StringUtils.isEmpty(jsonObject.getString("train10Img"))) {
                Glide.with(this).load(jsonObject.getString("train10Img")).into(project_train_img10);
                image10=jsonObject.getString("train10Img");
            }
            // dscId is the comma list built from the checkboxes. Boxes 2 and 5 give ",2,5", split
            // yields "", "2", "5", the empty piece is skipped, and boxes 2 and 5 get checked.
            // Values outside 1 to 10 match no box, and a non-number makes parseInt throw into the
            // catch.
            String dsc=jsonObject.getString("dscId");
            String[] dscArry = dsc.split(",");
            for(String dscValue:dscArry) {
                if(!StringUtils.isEmpty(dscValue)) {
                    if (Integer.parseInt(dscValue) == 1) {
                        checkBox1.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 2) {
                        checkBox2.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 3) {
                        checkBox3.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 4) {
                        checkBox4.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 5) {
                        checkBox5.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 6) {
                        checkBox6.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 7) {
                        checkBox7.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 8) {
                        checkBox8.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 9) {
                        checkBox9.setChecked(true);
                    } else if (Integer.parseInt(dscValue) == 10) {
                        checkBox10.setChecked(true);
                    }
                }
            }
            if(!StringUtils.isEmpty(jsonObject.getString("img1"))) {
                Glide.with(this).load(jsonObject.getString("img1")).into(projecImg1);
                img1=jsonObject.getString("img1");
            }
            if(!StringUtils.isEmpty(jsonObject.getString("img2"))) {
                Glide.with(this).load(jsonObject.getString("img2")).into(projecImg2);
                img2=jsonObject.getString("img2");
            }
            if(!StringUtils.isEmpty(jsonObject.getString("img3"))) {
                Glide.with(this).load(jsonObject.getString("img3")).into(projecImg3);
                img3=jsonObject.getString("img3");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The creation time is reset to now as "yyyy-MM-dd HH:mm" on every start, so the
        // createTime saved in a draft is never read back; address is not read back either.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        baogao_Project_data.setText(sDateFormat.format(date));
        aogao_project_people.setText((String) preferences.getSharedPreference("username",""));

        // Runs after the restore so the default project pick can see the restored projectid.
        ADB_getGuardItemsList();
    }

    /**
     * Title-bar back: writes every field into the "Trainbaogao" draft in the layout initData
     * parses, then finishes. The block matches onBackPressed, so a key added to one must be added
     * to the other and to initData.
     */
    @Override
    protected void onLeftClicked() {
        super.onLeftClicked();
        try {
            // itemname is kept for the draft; ADB_trainReport sends the same keys without it.
            HashMap<String, Object> map = new HashMap<>();
            map.put("itemId",projectid);
            map.put("itemname",baogao_project_name.getText().toString());
            map.put("itemNo",baogao_project_number.getText().toString());
            map.put("train1Time",project_train_time1.getText().toString());
            map.put("train1Counts",project_train_prople1.getText().toString());
            map.put("train1Img",image1 );
            map.put("train2Time",project_train_time2.getText().toString());
            map.put("train2Counts",project_train_prople2.getText().toString());
            map.put("train2Img",image2 );
            map.put("train3Time",project_train_time3.getText().toString());
            map.put("train3Counts",project_train_prople3.getText().toString());
            map.put("train3Img",image3 );
            map.put("train4Time",project_train_time4.getText().toString());
            map.put("train4Counts",project_train_prople4.getText().toString());
            map.put("train4Img",image4 );
            map.put("train5Time",project_train_time5.getText().toString());
            map.put("train5Counts",project_train_prople5.getText().toString());
            map.put("train5Img",image5 );
            map.put("train6Time",project_train_time6.getText().toString());
            map.put("train6Counts",project_train_prople6.getText().toString());
            map.put("train6Img",image6 );
            map.put("train7Time",project_train_time7.getText().toString());
            map.put("train7Counts",project_train_prople7.getText().toString());
            map.put("train7Img",image7 );
            map.put("train8Time",project_train_time8.getText().toString());
            map.put("train8Counts",project_train_prople8.getText().toString());
            map.put("train8Img",image8 );
            map.put("train9Time",project_train_time9.getText().toString());
            map.put("train9Counts",project_train_prople9.getText().toString());
            map.put("train9Img",image9 );
            map.put("train10Time",project_train_time10.getText().toString());
            map.put("train10Counts",project_train_prople10.getText().toString());
            map.put("train10Img",image10 );
            // Box 1 adds "1" without a comma and each later box adds a comma first, so the string
            // begins with a comma whenever box 1 is unchecked; initData skips the empty piece this
            // produces.
            StringBuffer sb_dsc=new StringBuffer("");
            if(checkBox1.isChecked()){
                sb_dsc.append("1");
            }
            if(checkBox2.isChecked()){
                sb_dsc.append(",2");
            }
            if(checkBox3.isChecked()){
                sb_dsc.append(",3");
            }
            if(checkBox4.isChecked()){
                sb_dsc.append(",4");
            }
            if(checkBox5.isChecked()){
                sb_dsc.append(",5");
            }
            if(checkBox6.isChecked()){
                sb_dsc.append(",6");
            }
            if(checkBox7.isChecked()){
                sb_dsc.append(",7");
            }
            if(checkBox8.isChecked()){
                sb_dsc.append(",8");
            }
            if(checkBox9.isChecked()){
                sb_dsc.append(",9");
            }
            if(checkBox10.isChecked()){
                sb_dsc.append(",10");
            }
            map.put("dscId",sb_dsc.toString());
            map.put("img1",img1 );
            map.put("img2",img2 );
            map.put("img3",img3);
            map.put("address",baogao_Project_address.getText().toString());
            map.put("createTime",baogao_Project_data.getText().toString());
            // JSONObject(map) turns the map into the stored text; itemId stays numeric and the
            // other values are strings.
            JSONObject jsonObject = new JSONObject(map);
            preferences.put("Trainbaogao",jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }

    /**
     * The same draft save as onLeftClicked, for the system back button; both write identical keys.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("itemId",projectid);
            map.put("itemname",baogao_project_name.getText().toString());
            map.put("itemNo",baogao_project_number.getText().toString());
            map.put("train1Time",project_train_time1.getText().toString());
            map.put("train1Counts",project_train_prople1.getText().toString());
            map.put("train1Img",image1 );
            map.put("train2Time",project_train_time2.getText().toString());
            map.put("train2Counts",project_train_prople2.getText().toString());
            map.put("train2Img",image2 );
            map.put("train3Time",project_train_time3.getText().toString());
            map.put("train3Counts",project_train_prople3.getText().toString());
            map.put("train3Img",image3 );
            map.put("train4Time",project_train_time4.getText().toString());
            map.put("train4Counts",project_train_prople4.getText().toString());
            map.put("train4Img",image4 );
            map.put("train5Time",project_train_time5.getText().toString());
            map.put("train5Counts",project_train_prople5.getText().toString());
            map.put("train5Img",image5 );
            map.put("train6Time",project_train_time6.getText().toString());
            map.put("train6Counts",project_train_prople6.getText().toString());
            map.put("train6Img",image6 );
            map.put("train7Time",project_train_time7.getText().toString());
            map.put("train7Counts",project_train_prople7.getText().toString());
            map.put("train7Img",image7 );
            map.put("train8Time",project_train_time8.getText().toString());
            map.put("train8Counts",project_train_prople8.getText().toString());
            map.put("train8Img",image8 );
            map.put("train9Time",project_train_time9.getText().toString());
            map.put("train9Counts",project_train_prople9.getText().toString());
            map.put("train9Img",image9 );
            map.put("train10Time",project_train_time10.getText().toString());
            map.put("train10Counts",project_train_prople10.getText().toString());
            map.put("train10Img",image10 );
            StringBuffer sb_dsc=new StringBuffer("");
            if(checkBox1.isChecked()){
                sb_dsc.append("1");
            }
            if(checkBox2.isChecked()){
                sb_dsc.append(",2");
            }
            if(checkBox3.isChecked()){
                sb_dsc.append(",3");
            }
            if(checkBox4.isChecked()){
                sb_dsc.append(",4");
            }
            if(checkBox5.isChecked()){
                sb_dsc.append(",5");
            }
            if(checkBox6.isChecked()){
                sb_dsc.append(",6");
            }
            if(checkBox7.isChecked()){
                sb_dsc.append(",7");
            }
            if(checkBox8.isChecked()){
                sb_dsc.append(",8");
            }
            if(checkBox9.isChecked()){
                sb_dsc.append(",9");
            }
            if(checkBox10.isChecked()){
                sb_dsc.append(",10");
            }
            map.put("dscId",sb_dsc.toString());
            map.put("img1",img1 );
            map.put("img2",img2 );
            map.put("img3",img3);
            map.put("address",baogao_Project_address.getText().toString());
            map.put("createTime",baogao_Project_data.getText().toString());
            JSONObject jsonObject = new JSONObject(map);
            preferences.put("Trainbaogao",jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Dispatches every click registered in initUI. Time fields set baogaotime before building the
     * picker because its callback reads it to choose the row, and photo views set photoSlot before
     * takePhoto because onActivityResult reads it to choose the image view and the upload target.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.baogao_project_name:
                // A new popup is built on each open from projectlist, sized to screenW and shown
                // just below the name view; the arrow icon switches to up until dismissListener
                // switches it back.
                mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(Project_TrainActivity.this, projectlist,itemClickListener,itemindex);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(screenW);
                mSpinerPopWindow.showAsDropDown(baogao_project_name,0,1);
                setTextImage(R.drawable.list_drop_up);
                break;
            case R.id.baogao_Project_phone:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; dashes are removed first, so "010-1234" becomes "tel:0101234".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + baogao_Project_phone.getText().toString().replace("-",""));
                intent.setData(data);
                startActivity(intent);
                break;
            // For each time row: remember the row, rebuild the picker, then open it on the row's
            // text. initTimerPicker has just written the current time into that field, so the
            // picker opens at now rather than at the earlier choice.
            case R.id.project_train_time1:
                baogaotime=1;
                initTimerPicker();
                mTimerPicker.show(project_train_time1.getText().toString());
                break;
            case R.id.project_train_time2:
                baogaotime=2;
                initTimerPicker();
                mTimerPicker.show(project_train_time2.getText().toString());
                break;
            case R.id.project_train_time3:
                baogaotime=3;
                initTimerPicker();
                mTimerPicker.show(project_train_time3.getText().toString());
                break;
            case R.id.project_train_time4:
                baogaotime=4;
                initTimerPicker();
                mTimerPicker.show(project_train_time4.getText().toString());
                break;
            case R.id.project_train_time5:
                baogaotime=5;
                initTimerPicker();
                mTimerPicker.show(project_train_time5.getText().toString());
                break;
            case R.id.project_train_time6:
                baogaotime=6;
                initTimerPicker();
                mTimerPicker.show(project_train_time6.getText().toString());
                break;
            case R.id.project_train_time7:
                baogaotime=7;
                initTimerPicker();
                mTimerPicker.show(project_train_time7.getText().toString());
                break;
            case R.id.project_train_time8:
                baogaotime=8;
                initTimerPicker();
                mTimerPicker.show(project_train_time8.getText().toString());
                break;
            case R.id.project_train_time9:
                baogaotime=9;
                initTimerPicker();
                mTimerPicker.show(project_train_time9.getText().toString());
                break;
            case R.id.project_train_time10:
                baogaotime=10;
                initTimerPicker();
                mTimerPicker.show(project_train_time10.getText().toString());
                break;
            // Extra photos use slots 11 to 13 so onActivityResult can tell them from the ten
            // training rows; any exception from starting the camera is only printed.
            case R.id.projec_img1:
                photoSlot=11;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.projec_img2:
                photoSlot=12;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.projec_img3:
                photoSlot=13;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // Training row photos use slots 1 to 10, equal to the row number.
            case R.id.project_train_img1:
                photoSlot=1;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img2:
                photoSlot=2;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img3:
                photoSlot=3;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img4:
                photoSlot=4;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img5:
                photoSlot=5;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img6:
                photoSlot=6;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img7:
                photoSlot=7;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img8:
                photoSlot=8;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img9:
                photoSlot=9;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            case R.id.project_train_img10:
                photoSlot=10;
                try {
                    takePhoto();
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            // Submits the whole form; the draft is cleared only when the server accepts it.
            case R.id.project_job_baocun:
                ADB_trainReport();
                break;
        }
    }

    /**
     * Stops the location client started in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bdLocationUtils.mLocationClient.stop();

    }

    /**
     * Inserts an empty MediaStore image row so the camera writes the full-size picture to that
     * URI, keeps the URI in photoUri for onActivityResult, and starts the camera with request code
     * 3, which onActivityResult checks.
     */
    private  void takePhoto(){
        // Only the MEDIA_MOUNTED state counts as available; in any other state a long toast is
        // shown and no camera starts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 3);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the date-time picker for the row in baogaotime. The row's field is first set to the
     * current time, so a row that is opened and then cancelled still ends up holding now.
     */
    private void initTimerPicker(){
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        if(baogaotime==1) {
            project_train_time1.setText(beginTime);
        }else  if(baogaotime==2) {
            project_train_time2.setText(beginTime);
        }else  if(baogaotime==3) {
            project_train_time3.setText(beginTime);
        }else  if(baogaotime==4) {
            project_train_time4.setText(beginTime);
        }else  if(baogaotime==5) {
            project_train_time5.setText(beginTime);
        }else  if(baogaotime==6) {
            project_train_time6.setText(beginTime);
        }else  if(baogaotime==7) {
            project_train_time7.setText(beginTime);
        }else  if(baogaotime==8) {
            project_train_time8.setText(beginTime);
        }else  if(baogaotime==9) {
            project_train_time9.setText(beginTime);
        }else  if(baogaotime==10) {
            project_train_time10.setText(beginTime);
        }
        // Selectable range for the picker, given as yyyy-MM-dd HH:mm strings as the existing
        // comment below requires.
        String startTime = "2018-10-17 18:00";
        String endTime = "2030-10-17 18:00";
        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                if(baogaotime==1) {
                    project_train_time1.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==2) {
                    project_train_time2.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==3) {
                    project_train_time3.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==4) {
                    project_train_time4.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==5) {
                    project_train_time5.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==6) {
                    project_train_time6.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==7) {
                    project_train_time7.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==8) {
                    project_train_time8.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==9) {
                    project_train_time9.setText(DateFormatUtils.long2Str(timestamp, true));
                }else  if(baogaotime==10) {
                    project_train_time10.setText(DateFormatUtils.long2Str(timestamp, true));
                }
            }
        }, startTime, endTime);
        // Cancelable, shows hours and minutes, scrolls in a loop and animates; cancelling leaves
        // the field holding the time written at the top of this method.
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * Puts the down arrow back on the name view however the project popup closes.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(R.drawable.list_drop_down);
        }
    };

    /**
     * Compound drawables need explicit bounds; using the drawable's minimum size draws it at its
     * own size at the right end of the name view.
     */
    private void setTextImage(int resId) {
        Drawable drawable= getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        baogao_project_name.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * Handles a pick from the popup: copies the chosen project's name, number and id, remembers
     * the position, and rebuilds the popup with that index. onClick also builds a popup with
     * itemindex, so the remembered position reaches the next open either way.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            mSpinerPopWindow.dismiss();
            baogao_project_name.setText(projectlist.get(position).getItemName());
            baogao_project_number.setText(projectlist.get(position).getItemNumber());
            projectid=projectlist.get(position).getId();
            itemindex=position;
            mSpinerPopWindow = new InternetSpinerPopWindow<ProjectNameBean>(Project_TrainActivity.this, projectlist,itemClickListener,itemindex);
            mSpinerPopWindow.setOnDismissListener(dismissListener);

        }
    };

    /**
     * Acts only on a successful camera result with request code 3. It finds the saved file through
     * photoUri, shows a downsampled preview in the view for photoSlot, then uploads a compressed
     * copy and, on a JSON reply, stores the returned filename for that slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // DATA supplies the file path read below.
                String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.SIZE};
                Cursor cursor = this.getContentResolver().query(photoUri, projection, null, null, null);
                if (cursor != null) {
                    // The cursor covers the single inserted image; moveToFirst is needed before
                    // any column can be read.
                    cursor.moveToFirst();
                    picpath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

                    // Only paths ending in .png, .PNG or .jpg pass; "IMG_1.JPG" or "a.jpeg" reach
                    // the error toast and nothing is uploaded.
                    if (picpath != null && (picpath.endsWith(".png") || picpath.endsWith(".PNG") || picpath.endsWith(".jpg"))) {
                        // Decoded at a quarter of each side in RGB_565 (see getOptions) so
                        // previews stay small in memory.
                        Bitmap bitmap = BitmapFactory.decodeFile(picpath, getOptions(picpath));
                        if(photoSlot==1) {
                            project_train_img1.setImageBitmap(bitmap);
                        }else if(photoSlot==2) {
                            project_train_img2.setImageBitmap(bitmap);
                        }else if(photoSlot==3) {
                            project_train_img3.setImageBitmap(bitmap);
                        }else if(photoSlot==4) {
                            project_train_img4.setImageBitmap(bitmap);
                        }else if(photoSlot==5) {
                            project_train_img5.setImageBitmap(bitmap);
                        }else if(photoSlot==6) {
                            project_train_img6.setImageBitmap(bitmap);
                        }else if(photoSlot==7) {
                            project_train_img7.setImageBitmap(bitmap);
                        }else if(photoSlot==8) {
                            project_train_img8.setImageBitmap(bitmap);
                        }else if(photoSlot==9) {
                            project_train_img9.setImageBitmap(bitmap);
                        }else if(photoSlot==10) {
                            project_train_img10.setImageBitmap(bitmap);
                        }else if(photoSlot==11) {
                            projecImg1.setImageBitmap(bitmap);
                        }else if(photoSlot==12) {
                            projecImg2.setImageBitmap(bitmap);
                        }else if(photoSlot==13) {
                            projecImg3.setImageBitmap(bitmap);
                        }
                        // An empty path from the compressor skips the upload; the preview then
                        // stays shown with no filename stored for the slot.
                        String uploadPath = BitmapUtils.compressImageUpload(picpath);
                        if(!StringUtils.isEmpty(uploadPath)){
                            try {

                                // The slot is copied to a final local because the reply arrives
                                // later, and a new photo tap in the meantime changes photoSlot;
                                // the copy keeps each filename tied to the view that started the
                                // upload.
                                final int slot=photoSlot;
                                uploadFileAddHeader(com.account.adb.htttp.api.ConstantUrl.UPLOAD_IMG, uploadPath,  new okhttp3.Callback() {
                                    // Runs on an OkHttp worker thread; the error is logged and the
                                    // upload-failed message is shown through showToastOnUiThread.
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        HCLogUtil.e(TAG,e.toString());
                                        showToastOnUiThread(R.string.common_upload_failed);
                                    }
                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        BitmapUtils.deleteCacheFile();
                                        // The body is read once here on the worker thread, since
                                        // an OkHttp response body can be consumed only once.
                                        final String json=response.body().string();
                                        HCLogUtil.e(TAG,json);
                                        // Filenames are written on the UI thread, the same thread
                                        // that reads them when saving the draft or submitting.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try{
                                                    // A reply that is not JSON or lacks "filename" lands
                                                    // in the catch and shows the upload-failed toast;
                                                    // the slot keeps its earlier filename.
                                                    JSONObject jsonObject= new JSONObject(json);
                                                    if(slot==1) {
                                                        image1=jsonObject.getString("filename");
                                                    }else if(slot==2) {
                                                        image2=jsonObject.getString("filename");
                                                    }else if(slot==3) {
                                                        image3=jsonObject.getString("filename");
                                                    }else if(slot==4) {
                                                        image4=jsonObject.getString("filename");
                                                    }else if(slot==5) {
                                                        image5=jsonObject.getString("filename");
                                                    }else if(slot==6) {
                                                        image6=jsonObject.getString("filename");
                                                    }else if(slot==7) {
                                                        image7=jsonObject.getString("filename");
                                                    }else if(slot==8) {
                                                        image8=jsonObject.getString("filename");
                                                    }else if(slot==9) {
                                                        image9=jsonObject.getString("filename");
                                                    }else if(slot==10) {
                                                        image10=jsonObject.getString("filename");
                                                    }else if(slot==11) {
                                                        img1=jsonObject.getString("filename");
                                                    }else if(slot==12) {
                                                        img2=jsonObject.getString("filename");
                                                    }else if(slot==13) {
                                                        img3=jsonObject.getString("filename");
                                                    }
                                                }catch (JSONException e){
                                                    e.printStackTrace();
                                                    ToastUtils.showToast(Project_TrainActivity.this,getString(R.string.common_upload_failed));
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
                    cursor.close();
                }
            }
        }
    }

    /**
     * The first pass with inJustDecodeBounds reads only the size and returns no bitmap;
     * inSampleSize does not depend on it and is fixed at 4. A 4000 x 3000 photo thus decodes to
     * 1000 x 750, and at 2 bytes per pixel in RGB_565 takes about 1.5 MB instead of 48 MB at full
     * size with 4 bytes per pixel.
     */
    public static BitmapFactory.Options getOptions(String filePath){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize=4;
        options.inJustDecodeBounds = false;
        return options;
    }
    /**
     * Sends the file as a multipart part named "file", with the full path as its filename and type
     * image/jpeg, and authenticates with the token from initData as a Bearer header. enqueue
     * returns at once and the callback runs later on an OkHttp thread; a new client is built for
     * each upload.
     */
    public void uploadFileAddHeader(String url, String filePath, okhttp3.Callback callback) {
        OkHttpClient client = new OkHttpClient();
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filePath, RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/octet-stream")
                .addHeader("Authorization","Bearer "+token)
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * The list the suggestion click handler indexes into: the full project list after the fetch,
     * then each filter result.
     */
    List<ProjectNameBean> datalist ;
    /**
     * Fetches the projects for the token. On code "0" it parses data into projectlist, fills in
     * the first project only when projectid is still 0, and attaches the suggestion adapter; any
     * other code shows the server's msg. Parse errors are printed, and a network failure is only
     * logged.
     */
    public void ADB_getGuardItemsList(){
        CommonApi.ADB_getGuardItemsList(token, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e( TAG,result);
                Gson gson = new Gson();
                try{
                    JSONObject jsonObject= new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if("0".equals(code)) {
                        String data= jsonObject.getString("data");
                        projectlist=gson.fromJson(data, new TypeToken<List<ProjectNameBean>>(){}.getType());
                        // An empty list leaves the name fields and projectid unchanged.
                        if(projectlist.size()>0){
                            if(projectid==0) {
                                baogao_project_name.setText(projectlist.get(0).getItemName());
                                baogao_project_number.setText(projectlist.get(0).getItemNumber());
                                projectid = projectlist.get(0).getId();
                            }
                        }
                        datalist=projectlist;
                        MyAdapter myAdapter=new MyAdapter(projectlist);
                        atv_content.setAdapter(myAdapter);//适配器
                        // With a threshold of 1 the suggestions filter from the first typed
                        // character, and gaining focus opens the dropdown at once.
                        atv_content.setThreshold(1);//输入1个字符，就会触发
                        atv_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    atv_content.showDropDown();
                                }
                            }
                        });
                    }else{
                        ToastUtils.showToast(Project_TrainActivity.this,jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e( TAG,error );
            }
        });
    }


     /**
      * Suggestion adapter for atv_content: mList is what is displayed and is replaced by each
      * filter result, while the filter searches projectlist, so narrowing one query does not
      * remove entries from the next.
      */
     private class MyAdapter extends BaseAdapter implements Filterable {

        /**
         * Rows currently displayed; starts as the full list passed in.
         */
        private List<ProjectNameBean> mList;
        private ArrayList<ProjectNameBean>  mUnfilteredData;

        public MyAdapter(List<ProjectNameBean> mList) {
            this.mList = mList;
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
            return position;
        }

        /**
         * Reuses a recycled row through its ViewHolder when one is given, shows only the project
         * name, and hides the row's status icon.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            View view;

            if (convertView == null) {
                vh = new ViewHolder();
                view = inflater.inflate(R.layout.history_account_cell, null);
                vh.tvName = (TextView) view.findViewById(R.id.main_account_address);
                vh.main_account_status=(ImageView)view.findViewById(R.id.main_account_status);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            vh.tvName.setText(mList.get(position).getItemName());
            vh.main_account_status.setVisibility(View.GONE);

            return view;
        }
        /**
         * A new Filter is created on each call. performFiltering runs off the UI thread and keeps
         * projects whose names start with the typed text, case-sensitively: with "Alpha" and
         * "Beta", typing "Al" leaves only "Alpha". A null constraint gives an empty list.
         */
        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                //自定义过滤规则
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // 如果未过滤数据为空，则复制源数据
                    if (mUnfilteredData == null) {
                        mUnfilteredData = new ArrayList<>(projectlist);
                    }
                    List<ProjectNameBean> list = new ArrayList<>();
                    if (constraint != null) {
                        // 按名称前缀过滤数据
                        for (ProjectNameBean value : projectlist) {
                            if (value != null && value.getItemName() != null && value.getItemName().startsWith(constraint.toString()) ) {
                                list.add(value);
                            }
                        }
                    }
                    //过滤的个数
                    results.count = list.size();
                    //所有数据
                    results.values = list;
                    return results;
                }
                //刷新界面
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The displayed rows and datalist switch to the result together, so a click
                    // position matches the row the user sees.
                    datalist = (List<ProjectNameBean>) results.values;
                    mList = (List<ProjectNameBean>) results.values;
                    notifyDataSetChanged();
                }
            };
           return filter;
        }
    }

    /**
     * Holds a row's name and icon views so a reused row needs no findViewById.
     */
    private class ViewHolder {
        private TextView tvName;
        private ImageView main_account_status;
    }

    /**
     * The right-hand title text opens the training summary screen.
     */
    @Override
    protected void onRightTextClicked() {
        super.onRightTextClicked();
        ActivityUtil.startSpecActivity(this, Project_TrainSummaryActivity.class);

    }

    /**
     * Builds the report from the current views and upload filenames, with dscId encoded as in the
     * draft, and posts it with the token read fresh from preferences. On code "0" the draft is
     * removed and the screen closes; another code shows the server msg, and an unparseable reply
     * or a network failure shows the submit-failed toast while the form stays open.
     */
    public void ADB_trainReport(){
        String token = (String) preferences.getSharedPreference("token", "");
        StringBuffer sb_dsc=new StringBuffer("");
        if(checkBox1.isChecked()){
            sb_dsc.append("1");
        }
        if(checkBox2.isChecked()){
            sb_dsc.append(",2");
        }
        if(checkBox3.isChecked()){
            sb_dsc.append(",3");
        }
        if(checkBox4.isChecked()){
            sb_dsc.append(",4");
        }
        if(checkBox5.isChecked()){
            sb_dsc.append(",5");
        }
        if(checkBox6.isChecked()){
            sb_dsc.append(",6");
        }
        if(checkBox7.isChecked()){
            sb_dsc.append(",7");
        }
        if(checkBox8.isChecked()){
            sb_dsc.append(",8");
        }
        if(checkBox9.isChecked()){
            sb_dsc.append(",9");
        }
        if(checkBox10.isChecked()){
            sb_dsc.append(",10");
        }
        // Same keys as the draft except itemname, so the server gets the project through itemId
        // and itemNo only.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("itemId",projectid);
        map.put("itemNo",baogao_project_number.getText().toString());
        map.put("train1Time",project_train_time1.getText().toString());
        map.put("train1Counts",project_train_prople1.getText().toString());
        map.put("train1Img",image1);
        map.put("train2Time",project_train_time2.getText().toString());
        map.put("train2Counts",project_train_prople2.getText().toString());
        map.put("train2Img",image2);
        map.put("train3Time",project_train_time3.getText().toString());
        map.put("train3Counts",project_train_prople3.getText().toString());
        map.put("train3Img",image3);
        map.put("train4Time",project_train_time4.getText().toString());
        map.put("train4Counts",project_train_prople4.getText().toString());
        map.put("train4Img",image4);
        map.put("train5Time",project_train_time5.getText().toString());
        map.put("train5Counts",project_train_prople5.getText().toString());
        map.put("train5Img",image5);
        map.put("train6Time",project_train_time6.getText().toString());
        map.put("train6Counts",project_train_prople6.getText().toString());
        map.put("train6Img",image6);
        map.put("train7Time",project_train_time7.getText().toString());
        map.put("train7Counts",project_train_prople7.getText().toString());
        map.put("train7Img",image7);
        map.put("train8Time",project_train_time8.getText().toString());
        map.put("train8Counts",project_train_prople8.getText().toString());
        map.put("train8Img",image8);
        map.put("train9Time",project_train_time9.getText().toString());
        map.put("train9Counts",project_train_prople9.getText().toString());
        map.put("train9Img",image9);
        map.put("train10Time",project_train_time10.getText().toString());
        map.put("train10Counts",project_train_prople10.getText().toString());
        map.put("train10Img",image10);
        map.put("dscId",sb_dsc.toString());
        map.put("img1",img1 );
        map.put("img2",img2 );
        map.put("img3",img3);
        map.put("address",baogao_Project_address.getText().toString());
        map.put("createTime",baogao_Project_data.getText().toString());
        CommonApi.ADB_trainReport(token, map,  new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG,result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if(code.equals("0")) {
                        preferences.remove("Trainbaogao");
                        finish();
                    }else{
                        ToastUtils.showToast(Project_TrainActivity.this,jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(Project_TrainActivity.this,getString(R.string.reports_submit_failed));
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG,error);
                ToastUtils.showToast(Project_TrainActivity.this,getString(R.string.reports_submit_failed));
            }
        });
    }



}
