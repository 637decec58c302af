/*
 * Stand-in for the month calendar library's (com.othershe.calendarview) single choice listener.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {

    void onSingleChoose(View view, DateBean date);
}
