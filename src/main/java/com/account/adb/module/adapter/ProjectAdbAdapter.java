/*
 * Shows the categories as plain rows, each a project_item layout whose only view is the category
 * name from ProjectBean.getName. The adapter stores the caller's list reference and reads it at
 * each bind, so the caller changes that list and notifies the adapter.
 */
package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.ProjectBean;

import java.util.List;

/**
 * 安保管理: one row per report category. Row taps are handled by the VpRecyView that shows it.
 */
public class ProjectAdbAdapter extends RecyclerView.Adapter<ProjectAdbAdapter.ViewHolder> {
    private Context context;
    private List<ProjectBean> list;

    public ProjectAdbAdapter(Context context, List<ProjectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.project_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the name is bound; no other field of the bean is shown.
        holder.title.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.project_item_title);
        }
    }
}
