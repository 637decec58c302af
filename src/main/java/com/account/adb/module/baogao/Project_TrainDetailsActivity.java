/*
 * Shows one saved training report, read-only, from a BgTainBean that arrives as a Serializable
 * intent extra under the key "bgtainbean". initViews sets up the title bar and binds every widget
 * in initUI. initData then copies the bean onto the screen: the header fields, ten training slots
 * (time, head count, photo), checkboxes ticked from the comma-separated dscId list, and three
 * project photos. Photos load through Glide only when their URL is non-empty. The whole fill sits
 * in one try block, so a failure part-way leaves the earlier widgets filled and the later ones
 * untouched.
 */
package com.account.adb.module.baogao;

import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.BgTainBean;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.custom.datepicker.CustomDatePicker;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class Project_TrainDetailsActivity extends BaseActivity {
    /**
     * Header views for the report's project, filled once from the bean; aogao_project_people shows
     * the guard name and baogao_Project_data shows the creation time.
     */
    private TextView baogao_project_name;
    private TextView baogao_project_number;
    private TextView aogao_project_people;
    private TextView baogao_Project_data;
    private TextView baogao_Project_phone;
    private TextView baogao_Project_address;
    /**
     * Ten training slots follow, each with a time TextView, a head-count EditText and a photo
     * ImageView; slot n is filled from the bean's TrainNTime, TrainNCounts and TrainNImg getters.
     */
    private TextView project_train_time1;
    private EditText project_train_prople1;
    private ImageView project_train_img1;
    private TextView project_train_time2;
    private EditText project_train_prople2;
    private ImageView project_train_img2;
    private TextView project_train_time3;
    private EditText project_train_prople3;
    private ImageView project_train_img3;
    private TextView project_train_time4;
    private EditText project_train_prople4;
    private ImageView project_train_img4;
    private TextView project_train_time5;
    private EditText project_train_prople5;
    private ImageView project_train_img5;
    private TextView project_train_time6;
    private EditText project_train_prople6;
    private ImageView project_train_img6;
    private TextView project_train_time7;
    private EditText project_train_prople7;
    private ImageView project_train_img7;
    private TextView project_train_time8;
    private EditText project_train_prople8;
    private ImageView project_train_img8;
    private TextView project_train_time9;
    private EditText project_train_prople9;
    private ImageView project_train_img9;
    private TextView project_train_time10;
    private EditText project_train_prople10;
    private ImageView project_train_img10;
    /**
     * CheckBox n is ticked when the number n appears in the bean's dscId list; nothing else sets
     * them in this class.
     */
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;
    private CheckBox checkBox5;
    private CheckBox checkBox6;
    private CheckBox checkBox7;
    private CheckBox checkBox8;
    private CheckBox checkBox9;
    private CheckBox checkBox10;
    /**
     * Three report-level photos, separate from the per-slot photos and filled from the bean's Img1
     * to Img3.
     */
    private ImageView projecImg1;
    private ImageView projecImg2;
    private ImageView projecImg3;
    private SharedPreferencesHelper preferences;
    /**
     * 时间选择器
     */
    private CustomDatePicker mTimerPicker;
    private int baogaotime=1;
    private int itemindex=0;
    private int projectid=0;
    private List<ProjectNameBean> projectlist;
    private String token;
    private int photoSlot=1;
    private Uri photoUri;
    private String picpath;
    /**
     * image1 to image3 take the URL of the matching project photo when the bean has one and
     * otherwise stay as the empty string.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private String image4 = "";
    private String image5 = "";
    private String image6 = "";
    private String image7 = "";
    private String image8 = "";
    private String image9 = "";
    private String image10 = "";
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_Training_eports));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        // initData dereferences every view bound here, so it depends on this call having already
        // run.
        initUI();
    }

    /**
     * Binds each widget by id; the time views, the slot photos and the project photos get this
     * activity as their click listener, while the count fields and checkboxes get none. This class
     * does not override onClick, so those clicks reach the inherited handler.
     */
    public void initUI() {
        baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);
        baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);
        aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);
        baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = (TextView) findViewById(R.id.baogao_Project_phone);
        baogao_Project_address = (TextView) findViewById(R.id.baogao_Project_address);
        project_train_time1 = (TextView) findViewById(R.id.project_train_time1);
        project_train_time1.setOnClickListener(this);
        project_train_time2 = (TextView) findViewById(R.id.project_train_time2);
        project_train_time2.setOnClickListener(this);
        project_train_time3 = (TextView) findViewById(R.id.project_train_time3);
        project_train_time3.setOnClickListener(this);
        project_train_time4 = (TextView) findViewById(R.id.project_train_time4);
        project_train_time4.setOnClickListener(this);
        project_train_time5 = (TextView) findViewById(R.id.project_train_time5);
        project_train_time5.setOnClickListener(this);
        project_train_time6 = (TextView) findViewById(R.id.project_train_time6);
        project_train_time6.setOnClickListener(this);
        project_train_time7 = (TextView) findViewById(R.id.project_train_time7);
        project_train_time7.setOnClickListener(this);
        project_train_time8 = (TextView) findViewById(R.id.project_train_time8);
        project_train_time8.setOnClickListener(this);
        project_train_time9 = (TextView) findViewById(R.id.project_train_time9);
        project_train_time9.setOnClickListener(this);
        project_train_time10 = (TextView) findViewById(R.id.project_train_time10);
        project_train_time10.setOnClickListener(this);
        project_train_prople1 = (EditText) findViewById(R.id.project_train_prople1);
        project_train_prople2 = (EditText) findViewById(R.id.project_train_prople2);
        project_train_prople3 = (EditText) findViewById(R.id.project_train_prople3);
        project_train_prople4 = (EditText) findViewById(R.id.project_train_prople4);
        project_train_prople5 = (EditText) findViewById(R.id.project_train_prople5);
        project_train_prople6 = (EditText) findViewById(R.id.project_train_prople6);
        project_train_prople7 = (EditText) findViewById(R.id.project_train_prople7);
        project_train_prople8 = (EditText) findViewById(R.id.project_train_prople8);
        project_train_prople9 = (EditText) findViewById(R.id.project_train_prople9);
        project_train_prople10 = (EditText) findViewById(R.id.project_train_prople10);
        project_train_img1 = (ImageView) findViewById(R.id.project_train_img1);
        project_train_img1.setOnClickListener(this);
        project_train_img2 = (ImageView) findViewById(R.id.project_train_img2);
        project_train_img2.setOnClickListener(this);
        project_train_img3 = (ImageView) findViewById(R.id.project_train_img3);
        project_train_img3.setOnClickListener(this);
        project_train_img4 = (ImageView) findViewById(R.id.project_train_img4);
        project_train_img4.setOnClickListener(this);
        project_train_img5 = (ImageView) findViewById(R.id.project_train_img5);
        project_train_img5.setOnClickListener(this);
        project_train_img6 = (ImageView) findViewById(R.id.project_train_img6);
        project_train_img6.setOnClickListener(this);
        project_train_img7 = (ImageView) findViewById(R.id.project_train_img7);
        project_train_img7.setOnClickListener(this);
        project_train_img8 = (ImageView) findViewById(R.id.project_train_img8);
        project_train_img8.setOnClickListener(this);
        project_train_img9 = (ImageView) findViewById(R.id.project_train_img9);
        project_train_img9.setOnClickListener(this);
        project_train_img10 = (ImageView) findViewById(R.id.project_train_img10);
        project_train_img10.setOnClickListener(this);
        // The checkboxes get no listener; their state is set only by the dscId loop in initData.
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        checkBox5 = (CheckBox) findViewById(R.id.checkBox5);
        checkBox6 = (CheckBox) findViewById(R.id.checkBox6);
        checkBox7 = (CheckBox) findViewById(R.id.checkBox7);
        checkBox8 = (CheckBox) findViewById(R.id.checkBox8);
        checkBox9 = (CheckBox) findViewById(R.id.checkBox9);
        checkBox10 = (CheckBox) findViewById(R.id.checkBox10);
        projecImg1 = (ImageView) findViewById(R.id.projec_img1);
        projecImg1.setOnClickListener(this);
        projecImg2 = (ImageView) findViewById(R.id.projec_img2);
        projecImg2.setOnClickListener(this);
        projecImg3 = (ImageView) findViewById(R.id.projec_img3);
        projecImg3.setOnClickListener(this);
    }

    /**
     * Copies the bean's fields onto the bound views in slot order, ticks the checkboxes, then
     * loads the three project photos.
     */
    @Override
    protected void initData() {
        // One try block covers every step, so for example a non-numeric dscId token stops the loop
        // and also skips the three project photos after it.
        try {
            // The summary screen puts the bean under this same key; if the intent has no extras or
            // no bean, the next lines throw and the catch leaves the whole screen unfilled.
            BgTainBean bgTainBean = (BgTainBean) getIntent().getExtras().getSerializable("bgtainbean");
            baogao_project_name.setText(bgTainBean.getItemName());
            baogao_project_number.setText(bgTainBean.getItemNo());
            aogao_project_people.setText(bgTainBean.getGuardName());
            baogao_Project_data.setText(bgTainBean.getCreateTime());
            baogao_Project_address.setText(bgTainBean.getAddress());
            project_train_time1.setText(bgTainBean.getTrain1Time());
            project_train_prople1.setText(bgTainBean.getTrain1Counts());
            // The load is skipped for an empty URL, so the ImageView keeps whatever the layout
            // gave it instead of starting a Glide request.
            if (!StringUtils.isEmpty(bgTainBean.getTrain1Img())){
                Glide.with(this).load(bgTainBean.getTrain1Img()).into(project_train_img1);
            }

            // Slots 2 to 10 repeat slot 1 exactly: time text, count text, then a photo load
            // guarded by an empty check.
            project_train_time2.setText(bgTainBean.getTrain2Time());
            project_train_prople2.setText(bgTainBean.getTrain2Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain2Img())){
                Glide.with(this).load(bgTainBean.getTrain2Img()).into(project_train_img2);
            }

            project_train_time3.setText(bgTainBean.getTrain3Time());
            project_train_prople3.setText(bgTainBean.getTrain3Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain3Img())){
                Glide.with(this).load(bgTainBean.getTrain3Img()).into(project_train_img3);
            }

            project_train_time4.setText(bgTainBean.getTrain4Time());
            project_train_prople4.setText(bgTainBean.getTrain4Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain4Img())){
                Glide.with(this).load(bgTainBean.getTrain4Img()).into(project_train_img4);
            }

            project_train_time5.setText(bgTainBean.getTrain5Time());
            project_train_prople5.setText(bgTainBean.getTrain5Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain5Img())){
                Glide.with(this).load(bgTainBean.getTrain5Img()).into(project_train_img5);
            }

            project_train_time6.setText(bgTainBean.getTrain6Time());
            project_train_prople6.setText(bgTainBean.getTrain6Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain6Img())){
                Glide.with(this).load(bgTainBean.getTrain6Img()).into(project_train_img6);
            }

            project_train_time7.setText(bgTainBean.getTrain7Time());
            project_train_prople7.setText(bgTainBean.getTrain7Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain7Img())){
                Glide.with(this).load(bgTainBean.getTrain7Img()).into(project_train_img7);
            }

            project_train_time8.setText(bgTainBean.getTrain8Time());
            project_train_prople8.setText(bgTainBean.getTrain8Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain8Img())){
                Glide.with(this).load(bgTainBean.getTrain8Img()).into(project_train_img8);
            }

            project_train_time9.setText(bgTainBean.getTrain9Time());
            project_train_prople9.setText(bgTainBean.getTrain9Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain9Img())){
                Glide.with(this).load(bgTainBean.getTrain9Img()).into(project_train_img9);
            }

            project_train_time10.setText(bgTainBean.getTrain10Time());
            project_train_prople10.setText(bgTainBean.getTrain10Counts());
            if (!StringUtils.isEmpty(bgTainBean.getTrain10Img())){
                Glide.with(this).load(bgTainBean.getTrain10Img()).into(project_train_img10);
            }

            // String.split drops trailing empty strings but keeps inner ones, so "1,3,,10" gives
            // ["1","3","","10"] and "2,5," gives ["2","5"].
            String[] dscId = bgTainBean.getDscId().split(",");
            for ( String dId: dscId){
                // Inner empty tokens are skipped here; with "1,3,,10" checkBox1, checkBox3 and
                // checkBox10 end up ticked.
                if (!StringUtils.isEmpty(dId)){
                    // Each branch parses the token again; a number outside 1 to 10 matches no
                    // branch and is ignored, while a token that is not a number throws
                    // NumberFormatException into the outer catch.
                    if (Integer.parseInt(dId) == 1){
                        checkBox1.setChecked(true);
                    }else if (Integer.parseInt(dId) == 2){
                        checkBox2.setChecked(true);
                    }else if (Integer.parseInt(dId) == 3){
                        checkBox3.setChecked(true);
                    }else if (Integer.parseInt(dId) == 4){
                        checkBox4.setChecked(true);
                    }else if (Integer.parseInt(dId) == 5){
                        checkBox5.setChecked(true);
                    }else if (Integer.parseInt(dId) == 6){
                        checkBox6.setChecked(true);
                    }else if (Integer.parseInt(dId) == 7){
                        checkBox7.setChecked(true);
                    }else if (Integer.parseInt(dId) == 8){
                        checkBox8.setChecked(true);
                    }else if (Integer.parseInt(dId) == 9){
                        checkBox9.setChecked(true);
                    }else if (Integer.parseInt(dId) == 10){
                        checkBox10.setChecked(true);
                    }
                }
            }


            // Each project photo is both shown and kept in its image field, so the field matches
            // what the view displays.
            if (!StringUtils.isEmpty(bgTainBean.getImg1())){
                Glide.with(this).load(bgTainBean.getImg1()).into(projecImg1);
                image1 = bgTainBean.getImg1();
            }

            if (!StringUtils.isEmpty(bgTainBean.getImg2())){
                Glide.with(this).load(bgTainBean.getImg2()).into(projecImg2);
                image2 = bgTainBean.getImg2();
            }
            if (!StringUtils.isEmpty(bgTainBean.getImg3())){
                Glide.with(this).load(bgTainBean.getImg3()).into(projecImg3);
                image3 = bgTainBean.getImg3();
            }

        } catch (Exception e) {
            // The error is only printed to the log; the user sees no message, just a partly filled
            // screen.
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_traindetailslayout;
    }
}
