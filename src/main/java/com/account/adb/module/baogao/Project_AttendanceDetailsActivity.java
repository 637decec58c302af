/*
 * Shows one submitted attendance report by copying the fields of a BgAttendanceBean into the views
 * of this screen. initData takes the bean from the "bgJobBean" extra and fills the views that
 * initUI binds. Three comma-separated code lists tick three consecutive groups of the thirty check
 * boxes. Up to three image URLs are loaded with Glide, and two "hours:minutes" strings are split
 * across paired edit texts. All writes go through the fields bound in initUI, so binding must
 * happen first. The whole fill sits in one try block, so the first exception leaves every later
 * view as the layout defines it.
 */
package com.account.adb.module.baogao;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.BgAttendanceBean;
import com.account.adb.util.StringUtils;
import com.bumptech.glide.Glide;

public class Project_AttendanceDetailsActivity extends BaseActivity {

    public static int screenW;
    private TextView baogao_project_name,baogao_project_number,aogao_project_people,baogao_Project_data
            ,baogao_Project_phone,baogao_Project_address;
    private ImageView project_prolice_img1,project_prolice_img2,project_prolice_img3;
    private CheckBox police_checkBox1, police_checkBox2, police_checkBox3, police_checkBox4, police_checkBox5, police_checkBox6
            , police_checkBox7, police_checkBox8, police_checkBox9, police_checkBox10, police_checkBox11, police_checkBox12
            , police_checkBox13, police_checkBox14, police_checkBox15, police_checkBox16, police_checkBox17, police_checkBox18
            , police_checkBox19, police_checkBox20, police_checkBox21, police_checkBox22, police_checkBox23, police_checkBox24
            , police_checkBox25, police_checkBox26, police_checkBox27, police_checkBox28, police_checkBox29, police_checkBox30;
    private EditText baogao_prolice_other,baogao_Project_customer,hhtype4Values1,mmtype4Values1
            ,hhtype4Values2,mmtype4Values2,baogao_attendance_conevy;


    private Button project_job_baocun;
    private int projectid=0,photoSlot=1;
    private String image1="",image2="",image3="";

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.Presentation_Security_attendance_reports));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    /**
     * Binds every widget the report fills to its field. The phone label and the three image views
     * register this activity as their click listener.
     */
    public void initUI() {

        baogao_project_name = (TextView)findViewById(R.id.baogao_project_name);
        baogao_project_number = (TextView)findViewById(R.id.baogao_project_number);
        aogao_project_people = (TextView)findViewById(R.id.baogao_project_people);
        baogao_Project_data = (TextView)findViewById(R.id.baogao_Project_data);
        baogao_Project_phone = (TextView)findViewById(R.id.baogao_Project_phone);
        baogao_Project_phone.setOnClickListener(this);
        baogao_Project_address = (TextView)findViewById(R.id.baogao_Project_address);
        project_prolice_img1 = (ImageView)findViewById(R.id.project_prolice_img1);
        project_prolice_img1.setOnClickListener(this);
        project_prolice_img2 = (ImageView)findViewById(R.id.project_prolice_img2);
        project_prolice_img2.setOnClickListener(this);
        project_prolice_img3 = (ImageView)findViewById(R.id.project_prolice_img3);
        project_prolice_img3.setOnClickListener(this);
        // Boxes 1-10, 11-17 and 18-30 form the three groups that the type1, type2 and type3 code
        // lists in initData address.
        police_checkBox1 = (CheckBox)findViewById(R.id.police_checkBox1);
        police_checkBox2 = (CheckBox)findViewById(R.id.police_checkBox2);
        police_checkBox3 = (CheckBox)findViewById(R.id.police_checkBox3);
        police_checkBox4 = (CheckBox)findViewById(R.id.police_checkBox4);
        police_checkBox5 = (CheckBox)findViewById(R.id.police_checkBox5);
        police_checkBox6 = (CheckBox)findViewById(R.id.police_checkBox6);
        police_checkBox7 = (CheckBox)findViewById(R.id.police_checkBox7);
        police_checkBox8 = (CheckBox)findViewById(R.id.police_checkBox8);
        police_checkBox9 = (CheckBox)findViewById(R.id.police_checkBox9);
        police_checkBox10 = (CheckBox)findViewById(R.id.police_checkBox10);
        police_checkBox11 = (CheckBox)findViewById(R.id.police_checkBox11);
        police_checkBox12 = (CheckBox)findViewById(R.id.police_checkBox12);
        police_checkBox13 = (CheckBox)findViewById(R.id.police_checkBox13);
        police_checkBox14 = (CheckBox)findViewById(R.id.police_checkBox14);
        police_checkBox15 = (CheckBox)findViewById(R.id.police_checkBox15);
        police_checkBox16 = (CheckBox)findViewById(R.id.police_checkBox16);
        police_checkBox17 = (CheckBox)findViewById(R.id.police_checkBox17);
        police_checkBox18 = (CheckBox)findViewById(R.id.police_checkBox18);
        police_checkBox19 = (CheckBox)findViewById(R.id.police_checkBox19);
        police_checkBox20 = (CheckBox)findViewById(R.id.police_checkBox20);
        police_checkBox21 = (CheckBox)findViewById(R.id.police_checkBox21);
        police_checkBox22 = (CheckBox)findViewById(R.id.police_checkBox22);
        police_checkBox23 = (CheckBox)findViewById(R.id.police_checkBox23);
        police_checkBox24 = (CheckBox)findViewById(R.id.police_checkBox24);
        police_checkBox25 = (CheckBox)findViewById(R.id.police_checkBox25);
        police_checkBox26 = (CheckBox)findViewById(R.id.police_checkBox26);
        police_checkBox27 = (CheckBox)findViewById(R.id.police_checkBox27);
        police_checkBox28 = (CheckBox)findViewById(R.id.police_checkBox28);
        police_checkBox29 = (CheckBox)findViewById(R.id.police_checkBox29);
        police_checkBox30 = (CheckBox)findViewById(R.id.police_checkBox30);
        // The other-status and supplement edit texts receive the first group's free text, the
        // hh/mm pairs receive the two time values, and baogao_attendance_conevy receives the type5
        // text.
        baogao_prolice_other = (EditText)findViewById(R.id.baogao_prolice_other);
        baogao_Project_customer = (EditText)findViewById(R.id.baogao_Project_customer);
        hhtype4Values1 = (EditText)findViewById(R.id.hhtype4Values1);
        mmtype4Values1 = (EditText)findViewById(R.id.mmtype4Values1);
        hhtype4Values2 = (EditText)findViewById(R.id.hhtype4Values2);
        mmtype4Values2 = (EditText)findViewById(R.id.mmtype4Values2);
        baogao_attendance_conevy = (EditText)findViewById(R.id.baogao_attendance_conevy);
    }

    @Override
    protected void initData() {

       try{

           // The bean arrives serialized under "bgJobBean", the key the summary list uses when a
           // row is tapped. If the bundle or bean is missing, the access throws and the catch at
           // the end skips the whole fill.
           Bundle bundle = getIntent().getExtras();
           BgAttendanceBean bean =(BgAttendanceBean) bundle.getSerializable("bgJobBean");
               projectid = bean.getItemId();
               baogao_project_name.setText(bean.getItemName());
               baogao_project_number.setText(bean.getItemNo());
               aogao_project_people.setText(bean.getGuardName());
               baogao_Project_data.setText(bean.getcreateTime());
               baogao_Project_address.setText(bean.getAddress());
               String type1Values = bean.getType1Values();
               // Codes are comma-separated. For example, "1,3,10" splits into three tokens and
               // ticks boxes 1, 3 and 10. split drops trailing empty pieces, and the isEmpty check
               // skips inner empty ones such as the middle of "1,,3".
               String[] strarray = type1Values.split(",");
               for (String s : strarray) {
                    if (!StringUtils.isEmpty(s))
                    {
                        // Only codes 1-10 tick anything in this group, and other numbers match no
                        // branch and are ignored. A non-numeric token throws
                        // NumberFormatException, which ends the whole fill at the catch. Boxes are
                        // only ever set checked, never cleared, so a code repeated twice has the
                        // same effect as once.
                        if (Integer.parseInt(s)==1)
                        {
                            police_checkBox1.setChecked(true);
                        }else if (Integer.parseInt(s)==2)
                        {
                            police_checkBox2.setChecked(true);
                        }else if (Integer.parseInt(s)==3)
                        {
                            police_checkBox3.setChecked(true);
                        }else if (Integer.parseInt(s)==4)
                        {
                            police_checkBox4.setChecked(true);
                        }else if (Integer.parseInt(s)==5)
                        {
                            police_checkBox5.setChecked(true);
                        }else if (Integer.parseInt(s)==6)
                        {
                            police_checkBox6.setChecked(true);
                        }else if (Integer.parseInt(s)==7)
                        {
                            police_checkBox7.setChecked(true);
                        }else if (Integer.parseInt(s)==8)
                        {
                            police_checkBox8.setChecked(true);
                        }else if (Integer.parseInt(s)==9)
                        {
                            police_checkBox9.setChecked(true);
                        }else if (Integer.parseInt(s)==10)
                        {
                            police_checkBox10.setChecked(true);
                        }
                    }
                }
               // The first group's status and supplement texts are copied as they are. A null from
               // the bean leaves the edit text empty.
               baogao_prolice_other.setText(bean.getType1Status());
               baogao_Project_customer.setText(bean.getType1Supplement());
                // Each of the three images is requested only when its URL is non-empty; otherwise
                // the image view keeps whatever the layout gives it.
                if (!StringUtils.isEmpty(bean.getType1Img())){
                    Glide.with(Project_AttendanceDetailsActivity.this).load(bean.getType1Img()).into(project_prolice_img1);
                }

           String type2Values = bean.getType2Values();
           String[] strarray2 = type2Values.split(",");
           for (String s : strarray2) {
               if (!StringUtils.isEmpty(s))
               {
                   // The second group maps codes 1-7 onto boxes 11-17, offset by ten, so code 4
                   // ticks police_checkBox14. Codes above 7 are ignored.
                   if (Integer.parseInt(s)==1)
                   {
                       police_checkBox11.setChecked(true);
                   }else if (Integer.parseInt(s)==2)
                   {
                       police_checkBox12.setChecked(true);
                   }else if (Integer.parseInt(s)==3)
                   {
                       police_checkBox13.setChecked(true);
                   }else if (Integer.parseInt(s)==4)
                   {
                       police_checkBox14.setChecked(true);
                   }else if (Integer.parseInt(s)==5)
                   {
                       police_checkBox15.setChecked(true);
                   }else if (Integer.parseInt(s)==6)
                   {
                       police_checkBox16.setChecked(true);
                   }else if (Integer.parseInt(s)==7)
                   {
                       police_checkBox17.setChecked(true);
                   }
               }
           }
               if (!StringUtils.isEmpty(bean.getType2Img())){
                Glide.with(Project_AttendanceDetailsActivity.this).load(bean.getType2Img()).into(project_prolice_img2);
            }

           String type3Values = bean.getType3Values();
           String[] strarray3 = type3Values.split(",");
           for (String s : strarray3) {
               if (!StringUtils.isEmpty(s))
               {
                   // The third group maps codes 1-13 onto boxes 18-30, offset by seventeen, so
                   // code 13 ticks police_checkBox30. Codes above 13 are ignored.
                   if (Integer.parseInt(s)==1)
                   {
                       police_checkBox18.setChecked(true);
                   }else if (Integer.parseInt(s)==2)
                   {
                       police_checkBox19.setChecked(true);
                   }else if (Integer.parseInt(s)==3)
                   {
                       police_checkBox20.setChecked(true);
                   }else if (Integer.parseInt(s)==4)
                   {
                       police_checkBox21.setChecked(true);
                   }else if (Integer.parseInt(s)==5)
                   {
                       police_checkBox22.setChecked(true);
                   }else if (Integer.parseInt(s)==6)
                   {
                       police_checkBox23.setChecked(true);
                   }else if (Integer.parseInt(s)==7)
                   {
                       police_checkBox24.setChecked(true);
                   }else if (Integer.parseInt(s)==8)
                   {
                       police_checkBox25.setChecked(true);
                   }else if (Integer.parseInt(s)==9)
                   {
                       police_checkBox26.setChecked(true);
                   }else if (Integer.parseInt(s)==10)
                   {
                       police_checkBox27.setChecked(true);
                   }else if (Integer.parseInt(s)==11)
                   {
                       police_checkBox28.setChecked(true);
                   }else if (Integer.parseInt(s)==12)
                   {
                       police_checkBox29.setChecked(true);
                   }else if (Integer.parseInt(s)==13)
                   {
                       police_checkBox30.setChecked(true);
                   }
               }
           }
               if (!StringUtils.isEmpty(bean.getType3Img())){
                Glide.with(Project_AttendanceDetailsActivity.this).load(bean.getType3Img()).into(project_prolice_img3);
            }

               String type4Values1 = bean.getType4Values1();
               // An empty or null time is skipped, leaving both edit texts of the pair untouched.
               if (!StringUtils.isEmpty(type4Values1))
               {
                   // The value is split on ':' into hour and minute boxes, so "08:30" gives "08"
                   // and "30". A value with no colon makes index 1 throw, and the catch then skips
                   // everything after this point, including the second time and the type5 text.
                   hhtype4Values1.setText(type4Values1.split(":")[0]);
                   mmtype4Values1.setText(type4Values1.split(":")[1]);
               }
               String type4Values2 = bean.getType4Values2();
               // The second time pair follows the same split rule and the same failure behaviour.
               if (!StringUtils.isEmpty(type4Values2))
               {
                   hhtype4Values2.setText(type4Values2.split(":")[0]);
                   mmtype4Values2.setText(type4Values2.split(":")[1]);
               }
               // The type5 text goes into the last edit text. Address and date are then written
               // again with the same bean values already set above.
               baogao_attendance_conevy.setText(bean.getType5Values());
               baogao_Project_address.setText(bean.getAddress());
               baogao_Project_data.setText(bean.getcreateTime());
       }catch (Exception e){ e.printStackTrace();}
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds every id looked up in initUI.
        return R.layout.project_attendancedetailslayout;
    }
}
