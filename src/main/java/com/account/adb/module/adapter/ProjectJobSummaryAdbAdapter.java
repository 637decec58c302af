/*
 * Maps each BgJobBean onto the shared summary row: project name, report number, guard and creation
 * time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.BgJobBean;

import java.util.List;

/**
 * 安保日报汇总列表：每行一份已提交的日报。
 */
public class ProjectJobSummaryAdbAdapter extends ReportSummaryAdapter<BgJobBean> {

    public ProjectJobSummaryAdbAdapter(Context context, List<BgJobBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, BgJobBean bean) {
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getReportNo());
        holder.people.setText(bean.getGuardName());
        // The time string from the bean is shown as is.
        holder.time.setText(bean.getCreateTime());
    }
}
