/*
 * Lists Message entities read from the greendao store, one item_message row per entry with title,
 * content and time. Unlike the other lists, the time is already text and is shown without
 * formatting.
 */
package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.greendao.Message;

import java.util.List;

/**
 * 推送消息列表适配器（本地数据库中的消息）
 */
public class MessagelistAdbAdapter extends RecyclerView.Adapter<MessagelistAdbAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; the owner refreshes it and notifies the adapter.
     */
    private List<Message> list;

    public MessagelistAdbAdapter(Context context, List<Message> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = list.get(position);
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        // getTime returns the stored string, so its format is whatever was saved with the message.
        holder.time.setText(message.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title; // 标题
        TextView content; // 内容
        TextView time; // 收到时间

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_message_title);
            content = (TextView) itemView.findViewById(R.id.item_message_content);
            time = (TextView) itemView.findViewById(R.id.item_message_time);
        }
    }
}
