package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.BgPoliceBean;

import java.util.List;

/**
 * 报警报告汇总: one row per filed report (project, number, time and reporter).
 * Row taps are handled by the VpRecyView that shows it.
 */
public class ProjectPoliceSummaryAdbAdapter extends RecyclerView.Adapter<ProjectPoliceSummaryAdbAdapter.ViewHolder> {
    private Context context;
    private List<BgPoliceBean> list;

    public ProjectPoliceSummaryAdbAdapter(Context context, List<BgPoliceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.r2_item_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BgPoliceBean bean = list.get(position);
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getItemNo());
        holder.time.setText(bean.getCreateTime() + "  " + bean.getGuardName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, number, time;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.r2_item_name);
            number = view.findViewById(R.id.r2_item_number);
            time = view.findViewById(R.id.r2_item_time);
        }
    }
}
