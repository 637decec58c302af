/*
 * Binds a BgInsoectionBean into the shared summary row: project name, report number, guard and
 * creation time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.BgInsoectionBean;

import java.util.List;

/**
 * 巡检报告汇总列表：每行一份已提交的巡检报告。
 */
public class ProjectInspectionSummaryAdbAdapter extends ReportSummaryAdapter<BgInsoectionBean> {

    public ProjectInspectionSummaryAdbAdapter(Context context, List<BgInsoectionBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, BgInsoectionBean bean) {
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getReportNo());
        holder.people.setText(bean.getGuardName());
        // The creation time is already a string and is shown unchanged.
        holder.time.setText(bean.getCreateTime());
    }
}
