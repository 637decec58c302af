/*
 * Shows one special-event report as read-only fields. initData takes the BgEventBean passed in the
 * "Eventbean" extra and copies its text fields into the views that initUI bound. It also ticks the
 * checkboxes that match the bean's comma-separated event-type codes. initData writes into those
 * views, so initUI must have run first; here initUI is called from initViews. Tapping the
 * right-hand title text opens Project_EventSummaryActivity.
 */
package com.account.adb.module.baogao;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.BgEventBean;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.custom.datepicker.CustomDatePicker;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;

import java.util.List;

/**突发事件详情
 *
 */
public class Project_EventDetailsActivity extends BaseActivity {
    private TextView baogao_project_name;//项目名称
    private TextView baogao_project_number;//项目编号
    private TextView aogao_project_people ;
    private TextView baogao_Project_data;
    private TextView baogao_Project_address;
    private TextView baogao_Project_phone;
    private TextView projec_Happen_time;
    private TextView baogao_project_shiyou;
    private TextView baogao_Project_beizhu;
    private int itemindex = 0;
    private int projectid = 0;
    /**
     * Width in pixels of the project-name view, written by the layout listener in initUI. It is
     * static, so it is shared by every instance of this activity and can be read from outside the
     * class.
     */
    public static int screenW;//控件宽度
    private String token;
    private SharedPreferencesHelper preferences;
    private List<ProjectNameBean> projectlist;
    private CustomDatePicker mTimerPicker;
    private int baogaotime = 1;
    private TextView project_Especially_address;
    private CheckBox checkBox1,checkBox2,checkBox3,checkBox4,checkBox5,
            checkBox6,checkBox7,checkBox8,checkBox9;
    private TextView project_baogao_time,project_daochang_time;

    @Override
    protected void initViews() {

        initTitle(getResources().getString(R.string.Presentation_Special_Event_Report));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        setRightTv(getResources().getString(R.string.Presentation_summary));
        initUI();
    }


    public void initUI() {
        //项目名称
        baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);
        baogao_project_name.setOnClickListener(this);


        // A view's width is only known after layout, so it is read in a global-layout callback.
        // The listener is never removed, so screenW is rewritten on every layout pass and follows
        // the view's latest width.
        ViewTreeObserver obs = baogao_project_name.getViewTreeObserver();
        obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screenW = baogao_project_name.getWidth();//控件宽度
            }
        });

        baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);

        aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);

        baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = (TextView) findViewById(R.id.baogao_Project_phone);
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address = (TextView) findViewById(R.id.baogao_Project_address);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        checkBox5 = (CheckBox) findViewById(R.id.checkBox5);
        checkBox6 = (CheckBox) findViewById(R.id.checkBox6);
        checkBox7 = (CheckBox) findViewById(R.id.checkBox7);
        checkBox8 = (CheckBox) findViewById(R.id.checkBox8);
        checkBox9 = (CheckBox) findViewById(R.id.checkBox9);

        projec_Happen_time= (TextView) findViewById(R.id.projec_Happen_time);
        projec_Happen_time.setOnClickListener(this);

        project_Especially_address = (TextView) findViewById(R.id.project_Especially_address);
        project_Especially_address.setOnClickListener(this);

        project_baogao_time = (TextView) findViewById(R.id.project_baogao_time);
        project_baogao_time.setOnClickListener(this);
        project_daochang_time = (TextView) findViewById(R.id.project_daochang_time);
        project_daochang_time.setOnClickListener(this);


        baogao_project_shiyou = (TextView) findViewById(R.id.baogao_Project_shiyou);
        baogao_Project_beizhu = (TextView) findViewById(R.id.baogao_Project_beizhu3);
    }

    @Override
    protected void initData() {

        // Preferences file "andabai". When no token has been saved, the default is an empty
        // string.
        preferences = new SharedPreferencesHelper(this, "andabai");
        token = (String) preferences.getSharedPreference("token", "");
        try{

            // If the intent has no extras, buddle is null and the next line throws. The catch
            // below handles this, and every view keeps its layout text.
            Bundle buddle = getIntent().getExtras();
            BgEventBean bean = (BgEventBean) buddle.getSerializable("Eventbean");

            baogao_project_name.setText(bean.getItemName());
            baogao_project_number.setText(bean.getItemNo());
            aogao_project_people.setText(bean.getGuardName());
            baogao_Project_data.setText(bean.getCreateTime());
            // The event address is shown here and again in project_Especially_address further
            // down; both come from getEventAddress.
            baogao_Project_address.setText(bean.getEventAddress());

            String value=bean.getEventType();

            //用来刷新 checkbox
            String[] codes = value.split(",");
            for (String s : codes) {
                if (!StringUtils.isEmpty(s)) {
                    if (Integer.parseInt(s) == 1) {checkBox1.setChecked(true); } else if (Integer.parseInt(s) ==2){
                        checkBox2.setChecked(true); }else if (Integer.parseInt(s) == 3){checkBox3.setChecked(true);
                    }else if (Integer.parseInt(s)==4){checkBox4.setChecked(true);}
                    else if (Integer.parseInt(s) == 5){ checkBox5.setChecked(true);}
                    else if (Integer.parseInt(s) == 6){ checkBox6.setChecked(true);}
                    else if (Integer.parseInt(s) == 7){  checkBox7.setChecked(true);}
                    else if (Integer.parseInt(s) == 8){  checkBox8.setChecked(true);}
                    else if (Integer.parseInt(s) == 9){  checkBox9.setChecked(true);}
                }
            }

            projec_Happen_time.setText(bean.getEventTime());
            project_Especially_address.setText(bean.getEventAddress());
            project_baogao_time.setText(bean.getPresentationTime());
            project_daochang_time.setText(bean.getAttendanceTime());

            baogao_project_shiyou.setText(bean.getTreatmentProcess());
            baogao_Project_beizhu.setText(bean.getDsc());
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * The right-hand title text was labelled "summary" in initViews; clicking it opens the event
     * summary list.
     */
    @Override
    protected void onRightTextClicked() {
        super.onRightTextClicked();
        ActivityUtil.startSpecActivity(this, Project_EventSummaryActivity.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Layout that initUI searches for every view ID above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.project_eventdetailslayout;
    }
}
