/*
 * Countdown for a verification-code button: after start(), each tick disables the button and shows
 * the whole seconds left, and the end re-enables it with the retry text.
 */
package com.account.adb.custom;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.account.adb.R;

/**
 * 验证码倒计时: the button shows the seconds left and stays disabled until the count ends.
 */
public class TimeCountUtil extends CountDownTimer {

    private final Activity activity;
    private final Button button;

    public TimeCountUtil(Activity activity, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Seconds truncate: with 59,999 ms left the button shows 59.
        button.setText(activity.getString(R.string.common_count_down, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.common_count_again);
    }
}
