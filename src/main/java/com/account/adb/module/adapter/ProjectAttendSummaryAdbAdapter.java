/*
 * Binds a BgAttendanceBean into ReportSummaryAdapter's shared row: project name, report number,
 * guard and creation time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.BgAttendanceBean;

import java.util.List;

/**
 * 巡更打卡报告汇总: one row per filed report.
 */
public class ProjectAttendSummaryAdbAdapter extends ReportSummaryAdapter<BgAttendanceBean> {

    public ProjectAttendSummaryAdbAdapter(Context context, List<BgAttendanceBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, BgAttendanceBean bean) {
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getReportNo());
        holder.people.setText(bean.getGuardName());
        // The time is shown as the string getcreateTime returns, without reformatting.
        holder.time.setText(bean.getcreateTime());
    }
}
