/*
 * Stand-in for the month calendar library's (com.othershe.calendarview) multiple choice listener.
 */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnMultiChooseListener {

    /** flag is true when the day is chosen now, false when it was chosen and is let go. */
    void onMultiChoose(View view, DateBean date, boolean flag);
}
