package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;

import java.util.List;

/**
 * 报告汇总列表的公共部分：每行一份已提交的报告（项目、报告编号、填报人、时间）。
 * Each summary adapter only binds its bean's fields; row taps are handled by the VpRecyView the list sits in.
 */
public abstract class ReportSummaryAdapter<T> extends RecyclerView.Adapter<ReportSummaryAdapter.ViewHolder> {
    private Context context;
    private List<T> list;

    ReportSummaryAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** Fills the row's project name, report number, reporter and time from one report. */
    abstract void bind(ViewHolder holder, T bean);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reports_summary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, list.get(position));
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
