/*
 * For each custom push message broadcast, stores one Message row holding the push's title, its
 * message text and the time it was received.
 */
package com.account.adb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.account.adb.AdbAppction;
import com.account.adb.greendao.Message;
import com.account.adb.util.HCLogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 极光推送自定义消息的广播接收器：把收到的每条消息存入本地数据库（MessageDao），
 * 由消息页面 Tar_MessageDetailActivity 读取显示
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other push action that reaches this receiver is ignored.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Message message = new Message();
            message.setTitle(intent.getStringExtra(JPushInterface.EXTRA_TITLE));
            message.setContent(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            // The receipt time is stored as text to the minute, in the device's default time zone.
            message.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            // Every broadcast inserts a new row, so a message delivered twice is stored twice.
            AdbAppction.getDaoSession().getMessageDao().insert(message);
            HCLogUtil.e(TAG, "收到推送消息: " + message.getContent());
        }
    }
}
