/*
 * Maps each BgTainBean onto the shared summary row: project name, report number, guard and
 * creation time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.BgTainBean;

import java.util.List;

/**
 * 培训报告汇总: one row per filed report.
 */
public class ProjectTrainSummaryAdbAdapter extends ReportSummaryAdapter<BgTainBean> {

    public ProjectTrainSummaryAdbAdapter(Context context, List<BgTainBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, BgTainBean bean) {
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getReportNo());
        holder.people.setText(bean.getGuardName());
        // The time appears exactly as getCreateTime returns it.
        holder.time.setText(bean.getCreateTime());
    }
}
