/*
 * Shows a month calendar of attendance records, lets the user clock in and out, and lets them send
 * a remark for a day. dutylog fetches the visible month's records into kqingBean, and the two
 * calendar listeners look up the chosen day there; for today they then overwrite the fields with
 * values cached in SharedPreferences. Each cached value is keyed by the day in "yyyy年MM月dd日" form
 * plus a suffix: "1" is set by a successful clock-out, "2" holds the clock times, "3" the remark,
 * "4" the status, "5" the hours worked, and "clockflag" whether the next punch is sent as "on".
 * duty posts a punch and updates these keys, and buchong offers a remark dialog once the shift's
 * off-duty hour has passed. initUI must run before initData, because initData uses the preference
 * helper and views that initUI creates.
 */
package com.account.adb.module.menu;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.baidu.BDLocationUtils;
import com.account.adb.baidu.Const;
import com.account.adb.base.BaseActivity;
import com.account.adb.bean.KqingBean;
import com.account.adb.constants.BuchongDialog;
import com.account.adb.constants.KaoqingDialog;
import com.account.adb.htttp.VolleyHttpCallback;
import com.account.adb.htttp.api.CommonApi;
import com.account.adb.util.HCLogUtil;
import com.account.adb.util.SharedPreferencesHelper;
import com.account.adb.util.StringUtils;
import com.account.adb.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnMultiChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Menu_KaoqingActivity extends BaseActivity {
    private CalendarView calendarView;
    private TextView ka_time;
    private TextView kq_dutyHouse;
    private TextView kq_dayshift;
    private TextView kaoqing_submit;
    private TextView kq_status;
    /**
     * Produces the "yyyy年MM月dd日" text that prefixes every per-day preference key; datatime,
     * yesterday and each chosen date are compared in this same form.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Starts empty when it is handed to setMultiDate. Each calendar selection then appends the
     * onDate of every loaded record to it.
     */
    private List<String> list;
    private TextView chooseDate;
    private SharedPreferencesHelper preferences;
    /**
     * Today in the key format, fixed when initUI runs. A chosen date equal to it is treated as
     * today.
     */
    private String datatime;
    private String hhsstime;
    /**
     * Used both to build today's preference keys and as the punch time, so it must be set before
     * either listener handles today.
     */
    private Date toadydate;
    private SimpleDateFormat simpleDateFormathhss;
    /**
     * Copy of today's stored "clockflag", reread each time today is selected; true sends the next
     * punch as "on". duty changes only the stored key, never this field.
     */
    private boolean clockflag;
    private BDLocationUtils bdLocationUtils;
    private int xiabantime;
    private TextView kaoqing_end;
    /**
     * Month sent to dutylog as the year followed by a two-digit month: month 3 gives the year plus
     * "03", and month 11 gives the year plus "11".
     */
    private String yearsmonth;
    /**
     * Records of the month that dutylog last loaded. They are replaced on each successful response
     * and left unchanged when the request fails or returns a non-zero code.
     */
    private List<KqingBean> kqingBean = new ArrayList<>();
    private String indexdatatime;
    /**
     * Yesterday in the key format. Selecting this day sets index to false.
     */
    private String yesterday;
    private SimpleDateFormat indexsimpleDateFormat;
    private SimpleDateFormat getsimpleDateFormat;
    private String gettoday;
    private String indexyesterday;
    private EditText kaoqing_content;
    /**
     * Chooses which day ADB_dutylogs sends: indexdatatime when true, indexyesterday when false.
     * Only the single-choose listener changes it.
     */
    private boolean index = true;//默认今天是正常展示
    /**
     * Read as year, month and day. It is taken once when the activity is constructed, so it does
     * not follow the calendar's paging.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();

    @Override
    protected int getLayoutId() {
        return R.layout.menu_kaoqing_layout;
    }
    /**
     * Handles message 1, which dutylog posts after every reply or failure except a parse error.
     * Built with no looper argument, so it delivers on the thread that constructs the activity.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    // Throws when kqingBean is empty. The exception is caught, so the
                    // label keeps its old text.
                    kaoqing_end.setText(kqingBean.get(0).getDaysOfMonth() +"天");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void initViews() {
        initTitle(getResources().getString(R.string.menu_order));
        setvisible();
        setLeftImage(R.drawable.ic_reture);
        initUI();
    }

    public void initUI() {
        // Opens the preference file "andabai", which also holds the "token" that every request
        // reads.
        preferences = new SharedPreferencesHelper(this, "andabai");
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        simpleDateFormathhss = new SimpleDateFormat("HH:mm");
        indexsimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        getsimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // One timestamp feeds all three "today" strings, so they always name the same day.
        Date dataTime = new Date(System.currentTimeMillis());
        datatime = simpleDateFormat.format(dataTime);
        indexdatatime = indexsimpleDateFormat.format(dataTime);
        gettoday = getsimpleDateFormat.format(dataTime);
        // Calendar.add with -1 day rolls back across month and year ends, so yesterday is correct
        // on the first day of a month.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, -1);
        Date time = instance.getTime();
        yesterday = simpleDateFormat.format(time);
        indexyesterday = indexsimpleDateFormat.format(time);
        // Clears only the previous day's six keys. Keys from earlier days are not removed here.
        preferences.remove(simpleDateFormat.format(time) + "1");//是否点击过时间
        preferences.remove(simpleDateFormat.format(time) + "2");//打卡时间
        preferences.remove(simpleDateFormat.format(time) + "3");//备注
        preferences.remove(simpleDateFormat.format(time) + "4");//状态
        preferences.remove(simpleDateFormat.format(time) + "5");//时长
        preferences.remove(simpleDateFormat.format(time) + "clockflag");//上下班标志位

        list = new ArrayList<>();
        final TextView title = findViewById(R.id.title);
        kq_dayshift = findViewById(R.id.kq_Dayshift);

        kq_status = findViewById(R.id.kq_status);
        ka_time = findViewById(R.id.ka_time);
        kq_dutyHouse = findViewById(R.id.kq_dutyHouse);
        chooseDate = findViewById(R.id.choose_date);
        kaoqing_content = findViewById(R.id.kaoqing_content);
        kaoqing_submit = findViewById(R.id.kaoqing_submit);
        kaoqing_submit.setOnClickListener(this);
        kaoqing_end = findViewById(R.id.kaoqing_end);
        calendarView = findViewById(R.id.calendar);
        // The range strings use dots. The initial page and the single selection come from cDate,
        // so the calendar opens on today.
        calendarView
                .setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.10.10", "2028.10.10")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2])
                .setMultiDate(list).init();
        title.setText(cDate[0] + "年" + cDate[1] + "月");
        // Uses the same padding as onPagerChanged below, and both must match the month format
        // dutylog sends.
        if (cDate[1] < 10) {
            yearsmonth = cDate[0] + "0" + cDate[1];
        } else {
            yearsmonth = cDate[0] + "" + cDate[1];
        }
        // Loads the opening month. The reply arrives later, so kqingBean may still be empty when a
        // date is first chosen.
        dutylog();
        // Each page turn reloads kqingBean for the new month, which replaces the previous month's
        // records.
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                title.setText(date[0] + "年" + date[1] + "月");
                if (date[1] < 10) {
                    yearsmonth = date[0] + "0" + date[1];
                } else {
                    yearsmonth = date[0] + "" + date[1];
                }
                dutylog();
            }
        });
        // The result header shows the day without padding, unlike the comparison strings built in
        // the listeners.
        chooseDate.setText("考勤结果：" + cDate[0] + "年" + cDate[1] + "月" + cDate[2] + "日");
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            private String selectiontime;

            @Override
            public void onSingleChoose(View view, DateBean date) {
                try {
                    title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                    // Only dates of type 1 update the fields. Other dates change just the title.
                    if (date.getType() == 1) {
                        chooseDate.setText("考勤结果：" + date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");
                        String onDate;
                        if (date.getSolar()[1] < 10) {
                            if (date.getSolar()[2] < 10) {
                                selectiontime = date.getSolar()[0] + "年0" + date.getSolar()[1] + "月0" + date.getSolar()[2] + "日";
                                onDate = date.getSolar()[0] + "-0" + date.getSolar()[1] + "-0" + date.getSolar()[2];
                            } else {
                                selectiontime = date.getSolar()[0] + "年0" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日";
                                onDate = date.getSolar()[0] + "-0" + date.getSolar()[1] + "-" + date.getSolar()[2];
                            }
                            // Fills the fields from the record whose onDate matches, if there is
                            // one. With no match, the fields keep what the previous selection or
                            // initData set.
                            for (int i = 0; i < kqingBean.size(); i++) {
                                if (onDate.equals(kqingBean.get(i).getOnDate())) {
                                    kq_dayshift.setText(kqingBean.get(i).getOnButy() + "-" + kqingBean.get(i).getOffDuty());
                                    ka_time.setText(kqingBean.get(i).getOnDutytime() + "-" + kqingBean.get(i).getOffDutytime());
                                    kq_dutyHouse.setText(kqingBean.get(i).getDutyHouse());
                                    kq_status.setText(kqingBean.get(i).getStatus());
                                    kaoqing_content.setText(kqingBean.get(i).getSupplyDsc());
                                }
                                list.add(kqingBean.get(i).getOnDate());
                            }
                        } else {
                            if (date.getSolar()[2] < 10) {
                                selectiontime = date.getSolar()[0] + "年" + date.getSolar()[1] + "月0" + date.getSolar()[2] + "日";
                                onDate = date.getSolar()[0] + "-" + date.getSolar()[1] + "-0" + date.getSolar()[2];
                            } else {
                                selectiontime = date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日";
                                onDate = date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2];
                            }
                            for (int i = 0; i < kqingBean.size(); i++) {
                                if (onDate.equals(kqingBean.get(i).getOnDate())) {
                                    kq_dayshift.setText(kqingBean.get(i).getOnButy() + "-" + kqingBean.get(i).getOffDuty());
                                    ka_time.setText(kqingBean.get(i).getOnDutytime() + "-" + kqingBean.get(i).getOffDutytime());
                                    kq_dutyHouse.setText(kqingBean.get(i).getDutyHouse());
                                    kq_status.setText(kqingBean.get(i).getStatus());
                                    kaoqing_content.setText(kqingBean.get(i).getSupplyDsc());
                                }
                                list.add(kqingBean.get(i).getOnDate());
                            }
                        }

                        // For today, the cached punch data replaces the server record just shown,
                        // editing and submit are enabled, and index makes a remark go to today.
                        if (datatime.equals(selectiontime)) {
                            kaoqing_content.setEnabled(true);
                            kaoqing_submit.setEnabled(true);
                            kaoqing_submit.setTextColor(getResources().getColor(R.color.A0DBC11));
                            index = true;
                            ka_time.setText((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "2", ""));
                            kq_dutyHouse.setText((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "5", ""));
                            kq_status.setText((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "4", ""));
                            kaoqing_content.setText((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "3", ""));
                            // Defaults to true, so a day with no stored flag starts with a
                            // clock-in.
                            clockflag = (boolean) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "clockflag", true);
                            String title = clockflag ? getResources().getString(R.string.menu_kaoqing_clock_in) : getResources().getString(R.string.menu_kaoqing_clock_out);
                            // The punch dialog is built only while key "1" is empty, that is,
                            // until a clock-out succeeds today. Its negative button posts the
                            // punch, and its positive button does nothing.
                            if (StringUtils.isEmpty((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "1", ""))) {
                                KaoqingDialog KaoqingDialog = new KaoqingDialog(Menu_KaoqingActivity.this, title);
                                KaoqingDialog.setOnButtonClick(new KaoqingDialog.onButtonClick() {
                                    @Override
                                    public void OnPositive() {
                                    }

                                    @Override
                                    public void OnNegative() {
                                        duty();
                                    }
                                });

                            }
                        } else {
                            kaoqing_content.setEnabled(false);
                            kaoqing_submit.setEnabled(false);
                            kaoqing_submit.setTextColor(getResources().getColor(R.color.a999999));
                        }



                        // Runs after the today check. For yesterday it replaces the state set
                        // above and sets index to false; for any other day except today it applies
                        // the disabled state again.
                        if (yesterday.equals(selectiontime)) {
                            index = false;
                            kaoqing_content.setEnabled(false);
                            kaoqing_submit.setEnabled(false);
                            kaoqing_submit.setTextColor(getResources().getColor(R.color.A0DBC11));

                        } else if (!datatime.equals(selectiontime)) {
                            kaoqing_content.setEnabled(false);
                            kaoqing_submit.setEnabled(false);
                            kaoqing_submit.setTextColor(getResources().getColor(R.color.a999999));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        calendarView.setOnMultiChooseListener(new OnMultiChooseListener() {
            private String selectiontime;

            @Override
            public void onMultiChoose(View view, DateBean date, boolean isClick) {
                // Does the same lookup as onSingleChoose, but it does not change the enabled state
                // or index, and nothing catches its exceptions.
                title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                if (date.getType() == 1) {
                    chooseDate.setText("考勤结果：" + date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");

                    String onDate;
                    if (date.getSolar()[1] < 10) {
                        if (date.getSolar()[2] < 10) {
                            selectiontime = date.getSolar()[0] + "年0" + date.getSolar()[1] + "月0" + date.getSolar()[2] + "日";
                        } else {
                            selectiontime = date.getSolar()[0] + "年0" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日";
                        }
                        // Day padding is chosen inline here. Example: month 3 day 12 gives
                        // "-03-12" after the year.
                        onDate = date.getSolar()[0] + "-0" + date.getSolar()[1] + (date.getSolar()[2] < 10 ? "-0" : "-") + date.getSolar()[2];
                        for (int i = 0; i < kqingBean.size(); i++) {
                            if (onDate.equals(kqingBean.get(i).getOnDate())) {
                                kq_dayshift.setText(kqingBean.get(i).getOnButy() + "-" + kqingBean.get(i).getOffDuty());
                                ka_time.setText(kqingBean.get(i).getOnDutytime() + "-" + kqingBean.get(i).getOffDutytime());
                                kq_dutyHouse.setText(kqingBean.get(i).getDutyHouse());
                                kq_status.setText(kqingBean.get(i).getStatus());
                                kaoqing_content.setText(kqingBean.get(i).getSupplyDsc());
                            }
                            list.add(kqingBean.get(i).getOnDate());
                        }

                    } else {
                        if (date.getSolar()[2] < 10) {
                            selectiontime = date.getSolar()[0] + "年" + date.getSolar()[1] + "月0" + date.getSolar()[2] + "日";
                        } else {
                            selectiontime = date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日";
                        }
                        onDate = date.getSolar()[0] + "-" + date.getSolar()[1] + (date.getSolar()[2] < 10 ? "-0" : "-") + date.getSolar()[2];
                        for (int i = 0; i < kqingBean.size(); i++) {
                            if (onDate.equals(kqingBean.get(i).getOnDate())) {
                                kq_dayshift.setText(kqingBean.get(i).getOnButy() + "-" + kqingBean.get(i).getOffDuty());
                                ka_time.setText(kqingBean.get(i).getOnDutytime() + "-" + kqingBean.get(i).getOffDutytime());
                                kq_dutyHouse.setText(kqingBean.get(i).getDutyHouse());
                                kq_status.setText(kqingBean.get(i).getStatus());
                                kaoqing_content.setText(kqingBean.get(i).getSupplyDsc());
                            }
                            list.add(kqingBean.get(i).getOnDate());
                        }


                    }
                    // Only today can build the punch dialog here, under the same key "1" and
                    // clockflag rules as the single-choose listener.
                    if (datatime.equals(selectiontime)) {
                        clockflag = (boolean) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "clockflag", true);
                        String title = clockflag ? getResources().getString(R.string.menu_kaoqing_clock_in) : getResources().getString(R.string.menu_kaoqing_clock_out);
                        if (StringUtils.isEmpty((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "1", ""))) {
                            KaoqingDialog KaoqingDialog = new KaoqingDialog(Menu_KaoqingActivity.this, title);
                            KaoqingDialog.setOnButtonClick(new KaoqingDialog.onButtonClick() {
                                @Override
                                public void OnPositive() {
                                }

                                @Override
                                public void OnNegative() {
                                    duty();
                                }
                            });

                        }
                    }

                }

            }
        });
        // Runs once, at the end of setup, against whatever kq_dayshift and ka_time hold at that
        // moment.
        buchong();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initData() {
        // toadydate is set here and again by duty, and serves both as the key date and as the
        // clock time in duty.
        toadydate = new Date(System.currentTimeMillis());
        // Shows today's cached clock times, hours worked, status and remark. A missing key gives
        // empty text.
        hhsstime = (String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "2", "");
        ka_time.setText(hhsstime);
        kq_dutyHouse.setText((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "5", ""));
        kq_status.setText((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "4", ""));
        kaoqing_content.setText((String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "3", ""));
        // Starts location tracking. onDestroy stops the client again.
        bdLocationUtils = new BDLocationUtils(this);
        bdLocationUtils.doLocation();
        bdLocationUtils.mLocationClient.start();

    }

    /**
     * 返回今天
     */
    public void today(View view) {
        // Resets the header from cDate, which was captured at construction.
        calendarView.today();
        chooseDate.setText("考勤结果：" + cDate[0] + "年" + cDate[1] + "月" + cDate[2] + "日");
    }

    /**
     * 上一月
     */
    public void lastMonth(View view) {
        calendarView.lastMonth();
    }

    /**
     * 下一月
     */
    public void nextMonth(View view) {
        calendarView.nextMonth();
    }

    /**
     * 初始状态
     */
    public void start(View view) {
        calendarView.toStart();
    }

    /**
     * 结束状态
     */
    public void end(View view) {
        calendarView.toEnd();
    }

    /**
     * 上一年
     */
    public void lastYear(View view) {
        calendarView.lastYear();
    }

    /**
     * 下一年
     */
    public void nextYear(View view) {
        calendarView.nextYear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the client that initData started.
        bdLocationUtils.mLocationClient.stop();
    }

    /***
     * 上下班打卡
     */
    public void duty() {
        // Flips today's stored clockflag before sending. If the server returns a non-zero code,
        // the reply is not JSON, or the request fails, it writes the clockflag field's value back.
        // Because the field itself never changes, the success branch tests the same value that
        // chose dutytype.
        String token = (String) preferences.getSharedPreference("token", "");
        toadydate = new Date(System.currentTimeMillis());
        HashMap params = new HashMap<>();
        if (clockflag) {
            preferences.put(simpleDateFormat.format(toadydate) + "clockflag", false);
            params.put("dutytype", "on");

        } else {
            preferences.put(simpleDateFormat.format(toadydate) + "clockflag", true);
            params.put("dutytype", "off");


        }

        // Coordinates are read from Const at the moment the request is built.
        params.put("dutylat", Const.LATITUDE);
        params.put("dutylng", Const.LONGITUDE);
        CommonApi.ADB_duty(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // After clock-in, key "2" holds "HH:mm". The clock-out branch appends the end
                    // time, so the key then holds "HH:mm-HH:mm".
                    if (jsonObject.getString("code").equals("0")) {
                        if (clockflag) {
                            String s = simpleDateFormat.format(toadydate);
                            // The key without a suffix exists only between a successful clock-in
                            // and the clock-out, which removes it.
                            preferences.put(simpleDateFormat.format(toadydate), simpleDateFormat.format(toadydate));
                            preferences.put(simpleDateFormat.format(toadydate) + "2", simpleDateFormathhss.format(toadydate));
                            String time = (String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "2", "");
                            ka_time.setText(time);
                            try {
                                // The hour comes from toadydate, which duty sets, so the recorded
                                // time is when the request ran. Any hour above 8 counts as late:
                                // 08:59 is normal and 09:00 is late.
                                int hour = Integer.parseInt(simpleDateFormathhss.format(toadydate).split(":")[0]);
                                long s1 = toadydate.getTime() / 1000;
                                int seconds = (int) (s1 % 60);
                                int minutes = (int) (s1 / 60 % 60);
                                if (hour > 8) {
                                    kq_status.setText("迟到");
                                    preferences.put(simpleDateFormat.format(toadydate) + "4", "迟到");
                                } else {
                                    kq_status.setText("正常");
                                    preferences.put(simpleDateFormat.format(toadydate) + "4", "正常");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            /*****************************************下班打卡**********************************/


                            preferences.remove(simpleDateFormat.format(toadydate));
                            // Setting key "1" stops both listeners from building the punch dialog
                            // for the rest of today.
                            preferences.put(simpleDateFormat.format(toadydate) + "1", simpleDateFormat.format(toadydate));
                            // Reads the clock-in time. If none was stored, startTime is empty and
                            // the saved range starts with "-".
                            String startTime = (String) preferences.getSharedPreference(simpleDateFormat.format(toadydate) + "2", "");
                            preferences.put(simpleDateFormat.format(toadydate) + "2", startTime + "-" + simpleDateFormathhss.format(toadydate));
                            ka_time.setText(startTime + "-" + simpleDateFormathhss.format(toadydate));
                            String endTime = simpleDateFormathhss.format(toadydate);
                            // The text set here is replaced by the duration computed below
                            // whenever that parsing succeeds.
                            String timeExpend = getTimeExpend(startTime, endTime); //计算时间差
                            kq_dutyHouse.setText(timeExpend);
                            SimpleDateFormat hourMinuteFormat = simpleDateFormathhss;


                            try {
                                // The "HH:mm" parse stops after the minutes, so the appended ":00"
                                // is ignored. Both dates fall on the same base day, so a range
                                // that crosses midnight gives a negative duration.
                                Date startDate = hourMinuteFormat.parse(startTime + ":00");
                                Date endDate = hourMinuteFormat.parse(simpleDateFormathhss.format(toadydate) + ":00");
                                long s1 = toadydate.getTime() / 1000;
                                int seconds = (int) (s1 % 60);
                                int minutes = (int) (s1 / 60 % 60);
                                // Any clock-out at hour 18 or later is normal: 18:00 is normal,
                                // and 17:59 is recorded as "早退".
                                int hous = Integer.parseInt(simpleDateFormathhss.format(toadydate).split(":")[0]);
//8-18
                                if (hous >= 18) {
                                    kq_status.setText("正常");
                                    preferences.put(simpleDateFormat.format(toadydate) + "4", "正常");

                                } else {
                                    kq_status.setText("早退");
                                    preferences.put(simpleDateFormat.format(toadydate) + "4", "早退");
                                }
                                //计算两个时间戳之间的天数和小时以及分钟
                                long duration = endDate.getTime() - startDate.getTime();
                                // Example: a clock-in at 08:30 and a clock-out at 18:05 give 575
                                // minutes, so day is 0, hour 9 and min 35, shown as "9:35".
                                // Minutes are not zero-padded, so 5 minutes shows as "9:5". Key
                                // "5" keeps this text for initData and for the today view.
                                long day = duration / (24 * 60 * 60 * 1000);
                                long hour = (duration / (60 * 60 * 1000) - day * 24);
                                long min = ((duration / (60 * 1000)) - day * 24 * 60 - hour * 60);
                                kq_dutyHouse.setText(hour + ":" + min);
                                preferences.put(simpleDateFormat.format(toadydate) + "5", hour + ":" + min);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The server refused the punch, so the stored flag goes back to its value
                        // before the flip and the server's msg is shown.
                        if (clockflag) {
                            preferences.put(simpleDateFormat.format(toadydate) + "clockflag", true);
                        } else {
                            preferences.put(simpleDateFormat.format(toadydate) + "clockflag", false);
                        }
                        ToastUtils.showToast(Menu_KaoqingActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON, or that has no "code" or "msg", also restores the
                    // flag.
                    preferences.put(simpleDateFormat.format(toadydate) + "clockflag", clockflag);
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG, error);
                // A failed request restores the flag too, so the same punch is offered again.
                if (clockflag) {
                    preferences.put(simpleDateFormat.format(toadydate) + "clockflag", true);
                } else {
                    preferences.put(simpleDateFormat.format(toadydate) + "clockflag", false);
                }

            }
        });
    }

    /**
     * Requests the records for yearsmonth. The label update runs through handler on success, on a
     * non-zero code and on failure.
     */
    public void dutylog() {
        String token = (String) preferences.getSharedPreference("token", "");

        CommonApi.ADB_dutylog(token, yearsmonth, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        String dutyLog = jsonObject.getString("data");
                        Gson gson = new Gson();
                        // Clears the old list before it is replaced by the parsed one. If parsing
                        // throws, no message is posted.
                        if (kqingBean != null) {
                            kqingBean.clear();
                        }
                        kqingBean = gson.fromJson(dutyLog, new TypeToken<List<KqingBean>>() {
                        }.getType());
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);

                    } else {
                        // On a non-zero code the old records stay, so the label keeps showing the
                        // previous month's count.
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG, error);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);

            }
        });
    }

    private long getTimeMillis(String time) {
        // Parses "yyyy/MM/dd HH:mm". Text in any other form makes parse throw, and the method then
        // returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long timeMills = 0;
        try {
            Date d = sdf.parse(time);
            timeMills = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMills;
    }


    /**
     * Converts both strings with getTimeMillis and splits the difference into whole hours and the
     * remaining minutes: 570 minutes gives "9:30". An earlier end gives negative numbers.
     */
    private String getTimeExpend(String startTime, String endTime) {//传入字串时间
        long time1 = getTimeMillis(startTime);
        long time2 = getTimeMillis(endTime);
        long time = time2 - time1;
        long h = (time) / (1000 * 60 * 60);
        long min = ((time) - h * 3600000) / (60 * 1000);
        return h + ":" + min;
    }
    /***
     * 考勤备注
     */
    public void ADB_dutylogs(final String text) {
        // Sends a remark for today or yesterday, as chosen by index. On a zero code it caches the
        // text under key "3" and closes the screen.
        String token = (String) preferences.getSharedPreference("token", "");
        HashMap<String, String> params = new HashMap<>();
        if (index){
            params.put("day",indexdatatime );
        }else{
            params.put("day",indexyesterday);
        }
        // Both puts use the same key, and HashMap keeps the second value, so the dialog text is
        // what gets sent.
        params.put("supplyDsc", kaoqing_content.getText().toString());
        params.put("supplyDsc", text);
        CommonApi.ADB_dutylogs(token, params, new VolleyHttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HCLogUtil.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        // The text is stored under toadydate's day even when the remark was sent
                        // for yesterday.
                        preferences.put(simpleDateFormat.format(toadydate) + "3", text);
                        ToastUtils.showToast(Menu_KaoqingActivity.this, jsonObject.getString("msg"));
                        finish();
                    } else {
                        ToastUtils.showToast(Menu_KaoqingActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                HCLogUtil.e(TAG, error);
            }
        });
    }

    /**
     * Parses the off-duty hour from kq_dayshift, which the listeners fill as "on-off":
     * "09:00-18:00" gives 18. Once the current hour reaches it, a remark dialog is built when
     * ka_time is empty or holds only a clock-in time, and the dialog's negative button submits
     * through ADB_dutylogs. A full "start-end" range builds nothing. Shift text without a "-"
     * throws, is caught, and no dialog is built.
     */
    public void buchong() {
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int currentHour = date.get(Calendar.HOUR_OF_DAY);

        try {
            // Takes the part after "-" and then the part before ":", so the hour must come first
            // in the off-duty time.
            int offDutyHour = Integer.parseInt(kq_dayshift.getText().toString().split("-")[1].split(":")[0]);
            if (currentHour >= offDutyHour) {
                String  clockTimes=  ka_time.getText().toString();
                if (!StringUtils.isEmpty(clockTimes)){
                    // No "-" means only a clock-in time has been recorded.
                    if (clockTimes.indexOf("-")==-1){

                        BuchongDialog BuchongDialog = new BuchongDialog(Menu_KaoqingActivity.this, "");
                        BuchongDialog.setOnButtonClick(new BuchongDialog.onButtonClick() {
                            @Override
                            public void OnPositive() {
                            }

                            @Override
                            public void OnNegative(String text) {
                                ADB_dutylogs(text);
                            }
                        });

                }
                }else{
                    // Empty clock text builds the same remark dialog.
                    Log.e(TAG, "buchong: ssssssssssss" );
                    BuchongDialog BuchongDialog = new BuchongDialog(Menu_KaoqingActivity.this, "");
                    BuchongDialog.setOnButtonClick(new BuchongDialog.onButtonClick() {
                        @Override
                        public void OnPositive() {
                        }

                        @Override
                        public void OnNegative(String text) {
                            ADB_dutylogs(text);
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
