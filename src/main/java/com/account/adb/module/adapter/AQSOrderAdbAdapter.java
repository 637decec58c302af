package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.AQSOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的订单(AQS)列表：订单号、寄件地址、收件地址、取件时间。行点击由 VpRecyView 处理。
 */
public class AQSOrderAdbAdapter extends RecyclerView.Adapter<AQSOrderAdbAdapter.ViewHolder> {

    private Context context;
    private List<AQSOrderBean> list;

    public AQSOrderAdbAdapter(Context context, List<AQSOrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AQSOrderBean bean = list.get(position);
        holder.no.setText(bean.getOrderNo());
        holder.one.setText(context.getString(R.string.order_sender) + "：" + bean.getSenderAddress());
        holder.two.setText(context.getString(R.string.order_receiver) + "：" + bean.getSendAddress());
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(bean.getPickupTime())));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView no, one, two, time;

        ViewHolder(View itemView) {
            super(itemView);
            no = itemView.findViewById(R.id.item_order_no);
            one = itemView.findViewById(R.id.item_order_one);
            two = itemView.findViewById(R.id.item_order_two);
            time = itemView.findViewById(R.id.item_order_time);
        }
    }
}
