/*
 * Inherits OrderAdbAdapter's bind without change, including its fallback from reservation time to
 * creation time.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.OrderBean;

import java.util.List;

/**
 * 抢单池(ADB)列表：行与我的订单相同。
 */
public class StartOrderAdbAdapter extends OrderAdbAdapter {

    public StartOrderAdbAdapter(Context context, List<OrderBean> list) {
        super(context, list);
    }
}
