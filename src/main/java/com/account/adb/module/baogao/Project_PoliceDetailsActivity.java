/*
 * Shows one police report read-only. initViews sets the title bar and binds the five header views,
 * then initData reads the BgPoliceBean from the intent extras and copies its header fields, text
 * values and image URLs into the layout. Text values and images are placed by position, each array
 * entry going to the view id at the same index. Any exception is caught and printed, leaving only
 * the views filled before it.
 */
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
    /**
     * Index i must line up with index i of the values array in initData: 18 ids here, 18 getters
     * there. Adding or moving a field means editing both in the same order.
     */
    private static final int[] VALUE_IDS = {R.id.police_type1Value1, R.id.police_type1Value2, R.id.police_type2Value1,
            R.id.police_type2Value2, R.id.police_type3Value1, R.id.police_type3Value2, R.id.police_type4Value1,
            R.id.police_type4Value2, R.id.police_type4Value3, R.id.police_type4Value4, R.id.police_type4Value5,
            R.id.police_type5Value1, R.id.police_type5Value2, R.id.police_type6Value1, R.id.police_type7Value1,
            R.id.police_type8Value1, R.id.police_accountAddress, R.id.police_dsc};
    /**
     * Paired by position with the 11 image URLs in initData. A shorter URL array would throw past
     * its end, and the catch would stop the remaining images from loading.
     */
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

    /**
     * initData writes to these fields, so this must have run first; otherwise its first setText
     * throws and the catch skips the whole fill.
     */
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
            // With no extras the bundle is null and the next line throws, so the screen keeps its
            // layout defaults.
            Bundle bundle = getIntent().getExtras();
            BgPoliceBean bean = (BgPoliceBean) bundle.getSerializable("bgJobBean");
            baogao_project_name.setText(bean.getItemName());
            baogao_project_number.setText(bean.getItemNo());
            aogao_project_people.setText(bean.getGuardName());
            baogao_Project_data.setText(bean.getCreateTime());
            baogao_Project_address.setText(bean.getAdddress());
            String[] values = {bean.getType1Value1(), bean.getType1Value2(), bean.getType2Value1(),
                    bean.getType2Value2(), bean.getType3Value1(), bean.getType3Value2(),
                    bean.getType4Value1(), bean.getType4Value2(), bean.getType4Value3(),
                    bean.getType4Value4(), bean.getType4Value5(), bean.getType5Value1(),
                    bean.getType5Value2(), bean.getType6Value1(), bean.getType7Value1(),
                    bean.getType8Value1(), bean.getAccountAddress(), bean.getDsc()};
            for (int i = 0; i < VALUE_IDS.length; i++) {
                ((EditText) findViewById(VALUE_IDS[i])).setText(values[i]);
            }
            String[] imgs = {bean.getType1Img(), bean.getType2Img(), bean.getType3Img(),
                    bean.getType4Img(), bean.getType5Img(), bean.getType6Img(), bean.getType7Img(),
                    bean.getType8Img(), bean.getDscImg1(), bean.getDscImg2(), bean.getDscImg3()};
            for (int i = 0; i < IMG_IDS.length; i++) {
                // Empty URLs are skipped, so that view keeps the layout's own image; Glide loads
                // the others asynchronously, tied to this activity.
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
