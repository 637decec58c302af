/*
 * Shows comments in a RecyclerView, one item_comment row each with the replier's name, the reply
 * text and the reply time formatted from its long value. The adapter stores the caller's list
 * reference, so the owner adds to that same list and notifies the adapter to show new rows.
 */
package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.CommentBean;
import com.account.adb.util.TimeUtils;

import java.text.ParseException;
import java.util.List;

/**
 * 资讯评论列表适配器
 */
public class CommentAdbAdapter extends RecyclerView.Adapter<CommentAdbAdapter.ViewHolder> {

    private Context context;
    private List<CommentBean> list;

    public CommentAdbAdapter(Context context, List<CommentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentBean bean = list.get(position);
        holder.name.setText(bean.getReplyName());
        holder.content.setText(bean.getReplyContext());
        // 评论时间按毫秒显示（与评论成功后本地添加的时间一致）
        try {
            // longToString turns the millisecond value into yyyy-MM-dd HH:mm; if it throws
            // ParseException the trace is printed and the time view keeps whatever text the
            // recycled row last had.
            holder.time.setText(TimeUtils.longToString(bean.getReplyTime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name; // 评论人
        TextView content; // 评论内容
        TextView time; // 评论时间

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_comment_name);
            content = (TextView) itemView.findViewById(R.id.item_comment_content);
            time = (TextView) itemView.findViewById(R.id.item_comment_time);
        }
    }
}
