/*
 * Binds MainBean items into item_news rows with a title, a creation time and a cover image. The
 * adapter stores the caller's list reference, so which items appear, and in what order, is decided
 * by the list the caller passes in and later updates.
 */
package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.MainBean;
import com.account.adb.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.List;

/**
 * 资讯、公告列表适配器（首页资讯 GA 与消息公告 CA 共用）
 */
public class MainlistAdbAdapter extends RecyclerView.Adapter<MainlistAdbAdapter.ViewHolder> {

    private Context context;
    private List<MainBean> list;

    public MainlistAdbAdapter(Context context, List<MainBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        try {
            // createTime is formatted from its long value as yyyy-MM-dd HH:mm; a ParseException is
            // only printed, leaving the previous text of a recycled row.
            holder.time.setText(TimeUtils.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Glide loads getTitleUrl into the row's image on each bind, so a reused row gets the new
        // item's picture.
        Glide.with(context).load(bean.getTitleUrl()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title; // 标题
        TextView time; // 发布时间
        ImageView img; // 封面图

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_news_title);
            time = (TextView) itemView.findViewById(R.id.item_news_time);
            img = (ImageView) itemView.findViewById(R.id.item_news_img);
        }
    }
}
