package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.BgJobBean;

import java.util.List;

/**
 * 安保日报汇总列表：每行一份已提交的日报（项目、报告编号、填报人、时间）。
 * Row taps are handled by the VpRecyView the list sits in.
 */
public class ProjectJobSummaryAdbAdapter extends RecyclerView.Adapter<ProjectJobSummaryAdbAdapter.ViewHolder> {
    private Context context;
    private List<BgJobBean> list;

    public ProjectJobSummaryAdbAdapter(Context context, List<BgJobBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reports_summary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BgJobBean bean = list.get(position);
        holder.name.setText(bean.getItemName());
        holder.number.setText(bean.getReportNo());
        holder.people.setText(bean.getGuardName());
        holder.time.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, number, people, time;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.summary_item_name);
            number = view.findViewById(R.id.summary_item_no);
            people = view.findViewById(R.id.summary_item_people);
            time = view.findViewById(R.id.summary_item_time);
        }
    }
}
