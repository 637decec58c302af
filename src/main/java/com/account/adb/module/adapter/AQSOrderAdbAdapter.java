/*
 * Fills OrderRowAdapter's shared order row from an AQSOrderBean: order number, labelled sender and
 * receiver addresses, and the pickup time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.R;
import com.account.adb.bean.AQSOrderBean;

import java.util.List;

/**
 * 我的订单(AQS)列表：订单号、寄件地址、收件地址、取件时间。行点击由 VpRecyView 处理。
 */
public class AQSOrderAdbAdapter extends OrderRowAdapter<AQSOrderBean> {

    public AQSOrderAdbAdapter(Context context, List<AQSOrderBean> list) {
        super(context, list);
    }

    @Override
    void bind(ViewHolder holder, AQSOrderBean bean) {
        holder.no.setText(bean.getOrderNo());
        holder.one.setText(context.getString(R.string.order_sender) + "：" + bean.getSenderAddress());
        holder.two.setText(context.getString(R.string.order_receiver) + "：" + bean.getSendAddress());
        // getPickupTime is passed to time() as epoch milliseconds and shown as yyyy-MM-dd HH:mm.
        holder.time.setText(time(bean.getPickupTime()));
    }
}
