/*
 * Stand-in for the month calendar library's (com.othershe.calendarview) CalendarView: a grid of
 * six weeks (Sunday first) around the month shown. Days outside the setDisableStartEndDate range
 * can't be tapped; months outside the setStartEndDate range can't be shown. In single choice (the
 * default) a tap selects the day and calls onSingleChoose; with app:choose_type="multi" a tap
 * toggles the day and calls onMultiChoose. The days of setMultiDate are marked as chosen at init().
 * Dates are "year.month[.day]"; any non-digit separator is taken.
 */
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnMultiChooseListener;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * In this stub the month grid is a plain ViewGroup of 42 day cells that can't be swiped, so the
 * month shown changes only through today(), lastMonth(), nextMonth(), lastYear(), nextYear(),
 * toStart() and toEnd(). The library's CalendarView is a ViewPager of month pages that the user
 * can also swipe.
 */
public class CalendarView extends ViewGroup {

    private final boolean multi;
    private int startMonth = 0, endMonth = Integer.MAX_VALUE, shown;
    private int disStart = 0, disEnd = Integer.MAX_VALUE, single;
    private String initDate, singleDate;
    private List<String> multiDates;
    private final Set<Integer> chosen = new HashSet<>();
    private OnPagerChangeListener pagerListener;
    private OnSingleChooseListener singleListener;
    private OnMultiChooseListener multiListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        multi = attrs != null && "multi".equals(
                attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "choose_type"));
        for (int i = 0; i < 42; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(v);
                }
            });
            addView(day);
        }
    }

    /** {year, month, day} of a "year.month[.day]" string; day 1 when it has none. */
    private static int[] parse(String date) {
        String[] p = date.trim().split("[^0-9]+");
        return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 1};
    }

    private static int month(int[] d) {
        return d[0] * 12 + d[1] - 1;
    }

    private static int key(int[] d) {
        return d[0] * 10000 + d[1] * 100 + d[2];
    }

    public CalendarView setStartEndDate(String start, String end) {
        startMonth = month(parse(start));
        endMonth = month(parse(end));
        return this;
    }

    public CalendarView setDisableStartEndDate(String start, String end) {
        disStart = key(parse(start));
        disEnd = key(parse(end));
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = date;
        return this;
    }

    public CalendarView setSingleDate(String date) {
        singleDate = date;
        return this;
    }

    public CalendarView setMultiDate(List<String> dates) {
        multiDates = dates;
        return this;
    }

    public void init() {
        shown = month(initDate != null ? parse(initDate) : CalendarUtil.getCurrentDate());
        single = singleDate != null ? key(parse(singleDate)) : 0;
        chosen.clear();
        if (multiDates != null) {
            for (String d : multiDates) {
                chosen.add(key(parse(d)));
            }
        }
        render();
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        singleListener = listener;
    }

    public void setOnMultiChooseListener(OnMultiChooseListener listener) {
        multiListener = listener;
    }

    public void today() {
        int[] now = CalendarUtil.getCurrentDate();
        if (!multi) {
            single = key(now);
        }
        show(month(now));
        render();
    }

    public void lastMonth() {
        show(shown - 1);
    }

    public void nextMonth() {
        show(shown + 1);
    }

    public void toStart() {
        show(startMonth);
    }

    public void toEnd() {
        show(endMonth);
    }

    public void lastYear() {
        show(shown - 12);
    }

    public void nextYear() {
        show(shown + 12);
    }

    private void show(int month) {
        month = Math.max(startMonth, Math.min(endMonth, month));
        if (month == shown) {
            return;
        }
        shown = month;
        render();
        if (pagerListener != null) {
            pagerListener.onPagerChanged(new int[]{shown / 12, shown % 12 + 1, 1});
        }
    }

    private boolean enabled(DateBean date) {
        int k = key(date.getSolar());
        return k >= disStart && k <= disEnd;
    }

    private void render() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(shown / 12, shown % 12, 1);
        c.add(Calendar.DATE, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            int[] d = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
            int m = month(d);
            DateBean date = new DateBean(d, m < shown ? 0 : m == shown ? 1 : 2);
            boolean marked = multi ? chosen.contains(key(d)) : single == key(d);
            TextView day = (TextView) getChildAt(i);
            day.setTag(date);
            day.setText(String.valueOf(d[2]));
            day.setBackgroundColor(marked ? 0xFF0DBC11 : 0);
            day.setTextColor(marked ? 0xFFFFFFFF
                    : !enabled(date) ? 0xFFDDDDDD : date.getType() == 1 ? 0xFF333333 : 0xFF999999);
            c.add(Calendar.DATE, 1);
        }
    }

    private void choose(View view) {
        DateBean date = (DateBean) view.getTag();
        if (date == null || !enabled(date)) {
            return;
        }
        int k = key(date.getSolar());
        if (multi) {
            boolean now = chosen.add(k);
            if (!now) {
                chosen.remove(k);
            }
            render();
            if (multiListener != null) {
                multiListener.onMultiChoose(view, date, now);
            }
        } else {
            single = k;
            render();
            if (singleListener != null) {
                singleListener.onSingleChoose(view, date);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (7 * 48 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        int cellH = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) / 6 : width / 7 * 3 / 4;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cellH * 6);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View day = getChildAt(i);
            int x = i % 7 * day.getMeasuredWidth(), y = i / 7 * day.getMeasuredHeight();
            day.layout(x, y, x + day.getMeasuredWidth(), y + day.getMeasuredHeight());
        }
    }
}
