/*
 * Runs a ten-item yes/no inspection form, with a note per item and six extra notes, for one chosen
 * project. It keeps a local draft of the form in shared preferences and submits the form to the
 * server. initUI binds the views and gives each RadioGroup a listener that copies the choice into
 * its radioButtonN flag. initData restores the draft stored under "Inspection", stamps the current
 * time and user name, and then requests the project list. A project can be picked from the spinner
 * popup or the autocomplete box backed by MyAdapter, and both set projectid. Leaving by the back
 * key or the left title button writes the draft, and a submit answered with code "0" deletes it
 * and closes the screen.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.ProjectNameBean;
import com.account.adb.custom.InternetSpinerPopWindow;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.ActivityUtil;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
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

/**
 * The radioButtonN booleans declared further down, not the checked states of the RadioButtons, are
 * what get saved and submitted. The views bound in initUI supply the text fields.
 */
public class Project_InspectionActivity extends BaseActivity {
	private Button project_job_baocun;
	private TextView baogao_project_name;
	private TextView baogao_project_number;
	private TextView aogao_project_people;
	private TextView baogao_Project_data;
	private TextView baogao_Project_phone;
	private TextView baogao_Project_address;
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
	private TextView other_content1;
	private TextView other_content2;
	private TextView other_content3;
	private TextView other_content4;
	private TextView other_content5;
	private TextView other_content6;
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
	/**
	 * A new popup is built on every tap of the project name and again after every pick from it, so
	 * this is null until the name is first tapped.
	 */
	private InternetSpinerPopWindow mSpinerPopWindow;//自定义的网络加载下拉框
	/**
	 * Position of the last pick in the spinner popup, handed to each new popup as its selected
	 * index. An autocomplete pick or a restored draft leaves it unchanged.
	 */
	private int itemindex = 0;//每次点击做标志
	/**
	 * Null until ADB_getGuardItemsList gets a code "0" reply. The spinner popup and MyAdapter's
	 * filter both read this field.
	 */
	private List<ProjectNameBean> projectlist;//工程列表
	/**
	 * 0 means no project is chosen yet. The list reply only overwrites it while it is still 0, so
	 * a project restored from the draft is kept.
	 */
	private int projectid = 0;//默认选择项目id
	@Override
	protected int getLayoutId() {
		return R.layout.project_inspeclayout;
	}

	@Override
	protected void initViews() {
		initTitle(getResources().getString(R.string.Presentation_Inspection_report));
		setvisible();
		setLeftImage(R.drawable.ic_reture);
		setRightTv(getResources().getString(R.string.Presentation_summary));
		initUI();
		inflater = LayoutInflater.from(this);
	}
	public  void initUI() {
		atv_content = (AutoCompleteTextView) findViewById(R.id.atv_content);
		//自动填充提示框
		atv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {//让自动填充提示框能够点击选择值
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ProjectNameBean pr = datalist.get(position);
				atv_content.setText(pr.getItemName());
				baogao_project_name.setText(pr.getItemName());
				baogao_project_number.setText(pr.getItemNumber());
				// Changes projectid but not itemindex, so the spinner popup keeps marking its own
				// last pick.
				projectid = pr.getId();

			}
		});

		project_job_baocun = (Button) findViewById(R.id.project_job_baocun);
		project_job_baocun.setOnClickListener(this);
		
		baogao_project_name = (TextView) findViewById(R.id.baogao_project_name);
		baogao_project_name.setOnClickListener(this);
		// Records the field width on every layout pass. onClick uses it as the popup width, so the
		// dropdown is as wide as the name field.
		baogao_project_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				screenW = baogao_project_name.getWidth();
			}
		});
		
		baogao_project_number = (TextView) findViewById(R.id.baogao_project_number);//工程编号
		aogao_project_people = (TextView) findViewById(R.id.baogao_project_people);	//填报人
		baogao_Project_data = (TextView) findViewById(R.id.baogao_Project_data);	//填报日期
		// Tapping the phone field opens the dialer through onClick.
		baogao_Project_phone = (TextView) findViewById(R.id.baogao_Project_phone);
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
		other_content1 = (TextView) findViewById(R.id.other_content1);
		other_content2 = (TextView) findViewById(R.id.other_content2);
		other_content3 = (TextView) findViewById(R.id.other_content3);
		other_content4 = (TextView) findViewById(R.id.other_content4);
		other_content5 = (TextView) findViewById(R.id.other_content5);
		other_content6 = (TextView) findViewById(R.id.other_content6);
		
		inspec_yes1 = (RadioButton) findViewById(R.id.inspec_yes1);
		inspec_no1 = (RadioButton) findViewById(R.id.inspec_no1);
		inspec_yes2 = (RadioButton) findViewById(R.id.inspec_yes2);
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
		
		RadioGroup radioGroup1 = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked button's label is compared with the literal "yes". Any other label
				// counts as no, so the layout's button texts must match this string.
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton1 = true;
				} else {
					radioButton1 = false;
				}
			}
		});
		// Groups 2 to 10 repeat the same pattern, and group N only ever changes radioButtonN.
		RadioGroup radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);
		radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton2 = true;
				} else {
					radioButton2 = false;
				}
			}
		});
		RadioGroup radioGroup3 = (RadioGroup) findViewById(R.id.radioGroup3);
		radioGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton3 = true;
				} else {
					radioButton3 = false;
				}
			}
		});
		
		RadioGroup radioGroup4 = (RadioGroup) findViewById(R.id.radioGroup4);
		radioGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton4 = true;
				} else {
					radioButton4 = false;
				}
			}
		});
		RadioGroup radioGroup5 = (RadioGroup) findViewById(R.id.radioGroup5);
		radioGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton5 = true;
				} else {
					radioButton5 = false;
				}
			}
		});
		RadioGroup radioGroup6 = (RadioGroup) findViewById(R.id.radioGroup6);
		radioGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton6 = true;
				} else {
					radioButton6 = false;
				}
			}
		});
		RadioGroup radioGroup7 = (RadioGroup) findViewById(R.id.radioGroup7);
		radioGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton7 = true;
				} else {
					radioButton7 = false;
				}
			}
		});
		RadioGroup radioGroup8 = (RadioGroup) findViewById(R.id.radioGroup8);
		radioGroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton8 = true;
				} else {
					radioButton8 = false;
				}
			}
		});
		RadioGroup radioGroup9 = (RadioGroup) findViewById(R.id.radioGroup9);
		radioGroup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton9 = true;
				} else {
					radioButton9 = false;
				}
			}
		});
		RadioGroup radioGroup10 = (RadioGroup) findViewById(R.id.radioGroup10);
		radioGroup10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				if ("yes".equals(rb.getText().toString())) {
					radioButton10 = true;
				} else {
					radioButton10 = false;
				}
			}
		});
	}
	
	
	/**
	 * Started in initData and stopped in onDestroy, so every run of initData is paired with a
	 * stop.
	 */
	private BDLocationUtils bdLocationUtils;
	private SharedPreferencesHelper preferences;
	private String token;
	@Override
	protected void initData() {
		bdLocationUtils = new BDLocationUtils(this);
		bdLocationUtils.doLocation();
		bdLocationUtils.mLocationClient.start();
		// The address is filled from Const.CITY only here. Nothing in this screen refreshes it
		// after the location client starts.
		baogao_Project_address.setText(Const.CITY);
		
		// One preference file supplies the token, the username and the "Inspection" draft.
		preferences = new SharedPreferencesHelper(this,"andabai");
		token = (String)preferences.getSharedPreference("token","");
		//读取上次暂存的数据
		String data = (String)preferences.getSharedPreference("Inspection","");
		try {
			// getString and getInt throw on a missing key, so a draft without some field restores
			// only the fields read before that key.
			JSONObject jsonObject = new JSONObject(data);
			// itemId is saved as a number. getString returns it as text and parseInt turns it
			// back, for example 12 becomes "12" and then 12.
			projectid = Integer.parseInt(jsonObject.getString("itemId"));
			baogao_project_name.setText(jsonObject.getString("itemname"));
			baogao_project_number.setText(jsonObject.getString("itemNo"));
			// 1 checks yes and any other number checks no. The flag is also set directly, so it is
			// right whether or not the group listener fires on setChecked.
			if (jsonObject.getInt("p1Value") == 1) {
				inspec_yes1.setChecked(true);
				radioButton1 = true;
			} else {
				inspec_no1.setChecked(true);
				radioButton1 = false;
			}
			redio_content1.setText(jsonObject.getString("p1Dsc"));
			if (jsonObject.getInt("p2Value") == 1) {
				inspec_yes2.setChecked(true);
				radioButton2 = true;
			} else {
				inspec_no2.setChecked(true);
				radioButton2 = false;
			}
			redio_content2.setText(jsonObject.getString("p2Dsc"));
			if (jsonObject.getInt("p3Value") == 1) {
				inspec_yes3.setChecked(true);
				radioButton3 = true;
			} else {
				inspec_no3.setChecked(true);
				radioButton3 = false;
			}
			redio_content3.setText(jsonObject.getString("p3Dsc"));
			if (jsonObject.getInt("p4Value") == 1) {
				inspec_yes4.setChecked(true);
				radioButton4 = true;
			} else {
				inspec_no4.setChecked(true);
				radioButton4 = false;
			}
			redio_content4.setText(jsonObject.getString("p4Dsc"));
			if (jsonObject.getInt("p5Value") == 1) {
				inspec_yes5.setChecked(true);
				radioButton5 = true;
			} else {
				inspec_no5.setChecked(true);
				radioButton5 = false;
			}
			redio_content5.setText(jsonObject.getString("p5Dsc"));
			if (jsonObject.getInt("p6Value") == 1) {
				inspec_yes6.setChecked(true);
				radioButton6 = true;
			} else {
				inspec_no6.setChecked(true);
				radioButton6 = false;
			}
			redio_content6.setText(jsonObject.getString("p6Dsc"));
			if (jsonObject.getInt("p7Value") == 1) {
				inspec_yes7.setChecked(true);
				radioButton7 = true;
			} else {
				inspec_no7.setChecked(true);
				radioButton7 = false;
			}
			redio_content7.setText(jsonObject.getString("p7Dsc"));
			if (jsonObject.getInt("p8Value") == 1) {
				inspec_yes8.setChecked(true);
				radioButton8 = true;
			} else {
				inspec_no8.setChecked(true);
				radioButton8 = false;
			}
			redio_content8.setText(jsonObject.getString("p8Dsc"));
			if (jsonObject.getInt("p9Value") == 1) {
				inspec_yes9.setChecked(true);
				radioButton9 = true;
			} else {
				inspec_no9.setChecked(true);
				radioButton9 = false;
			}
			redio_content9.setText(jsonObject.getString("p9Dsc"));
			if (jsonObject.getInt("p10Value") == 1) {
				inspec_yes10.setChecked(true);
				radioButton10 = true;
			} else {
				inspec_no10.setChecked(true);
				radioButton10 = false;
			}
			redio_content10.setText(jsonObject.getString("p10Dsc"));
			// Keys p11Dsc to p16Dsc map in order to other_content1 to other_content6. They must
			// match the keys written in onLeftClicked and onBackPressed.
			other_content1.setText(jsonObject.getString("p11Dsc"));
			other_content2.setText(jsonObject.getString("p12Dsc"));
			other_content3.setText(jsonObject.getString("p13Dsc"));
			other_content4.setText(jsonObject.getString("p14Dsc"));
			other_content5.setText(jsonObject.getString("p15Dsc"));
			other_content6.setText(jsonObject.getString("p16Dsc"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The date field always shows the moment the screen opened. A draft's saved createTime is
		// not read back.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String time = formatter.format(curDate);
		
		baogao_Project_data.setText(time);
		aogao_project_people.setText((String)preferences.getSharedPreference("username",""));
		// Runs after the restore, so a projectid taken from the draft is already set when the
		// reply arrives.
		ADB_getGuardItemsList();
	}
	
	@Override
	protected void onRightTextClicked() {
		super.onRightTextClicked();
		// The right title text opens the summary screen and leaves this screen in place.
		ActivityUtil.startSpecActivity(this,Project_InspectionSummaryActivity.class);
	}
	/**
	 * Shared by every popup built in this class. It swaps the name field's arrow back to the down
	 * icon when the list closes.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		// 在dismiss中恢复图片
		public void onDismiss() {
			setTextImage(R.drawable.list_drop_down);
		}
	};
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Closes the open popup first, so dismissListener restores the down arrow.
			mSpinerPopWindow.dismiss();
			baogao_project_name.setText(projectlist.get(position).getItemName());
			baogao_project_number.setText(projectlist.get(position).getItemNumber());
			projectid = projectlist.get(position).getId();
			itemindex = position;
			//以新的选中项重新创建下拉框
			mSpinerPopWindow = new InternetSpinerPopWindow(Project_InspectionActivity.this, projectlist, itemClickListener,itemindex);
			mSpinerPopWindow.setOnDismissListener(dismissListener);
		}
	};
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.baogao_project_name: //项目名称点击
			// A new popup is built on every tap and sized to screenW from the layout listener. The
			// arrow turns up here and turns back down through dismissListener.
			mSpinerPopWindow = new InternetSpinerPopWindow(this, projectlist, itemClickListener,itemindex);
			mSpinerPopWindow.setOnDismissListener(dismissListener);
			mSpinerPopWindow.setWidth(screenW);
			// Shown directly below the name field, 1 pixel lower.
			mSpinerPopWindow.showAsDropDown(baogao_project_name, 0,1);//y 表示向下的偏移量
			setTextImage(R.drawable.list_drop_up);
			break;
		case R.id.project_job_baocun://提交报告
			ADB_safferPatrolReport();
			break;
		case R.id.baogao_Project_phone://电话拨打
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// Dashes are removed before the tel: URI is built, so "12-34" becomes tel:1234.
			// ACTION_DIAL only opens the dialer with the number filled in.
			Uri data = Uri.parse("tel:" + baogao_Project_phone.getText().toString().replace("-",""));
			intent.setData(data);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onLeftClicked() {
		super.onLeftClicked();
		//暂时信息到本地
		try {
			HashMap map = new HashMap();
			map.put("itemname",baogao_project_name.getText().toString());
			// projectid is stored as a number, which initData reads back with getString and
			// parseInt.
			map.put("itemId",projectid);
			map.put("itemNo",baogao_project_number.getText().toString());
			if(radioButton1 ){
				map.put("p1Value",1);
			}else{
				map.put("p1Value",0);
			}
			map.put("p1Dsc",redio_content1.getText().toString());
			if(radioButton2 ){
				map.put("p2Value",1);
			}else{
				map.put("p2Value",0);
			}
			map.put("p2Dsc",redio_content2.getText().toString());
			if(radioButton3 ){
				map.put("p3Value",1);
			}else{
				map.put("p3Value",0);
			}
			map.put("p3Dsc",redio_content3.getText().toString());
			if(radioButton4 ){
				map.put("p4Value",1);
			}else{
				map.put("p4Value",0);
			}
			map.put("p4Dsc",redio_content4.getText().toString());
			if(radioButton5 ){
				map.put("p5Value",1);
			}else{
				map.put("p5Value",0);
			}
			map.put("p5Dsc",redio_content5.getText().toString());
			if(radioButton6 ){
				map.put("p6Value",1);
			}else{
				map.put("p6Value",0);
			}
			map.put("p6Dsc",redio_content6.getText().toString());
			if(radioButton7 ){
				map.put("p7Value",1);
			}else{
				map.put("p7Value",0);
			}
			map.put("p7Dsc",redio_content7.getText().toString());
			if(radioButton8 ){
				map.put("p8Value",1);
			}else{
				map.put("p8Value",0);
			}
			map.put("p8Dsc",redio_content8.getText().toString());
			if(radioButton9 ){
				map.put("p9Value",1);
			}else{
				map.put("p9Value",0);
			}
			map.put("p9Dsc",redio_content9.getText().toString());
			if(radioButton10 ){
				map.put("p10Value",1);
			}else{
				map.put("p10Value",0);
			}
			map.put("p10Dsc",redio_content10.getText().toString());
			map.put("p11Dsc",other_content1.getText().toString());
			map.put("p12Dsc",other_content2.getText().toString());
			map.put("p13Dsc",other_content3.getText().toString());
			map.put("p14Dsc",other_content4.getText().toString());
			map.put("p15Dsc",other_content5.getText().toString());
			map.put("p16Dsc",other_content6.getText().toString());
			// lng, lat, address and createTime are written to the draft, but initData never reads
			// them back.
			map.put("lng", Const.LONGITUDE);
			map.put("lat",Const.LATITUDE);
			map.put("address",baogao_Project_address.getText().toString());
			map.put("createTime",baogao_Project_data.getText().toString());

			JSONObject object = new JSONObject(map);
			preferences.put("Inspection",object.toString());
		}catch (Exception e){
			e.printStackTrace();
		}
		// Runs whether or not the save threw, so a failed save still closes the screen and the
		// edits are lost.
		finish();
	}
	@Override
	public void onBackPressed() {
		// Builds the same draft as onLeftClicked, and this happens after the superclass handles
		// the back key.
		super.onBackPressed();
		try {
			HashMap map = new HashMap();
			map.put("itemname",baogao_project_name.getText().toString());
			map.put("itemId",projectid);
			map.put("itemNo",baogao_project_number.getText().toString());
			if(radioButton1 ){
				map.put("p1Value",1);
			}else{
				map.put("p1Value",0);
			}
			map.put("p1Dsc",redio_content1.getText().toString());
			if(radioButton2 ){
				map.put("p2Value",1);
			}else{
				map.put("p2Value",0);
			}
			map.put("p2Dsc",redio_content2.getText().toString());
			if(radioButton3 ){
				map.put("p3Value",1);
			}else{
				map.put("p3Value",0);
			}
			map.put("p3Dsc",redio_content3.getText().toString());
			if(radioButton4 ){
				map.put("p4Value",1);
			}else{
				map.put("p4Value",0);
			}
			map.put("p4Dsc",redio_content4.getText().toString());
			if(radioButton5 ){
				map.put("p5Value",1);
			}else{
				map.put("p5Value",0);
			}
			map.put("p5Dsc",redio_content5.getText().toString());
			if(radioButton6 ){
				map.put("p6Value",1);
			}else{
				map.put("p6Value",0);
			}
			map.put("p6Dsc",redio_content6.getText().toString());
			if(radioButton7 ){
				map.put("p7Value",1);
			}else{
				map.put("p7Value",0);
			}
			map.put("p7Dsc",redio_content7.getText().toString());
			if(radioButton8 ){
				map.put("p8Value",1);
			}else{
				map.put("p8Value",0);
			}
			map.put("p8Dsc",redio_content8.getText().toString());
			if(radioButton9 ){
				map.put("p9Value",1);
			}else{
				map.put("p9Value",0);
			}
			map.put("p9Dsc",redio_content9.getText().toString());
			if(radioButton10 ){
				map.put("p10Value",1);
			}else{
				map.put("p10Value",0);
			}
			map.put("p10Dsc",redio_content10.getText().toString());
			map.put("p11Dsc",other_content1.getText().toString());
			map.put("p12Dsc",other_content2.getText().toString());
			map.put("p13Dsc",other_content3.getText().toString());
			map.put("p14Dsc",other_content4.getText().toString());
			map.put("p15Dsc",other_content5.getText().toString());
			map.put("p16Dsc",other_content6.getText().toString());
			map.put("lng", Const.LONGITUDE);
			map.put("lat",Const.LATITUDE);
			map.put("address",baogao_Project_address.getText().toString());
			map.put("createTime",baogao_Project_data.getText().toString());
			JSONObject object = new JSONObject(map);
			preferences.put("Inspection",object.toString());
		}catch (Exception e){
			e.printStackTrace();
		}
		finish();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the location client that initData started.
		bdLocationUtils.mLocationClient.stop();
	}
	
	/**
	 * Static, so it is shared by every instance of this screen, and the most recent layout pass
	 * sets its value.
	 */
	public static int screenW;
	/**
	 * Every item starts as yes until its group is changed or a draft is restored.
	 */
	private boolean radioButton1 = true;
	private boolean radioButton2 = true;
	private boolean radioButton3 = true;
	private boolean radioButton4 = true;
	private boolean radioButton5 = true;
	private boolean radioButton6 = true;
	private boolean radioButton7 = true;
	private boolean radioButton8 = true;
	private boolean radioButton9 = true;
	private boolean radioButton10 = true;
	/**
	 * Points to projectlist after the list reply and then to whatever list the filter last
	 * published. Autocomplete click positions index into it.
	 */
	List<ProjectNameBean> datalist;
	private AutoCompleteTextView atv_content;
	private LayoutInflater inflater;

	private void setTextImage(int resourceId) {
		Drawable drawable = getResources().getDrawable(resourceId);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first or the arrow would not show.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		baogao_project_name.setCompoundDrawables(null, null, drawable, null);
	}

	//获取工程列表
	public void ADB_getGuardItemsList() {
		CommonApi.ADB_getGuardItemsList(token, new VolleyHttpCallback<String>() {
			@Override
			public void onSuccess(String response) {
				HCLogUtil.e(TAG, response);
				Gson gson = new Gson();
				try {
					JSONObject jsonObject = new JSONObject(response);
					if ("0".equals(jsonObject.getString("code"))) {
						String data = jsonObject.getString("data");
						projectlist = gson.fromJson(data,new TypeToken<List<ProjectNameBean>>(){}.getType());
						// Fills the first project only while none is chosen. A draft restored with
						// itemId 7 keeps 7, and an empty list leaves the fields as they are.
						if(projectlist.size()>0 && projectid ==0) {
							baogao_project_name.setText(projectlist.get(0).getItemName());
							baogao_project_number.setText(projectlist.get(0).getItemNumber());
							projectid = projectlist.get(0).getId();
						}
						// The autocomplete adapter is created only here, so the box offers nothing
						// until this reply succeeds.
						datalist = projectlist;
						MyAdapter mAdapter = new MyAdapter(projectlist);
						atv_content.setAdapter(mAdapter);
						// Suggestions start after one typed character.
						atv_content.setThreshold(1);
						// Focusing the box opens the suggestion list at once, before any text is
						// typed.
						atv_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							public void onFocusChange(View v, boolean hasFocus) {
								if (hasFocus) {
									atv_content.showDropDown();
								}

							}
						});
					} else {
						// A code other than "0" shows the server's msg and leaves projectlist
						// unchanged.
						ToastUtils.showToast(Project_InspectionActivity.this,jsonObject.getString("msg"));
					}
				} catch (Exception e) {
					// A parse failure is only logged, with no message to the user.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				// A failed request is only logged, and the project dropdown stays without data.
				HCLogUtil.e(TAG, error);
			}
		});
	}
	/**
	 * Holds the row's views after the first lookup, so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		private TextView tvName;
		private ImageView main_account_status;
	}
	/**
	 * Lists project names for the autocomplete box. After each filter pass it shows only the names
	 * that start with the typed text.
	 */
	private class MyAdapter extends BaseAdapter implements Filterable {
		private List<ProjectNameBean> mList;

		public MyAdapter(List<ProjectNameBean> list) {
			mList = list;
		}

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int pos) {
			return mList.get(pos);
		}

		public long getItemId(int pos) {
			// Uses the row position as the id because ProjectNameBean ids are not used here.
			return pos;
		}

		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// Inflated with a null parent, so the layout's root layout parameters are not
				// applied.
				convertView = inflater.inflate(R.layout.history_account_cell, null);
				holder = new ViewHolder();
				holder.tvName = (TextView) convertView.findViewById(R.id.main_account_address);
				holder.main_account_status = (ImageView) convertView.findViewById(R.id.main_account_status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName.setText(mList.get(pos).getItemName());
			// Hides the status icon that the shared row layout contains.
			holder.main_account_status.setVisibility(View.GONE);
			return convertView;
		}

		private ArrayList<ProjectNameBean> mUnfilteredData;

		@Override
		public Filter getFilter() {
			Filter filter = new Filter() {
				@Override
				//定义过滤规则
				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults results = new FilterResults();
					// 如果这个适配器的数据没有进行备份，那就备份下

					if (mUnfilteredData == null) {
						mUnfilteredData = new ArrayList<ProjectNameBean>(getActivity().projectlist);
					}

					List<ProjectNameBean> list = new ArrayList<ProjectNameBean>();
					List<ProjectNameBean> unfilteredValues = projectlist;
					if (constraint != null) {
						for (ProjectNameBean pr : unfilteredValues) {
							// Skips null beans and null names, so they never match a prefix.
							if (pr != null && pr.getItemName() != null && pr.getItemName().startsWith(constraint.toString())) {
								list.add(pr);
							}
						}
					}
					results.count = list.size();
					results.values = list;
					return results;
				}

				@Override
				// 把过滤后的值返回出来
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Runs on the UI thread. Updating datalist and mList together keeps the
					// onItemClick index in step with the rows shown.
					datalist = (List<ProjectNameBean>) results.values;
					mList = (List<ProjectNameBean>) results.values;
					notifyDataSetChanged();
				}

			};
			return filter;
		}

		/**
		 * Gives the filter access to the enclosing screen's fields.
		 */
		final Project_InspectionActivity getActivity() {
			return Project_InspectionActivity.this;
		}
	}
	//提交巡检报告，成功后清除本地暂存
	public void ADB_safferPatrolReport() {
		String token = (String)preferences.getSharedPreference("token","");
		HashMap map = new HashMap();
		map.put("itemId",projectid);
		map.put("itemNo",baogao_project_number.getText().toString());
		if(radioButton1 ){
			map.put("p1Value",1);
		}else{
			map.put("p1Value",0);
		}
		map.put("p1Dsc",redio_content1.getText().toString());
		if(radioButton2 ){
			map.put("p2Value",1);
		}else{
			map.put("p2Value",0);
		}
		map.put("p2Dsc",redio_content2.getText().toString());
		if(radioButton3 ){
			map.put("p3Value",1);
		}else{
			map.put("p3Value",0);
		}
		map.put("p3Dsc",redio_content3.getText().toString());
		if(radioButton4 ){
			map.put("p4Value",1);
		}else{
			map.put("p4Value",0);
		}
		map.put("p4Dsc",redio_content4.getText().toString());
		if(radioButton5 ){
			map.put("p5Value",1);
		}else{
			map.put("p5Value",0);
		}
		map.put("p5Dsc",redio_content5.getText().toString());
		if(radioButton6 ){
			map.put("p6Value",1);
		}else{
			map.put("p6Value",0);
		}
		map.put("p6Dsc",redio_content6.getText().toString());
		if(radioButton7 ){
			map.put("p7Value",1);
		}else{
			map.put("p7Value",0);
		}
		map.put("p7Dsc",redio_content7.getText().toString());
		if(radioButton8 ){
			map.put("p8Value",1);
		}else{
			map.put("p8Value",0);
		}
		map.put("p8Dsc",redio_content8.getText().toString());
		if(radioButton9 ){
			map.put("p9Value",1);
		}else{
			map.put("p9Value",0);
		}
		map.put("p9Dsc",redio_content9.getText().toString());
		if(radioButton10 ){
			map.put("p10Value",1);
		}else{
			map.put("p10Value",0);
		}
		map.put("p10Dsc",redio_content10.getText().toString());
		map.put("p11Dsc",other_content1.getText().toString());
		map.put("p12Dsc",other_content2.getText().toString());
		map.put("p13Dsc",other_content3.getText().toString());
		map.put("p14Dsc",other_content4.getText().toString());
		map.put("p15Dsc",other_content5.getText().toString());
		map.put("p16Dsc",other_content6.getText().toString());
		map.put("lng", Const.LONGITUDE);
		map.put("lat",Const.LATITUDE);
		map.put("address",baogao_Project_address.getText().toString());
		map.put("createTime",baogao_Project_data.getText().toString());

		CommonApi.ADB_safferPatrolReport(token,map, new VolleyHttpCallback<String>() {

			@Override
			public void onSuccess(String response) {
				HCLogUtil.e(TAG, response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// Only code "0" clears the draft and closes the screen. Any other code, or an
					// unparsable reply, leaves the form open with the draft intact and says why.
					if (jsonObject.getString("code").equals("0")) {
						preferences.remove("Inspection");//提交成功后，删除本地缓存
						finish();
					} else {
						ToastUtils.showToast(Project_InspectionActivity.this,jsonObject.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not JSON, or has no code or msg, shows the generic failure
					// text and keeps the draft.
					ToastUtils.showToast(Project_InspectionActivity.this,getString(R.string.reports_submit_failed));
				}

			}

			@Override
			public void onFailure(String error) {
				HCLogUtil.e(TAG, error);
				// A network failure keeps the screen open with the draft intact.
				ToastUtils.showToast(Project_InspectionActivity.this,getString(R.string.reports_submit_failed));
			}
		});
	}
	
}
