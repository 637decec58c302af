/*
 * Fills OrderRowAdapter's order row from an OrderBean: serial number, service item, service
 * address and a time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.OrderBean;

import java.util.List;

/**
 * 我的订单(ADB)列表：订单号、服务项目、服务地址、预约时间（立即订单为下单时间）。行点击由 VpRecyView 处理。
 */
public class OrderAdbAdapter extends OrderRowAdapter<OrderBean> {

    public OrderAdbAdapter(Context context, List<OrderBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, OrderBean bean) {
        holder.no.setText(bean.getSerial_number());
        holder.one.setText(bean.getService_item());
        holder.two.setText(bean.getService_location_address());
        // A positive reserve start time is shown; 0 or less falls back to create_time, so a value
        // of 0 shows the creation time.
        long reserved = bean.getReserve_service_start_time();
        holder.time.setText(time(reserved > 0 ? reserved : bean.getCreate_time()));
    }
}
