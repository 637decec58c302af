/*
 * Reuses AQSOrderAdbAdapter's binding unchanged, so rows in this list look exactly like the user's
 * own AQS orders.
 */
package com.account.adb.module.adapter;

import android.content.Context;

import com.account.adb.bean.AQSOrderBean;

import java.util.List;

/**
 * 抢单池(AQS)列表：行与我的订单相同。
 */
public class StartAQSOrderAdbAdapter extends AQSOrderAdbAdapter {

    public StartAQSOrderAdbAdapter(Context context, List<AQSOrderBean> list) {
        super(context, list);
    }
}
