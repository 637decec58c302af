/*
 * Shows one inspection report as read-only fields. initData takes the BgInsoectionBean from the
 * "bgJobBean" extra and fills the header fields. It then fills ten checklist items, each a
 * description with a yes/no radio pair, and six further description fields. A value of "1" checks
 * the yes button, and any other value checks the no button. All of this runs inside one try block,
 * so the first exception stops the remaining fields from being filled, and the screen opens partly
 * filled.
 */
package com.account.adb.module.baogao;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.BgInsoectionBean;
import com.account.adb.util.SharedPreferencesHelper;

/** 巡检详情
 *
 */
public class Project_InspectionDetailsActivity extends BaseActivity {
    private TextView baogao_project_name;//项目名称
    private TextView baogao_project_number;//项目编号
    private TextView aogao_project_people ;
    private TextView baogao_Project_data;
    private TextView baogao_Project_address;
    private TextView baogao_Project_phone;

    /**
     * Descriptions of checklist items 1–10. Each one is paired with the inspec_yesN and inspec_noN
     * buttons of the same number.
     */
    private TextView redio_content1;
    private TextView redio_content2;
    private TextView redio_content3;
    private TextView redio_content4;
    private TextView redio_content5;
    private TextView redio_content6;
    private TextView redio_content7;
    private TextView redio_content8;
    private TextView redio_content9;
    private TextView redio_content10;

    /**
     * Text-only fields filled from descriptions P11–P16; they have no radio buttons.
     */
    private TextView other_content1;
    private TextView other_content2;
    private TextView other_content3;
    private TextView other_content4;
    private TextView other_content5;
    private TextView other_content6;
    /**
     * Yes/no pairs for checklist items 1–10. initData checks exactly one button of each pair that
     * it reaches.
     */
    private RadioButton inspec_yes1;
    private RadioButton inspec_no1;
    private RadioButton inspec_yes2;
    private RadioButton inspec_no2;
    private RadioButton inspec_yes3;
    private RadioButton inspec_no3;
    private RadioButton inspec_yes4;
    private RadioButton inspec_no4;
    private RadioButton inspec_yes5;
    private RadioButton inspec_no5;
    private RadioButton inspec_yes6;
    private RadioButton inspec_no6;
    private RadioButton inspec_yes7;
    private RadioButton inspec_no7;
    private RadioButton inspec_yes8;
    private RadioButton inspec_no8;
    private RadioButton inspec_yes9;
    private RadioButton inspec_no9;
    private RadioButton inspec_yes10;
    private RadioButton inspec_no10;
    private int itemindex = 0;
    private int projectid = 0;
    public static int screenW;
    private String token;
    private SharedPreferencesHelper preferences;

    private boolean radioButton1=true,radioButton2=true,radioButton3=true,radioButton4=true,radioButton5=true,radioButton6=true,
            radioButton7=true,radioButton8=true, radioButton9=true,radioButton10=true;

    @Override
    protected void initViews() {

        // Sets the title bar text, shows the title bar and sets the back icon, then binds the
        // views; initData needs those bound views.
        initTitle(getResources().getString(R.string.Presentation_Inspection_reports));
        setvisible();
        setLeftImage(R.drawable.ic_reture);

        initUI();
    }


    /**
     * Binds each field to its view in the layout from getLayoutId; every ID must exist there for
     * initData to fill it.
     */
    public void initUI() {
        //项目名称
        baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);

        baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);

        aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);

        baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = (TextView) findViewById(R.id.baogao_Project_phone);
        // Only the phone view gets a click listener; the other views here are display-only.
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address = (TextView) findViewById(R.id.baogao_Project_address);

        redio_content1 = (TextView) findViewById(R.id.redio_content1);
        redio_content2 = (TextView) findViewById(R.id.redio_content2);
        redio_content3 = (TextView) findViewById(R.id.redio_content3);
        redio_content4 = (TextView) findViewById(R.id.redio_content4);
        redio_content5 = (TextView) findViewById(R.id.redio_content5);
        redio_content6 = (TextView) findViewById(R.id.redio_content6);
        redio_content7 = (TextView) findViewById(R.id.redio_content7);
        redio_content8 = (TextView) findViewById(R.id.redio_content8);
        redio_content9 = (TextView) findViewById(R.id.redio_content9);
        redio_content10 = (TextView) findViewById(R.id.redio_content10);

        other_content1= (TextView) findViewById(R.id.other_content1);
        other_content2= (TextView) findViewById(R.id.other_content2);
        other_content3= (TextView) findViewById(R.id.other_content3);
        other_content4= (TextView) findViewById(R.id.other_content4);
        other_content5= (TextView) findViewById(R.id.other_content5);
        other_content6= (TextView) findViewById(R.id.other_content6);

        // The buttons are bound as pairs with the same number. The pair numbered N shows the value
        // from getPNValue.
        inspec_yes1 = (RadioButton) findViewById(R.id.inspec_yes1);
        inspec_no1= (RadioButton) findViewById(R.id.inspec_no1);

        inspec_yes2= (RadioButton) findViewById(R.id.inspec_yes2);
        inspec_no2 = (RadioButton) findViewById(R.id.inspec_no2);

        inspec_yes3 = (RadioButton) findViewById(R.id.inspec_yes3);
        inspec_no3 = (RadioButton) findViewById(R.id.inspec_no3);

        inspec_yes4 = (RadioButton) findViewById(R.id.inspec_yes4);
        inspec_no4 = (RadioButton) findViewById(R.id.inspec_no4);

        inspec_yes5 = (RadioButton) findViewById(R.id.inspec_yes5);
        inspec_no5 = (RadioButton) findViewById(R.id.inspec_no5);

        inspec_yes6 = (RadioButton) findViewById(R.id.inspec_yes6);
        inspec_no6 = (RadioButton) findViewById(R.id.inspec_no6);

        inspec_yes7 = (RadioButton) findViewById(R.id.inspec_yes7);
        inspec_no7 = (RadioButton) findViewById(R.id.inspec_no7);

        inspec_yes8 = (RadioButton) findViewById(R.id.inspec_yes8);
        inspec_no8 = (RadioButton) findViewById(R.id.inspec_no8);

        inspec_yes9 = (RadioButton) findViewById(R.id.inspec_yes9);
        inspec_no9 = (RadioButton) findViewById(R.id.inspec_no9);

        inspec_yes10 = (RadioButton) findViewById(R.id.inspec_yes10);
        inspec_no10 = (RadioButton) findViewById(R.id.inspec_no10);

    }

    @Override
    protected void initData() {

        try{
            // A missing extras bundle, or a missing "bgJobBean" entry, makes the next lines throw.
            // The catch then leaves every view empty.
            Bundle buddle = getIntent().getExtras();
            // The key "bgJobBean" must match the one the caller used when putting this bean into
            // the bundle.
            BgInsoectionBean bean = (BgInsoectionBean) buddle.getSerializable("bgJobBean");
        baogao_project_name.setText(bean.getItemName());
        baogao_project_number.setText(bean.getItemNo());
        aogao_project_people.setText(bean.getGuardName());
        baogao_Project_data.setText(bean.getCreateTime());
        baogao_Project_address.setText(bean.getAddress());

        redio_content1.setText(bean.getP1Dsc());
        // equals is called on the value itself, so a null value throws and the catch skips every
        // later item. For example, "0" or "2" checks the no button, and only "1" checks yes.
        if (bean.getP1Value().equals("1")){inspec_yes1.setChecked(true); }else{inspec_no1.setChecked(true);}
        redio_content2.setText(bean.getP2Dsc());
        if (bean.getP2Value().equals("1")){inspec_yes2.setChecked(true); }else{inspec_no2.setChecked(true);}
        redio_content3.setText(bean.getP3Dsc());
        if (bean.getP3Value().equals("1")){inspec_yes3.setChecked(true);} else{inspec_no3.setChecked(true);}
        redio_content4.setText(bean.getP4Dsc());
        if (bean.getP4Value().equals("1")){inspec_yes4.setChecked(true);} else{inspec_no4.setChecked(true);}
        redio_content5.setText(bean.getP5Dsc());
        // Items 5–10 follow the same rule: only the exact string "1" checks yes.
        if (bean.getP5Value().equals("1")){inspec_yes5.setChecked(true);} else{inspec_no5.setChecked(true);}
        redio_content6.setText(bean.getP6Dsc());
        if (bean.getP6Value().equals("1")){inspec_yes6.setChecked(true);} else{inspec_no6.setChecked(true);}
        redio_content7.setText(bean.getP7Dsc());
        if (bean.getP7Value().equals("1")){inspec_yes7.setChecked(true);} else{inspec_no7.setChecked(true);}
        redio_content8.setText(bean.getP8Dsc());
        if (bean.getP8Value().equals("1")){inspec_yes8.setChecked(true);} else{inspec_no8.setChecked(true);}
        redio_content9.setText(bean.getP9Dsc());
        if (bean.getP9Value().equals("1")){inspec_yes9.setChecked(true);} else{inspec_no9.setChecked(true);}
        redio_content10.setText(bean.getP10Dsc());
        if (bean.getP10Value().equals("1")){inspec_yes10.setChecked(true);} else{inspec_no10.setChecked(true);}

        // Descriptions P11 to P16 go in order into other_content1 to other_content6.
        other_content1.setText(bean.getP11Dsc());
        other_content2.setText(bean.getP12Dsc());
        other_content3.setText(bean.getP13Dsc());
        other_content4.setText(bean.getP14Dsc());
        other_content5.setText(bean.getP15Dsc());
        other_content6.setText(bean.getP16Dsc());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only calls the base class; this screen has nothing of its own to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Layout that must contain every view ID bound in initUI.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.project_inspecdetaislayout;
    }
}
