/*
 * Maps each BgEventBean onto the shared summary row: project name, report number, guard name and
 * creation time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.BgEventBean;

import java.util.List;

/**
 * 特殊事件报告汇总列表：每行一份已提交的事件报告。
 */
public class ProjectEventSummaryAdbAdapter extends ReportSummaryAdapter<BgEventBean> {

    public ProjectEventSummaryAdbAdapter(Context context, List<BgEventBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, BgEventBean bean) {
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getReportNo());
        holder.people.setText(bean.getGuardName());
        // Times are shown exactly as the bean's string holds them.
        holder.time.setText(bean.getCreateTime());
    }
}
