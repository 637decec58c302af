package com.account.adb.module.baogao;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.BgPoliceBean;
import com.account.adb.util.StringUtils;
import com.bumptech.glide.Glide;

/**
 * Shows one filed police report, filled from the BgPoliceBean that the summary screen passes
 * under "bgJobBean".
 */
public class Project_PoliceDetailsActivity extends BaseActivity {
    private TextView baogao_project_name, baogao_project_number, aogao_project_people, baogao_Project_data
            , baogao_Project_address;
    private static final int[] VALUE_IDS = {R.id.police_type1Value1, R.id.police_type1Value2, R.id.police_type2Value1,
            R.id.police_type2Value2, R.id.police_type3Value1, R.id.police_type3Value2, R.id.police_type4Value1,
            R.id.police_type4Value2, R.id.police_type4Value3, R.id.police_type4Value4, R.id.police_type4Value5,
            R.id.police_type5Value1, R.id.police_type5Value2, R.id.police_type6Value1, R.id.police_type7Value1,
            R.id.police_type8Value1, R.id.police_accountAddress, R.id.police_dsc};
    private static final int[] IMG_IDS = {R.id.police_type1Img, R.id.police_type2Img, R.id.police_type3Img,
            R.id.police_type4Img, R.id.police_type5Img, R.id.police_type6Img, R.id.police_type7Img,
            R.id.police_type8Img, R.id.police_dscImg1, R.id.police_dscImg2, R.id.police_dscImg3};

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_Police_reports));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    public void initUI() {
        baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);
        baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);
        aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);
        baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);
        baogao_Project_address = (TextView) findViewById(R.id.baogao_Project_address);
    }

    @Override
    protected void initData() {
        try {
            Bundle bundle = getIntent().getExtras();
            BgPoliceBean bgJobBean = (BgPoliceBean) bundle.getSerializable("bgJobBean");
            baogao_project_name.setText(bgJobBean.getItemName());
            baogao_project_number.setText(bgJobBean.getItemNo());
            aogao_project_people.setText(bgJobBean.getGuardName());
            baogao_Project_data.setText(bgJobBean.getCreateTime());
            baogao_Project_address.setText(bgJobBean.getAdddress());
            String[] values = {bgJobBean.getType1Value1(), bgJobBean.getType1Value2(), bgJobBean.getType2Value1(),
                    bgJobBean.getType2Value2(), bgJobBean.getType3Value1(), bgJobBean.getType3Value2(),
                    bgJobBean.getType4Value1(), bgJobBean.getType4Value2(), bgJobBean.getType4Value3(),
                    bgJobBean.getType4Value4(), bgJobBean.getType4Value5(), bgJobBean.getType5Value1(),
                    bgJobBean.getType5Value2(), bgJobBean.getType6Value1(), bgJobBean.getType7Value1(),
                    bgJobBean.getType8Value1(), bgJobBean.getAccountAddress(), bgJobBean.getDsc()};
            for (int i = 0; i < VALUE_IDS.length; i++) {
                ((EditText) findViewById(VALUE_IDS[i])).setText(values[i]);
            }
            String[] imgs = {bgJobBean.getType1Img(), bgJobBean.getType2Img(), bgJobBean.getType3Img(),
                    bgJobBean.getType4Img(), bgJobBean.getType5Img(), bgJobBean.getType6Img(), bgJobBean.getType7Img(),
                    bgJobBean.getType8Img(), bgJobBean.getDscImg1(), bgJobBean.getDscImg2(), bgJobBean.getDscImg3()};
            for (int i = 0; i < IMG_IDS.length; i++) {
                if (!StringUtils.isEmpty(imgs[i])) {
                    Glide.with(this).load(imgs[i]).into((ImageView) findViewById(IMG_IDS[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.project_policedetailslayout;
    }
}
