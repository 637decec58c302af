package com.account.adb.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.bean.OrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的订单(ADB)列表：订单号、服务项目、服务地址、预约时间。行点击由 VpRecyView 处理。
 */
public class OrderAdbAdapter extends RecyclerView.Adapter<OrderAdbAdapter.ViewHolder> {

    private Context context;
    private List<OrderBean> list;

    public OrderAdbAdapter(Context context, List<OrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean bean = list.get(position);
        holder.no.setText(bean.getSerial_number());
        holder.one.setText(bean.getService_item());
        holder.two.setText(bean.getService_location_address());
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(bean.getReserve_service_start_time())));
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
