/*
 * Binds a BgPoliceBean into the shared summary row: project name, report number, guard name and
 * creation time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.BgPoliceBean;

import java.util.List;

/**
 * 报警报告汇总: one row per filed report.
 */
public class ProjectPoliceSummaryAdbAdapter extends ReportSummaryAdapter<BgPoliceBean> {

    public ProjectPoliceSummaryAdbAdapter(Context context, List<BgPoliceBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, BgPoliceBean bean) {
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getReportNo());
        holder.people.setText(bean.getGuardName());
        // The creation time is shown as the bean's string, with no date formatting.
        holder.time.setText(bean.getCreateTime());
    }
}
