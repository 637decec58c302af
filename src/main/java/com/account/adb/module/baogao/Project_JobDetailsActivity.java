/*
 * Shows one job diary record passed in by Project_JobSummaryActivity. initViews binds every text,
 * edit and image view through initUI. initData then copies each getter of the BgJobBean found
 * under the "bgJobBean" extra into its view and loads up to three images with Glide. All of this
 * filling runs inside one try block, so any failure stops the remaining fields from being set and
 * leaves them as the layout defines them. initData needs initUI to have bound the views first.
 */
package com.account.adb.module.baogao;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.BgJobBean;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class Project_JobDetailsActivity extends BaseActivity {
    private SharedPreferencesHelper preferences;
    private String token;
    private TextView baogao_project_name,baogao_project_number,aogao_project_people,
            baogao_Project_data,baogao_Project_address;
    private EditText baogao_project_people_number,baogao_Project_Day_shift,
            baogao_project_evening_shift,baogao_project_customer,baogao_project_describe,
            baogao_Project_other1,baogao_Project_other2,baogao_Project_other3,
            baogao_Project_other4,baogao_Project_other5,baogao_Project_other6,
            baogao_Project_other7,baogao_Project_other8,baogao_Project_other9,
            baogao_Project_other10,baogao_Project_other11;
    private ImageView projecImg1,projecImg2,projecImg3;
    private String picpath;
    private List<ProjectNameBean> projectlist;
    private int itemindex = 0;
    /**
     * Set from the bean's item id in initData, and stays 0 when no bean arrives.
     */
    private int projectid = 0;
    /**
     * image1 to image3 keep the image paths that were actually loaded. Each stays empty when the
     * bean's matching path is empty.
     */
    private String image1 = "";
    private String image2 = "";
    private String image3 = "";
    private int photoSlot = 1;
    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_Job_diarys));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_jobdetailslayout;
    }

    public void initUI() {
        baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);
        baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);
        // This view is held in the field aogao_project_people, and initData fills it from
        // getGuardName.
        aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);
        baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);
        baogao_Project_address = (TextView) findViewById(R.id.baogao_Project_address);

        projecImg1 = (ImageView) findViewById(R.id.projec_img1);
        projecImg2 = (ImageView) findViewById(R.id.projec_img2);
        projecImg3= (ImageView) findViewById(R.id.projec_img3);

        // The layout ids of these EditTexts use different capitalisation from the field names, for
        // example baogao_Project_people_Number for baogao_project_people_number. Match ids against
        // the layout, not the field names.
        baogao_project_people_number = (EditText) findViewById(R.id.baogao_Project_people_Number);
        baogao_Project_Day_shift = (EditText) findViewById(R.id.baogao_Project_Day_shift);
        baogao_project_evening_shift = (EditText) findViewById(R.id.baogao_Project_Evening_shift);
        baogao_project_customer = (EditText) findViewById(R.id.baogao_Project_customer);
        baogao_project_describe = (EditText) findViewById(R.id.baogao_Project_describe);
        // other1 through other11 are filled in order from getLianBan, getCharge, getNewStaff,
        // getQuitStaff, getWorkingNowork, getWorkingLeave, getWorkingReward, getWorkPunish,
        // getSafeStaff, getComplaint and getTrain.
        baogao_Project_other1 = (EditText) findViewById(R.id.baogao_Project_other1);
        baogao_Project_other2 = (EditText) findViewById(R.id.baogao_Project_other2);
        baogao_Project_other3 = (EditText) findViewById(R.id.baogao_Project_other3);
        baogao_Project_other4 = (EditText) findViewById(R.id.baogao_Project_other4);
        baogao_Project_other5 = (EditText) findViewById(R.id.baogao_Project_other5);
        baogao_Project_other6 = (EditText) findViewById(R.id.baogao_Project_other6);
        baogao_Project_other7 = (EditText) findViewById(R.id.baogao_Project_other7);
        baogao_Project_other8 = (EditText) findViewById(R.id.baogao_Project_other8);
        baogao_Project_other9 = (EditText) findViewById(R.id.baogao_Project_other9);
        baogao_Project_other10 = (EditText) findViewById(R.id.baogao_Project_other10);
        baogao_Project_other11 = (EditText) findViewById(R.id.baogao_Project_other11);

    }

    @Override
    protected void initData() {
        preferences = new SharedPreferencesHelper(this,"andabai");
        token = (String) preferences.getSharedPreference("token","");
        try {
            // A missing extras bundle or a missing "bgJobBean" entry throws inside the try and is
            // only printed, which leaves every view as the layout defines it.
            BgJobBean bean = (BgJobBean) getIntent().getExtras().getSerializable("bgJobBean");
            // projectid is taken first, so it is already set even if a later setText call fails.
            projectid =  bean.getItemId();
            baogao_project_name.setText(bean.getItemName());
            baogao_project_number.setText(bean.getItemNo());
            aogao_project_people.setText(bean.getGuardName());
            baogao_project_people_number.setText(bean.getWorkings());
            baogao_Project_Day_shift.setText(bean.getDayLeader());
            baogao_project_evening_shift.setText(bean.getNightLeader());
            baogao_Project_data.setText(bean.getCreateTime());
            baogao_project_customer.setText(bean.getRequire());
            baogao_project_describe.setText(bean.getWorkDsc());
            baogao_Project_other1.setText(bean.getLianBan());
            baogao_Project_other2.setText(bean.getCharge());
            baogao_Project_other3.setText(bean.getNewStaff());
            baogao_Project_other4.setText(bean.getQuitStaff());
            baogao_Project_other5.setText(bean.getWorkingNowork());
            baogao_Project_other6.setText(bean.getWorkingLeave());
            baogao_Project_other7.setText(bean.getWorkingReward());
            baogao_Project_other8.setText(bean.getWorkPunish());
            baogao_Project_other9.setText(bean.getSafeStaff());
            baogao_Project_other10.setText(bean.getComplaint());
            baogao_Project_other11.setText(bean.getTrain());
            // Each image is loaded only when its path is non-empty. An absent image leaves the
            // ImageView with its layout content and the matching imageN field empty.
            if(!StringUtils.isEmpty(bean.getImgPath())){
                Glide.with(this).load(bean.getImgPath()).into(projecImg1);
                image1 = bean.getImgPath();
            }
            if(!StringUtils.isEmpty(bean.getImg2Path())){
                Glide.with(this).load(bean.getImg2Path()).into(projecImg2);
                image2 = bean.getImg2Path();
            }
            if(!StringUtils.isEmpty(bean.getImg3Path())){
                Glide.with(this).load(bean.getImg3Path()).into(projecImg3);
                image3 = bean.getImg3Path();
            }
            // The address is set last, so an exception from any earlier getter or Glide call
            // leaves it unset.
            baogao_Project_address.setText(bean.getAddress());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
