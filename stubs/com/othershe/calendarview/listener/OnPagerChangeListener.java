/*
 * Stand-in for the month calendar library's (com.othershe.calendarview) month change listener.
 */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {

    /** date = {year, month (1-12), day} of the month now shown. */
    void onPagerChanged(int[] date);
}
