/*
 * Bottom dialog of five NumberPicker wheels over one Calendar, selected, which holds the chosen
 * time. Every wheel change runs readWheels and then refresh: the wheels are read into selected,
 * selected is clamped to begin..end with seconds zeroed, and all ranges and values are written
 * back, so the day wheel follows the month. show seeds selected from text before opening, and the
 * confirm button runs the same read and clamp before handing the time to the callback.
 */
package com.account.adb.custom.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.account.adb.R;

import java.util.Calendar;

/**
 * 时间选择器: a dialog at the bottom of the screen with year, month, day, hour and minute wheels,
 * kept between beginTime and endTime ("yyyy-MM-dd HH:mm"). 确定 hands the chosen time (ms) to
 * the callback.
 */
public class CustomDatePicker implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback callback;
    private final long begin;
    private final long end;
    /**
     * Starts as the current time; show replaces it.
     */
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker year, month, day, hour, minute;
    /**
     * Applied to every wheel on each refresh, so a change reaches the wheels at once.
     */
    private boolean scrollLoop = true;

    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        this.callback = callback;
        // Both bounds need the full "yyyy-MM-dd HH:mm" form; any other text gives -1.
        begin = DateFormatUtils.str2Long(beginTime, true);
        end = DateFormatUtils.str2Long(endTime, true);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.date_picker_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.date_picker_confirm).setOnClickListener(this);
        year = wheel(R.id.date_picker_year, "年");
        month = wheel(R.id.date_picker_month, "月");
        day = wheel(R.id.date_picker_day, "日");
        hour = wheel(R.id.date_picker_hour, "时");
        minute = wheel(R.id.date_picker_minute, "分");
    }

    private NumberPicker wheel(int id, final String unit) {
        NumberPicker picker = (NumberPicker) dialog.findViewById(id);
        // Blocks focus on the picker's text field, so the keyboard cannot open and values change
        // only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads to two digits and adds the unit; for example, 5 on the month wheel shows as
                // "05月".
                return (value < 10 ? "0" + value : String.valueOf(value)) + unit;
            }
        });
        picker.setOnValueChangedListener(this);
        return picker;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * false hides the hour and minute wheels (the time of day then stays as shown).
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        hour.setVisibility(visibility);
        minute.setVisibility(visibility);
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
        refresh();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        dialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : 0);
    }

    /**
     * Opens the picker at dateText ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), or at beginTime when
     * dateText is neither.
     */
    public void show(String dateText) {
        // The full form is tried first because the date-only pattern would also accept a full
        // string and ignore its time; a date-only text opens at midnight.
        long time = DateFormatUtils.str2Long(dateText, true);
        if (time == -1) {
            time = DateFormatUtils.str2Long(dateText, false);
        }
        // An unreadable text opens at beginTime; refresh then clamps whichever time is chosen into
        // range.
        selected.setTimeInMillis(time == -1 ? begin : time);
        refresh();
        dialog.show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        readWheels();
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.date_picker_confirm) {
            readWheels();
            refresh();
            // Seconds and milliseconds are zero here, because refresh has cleared them.
            callback.onTimeSelected(selected.getTimeInMillis());
        }
        // Cancel and confirm both close the dialog.
        dialog.dismiss();
    }

    private void readWheels() {
        // Day goes to 1 first so that a year or month change cannot spill over: with day 31 and
        // the month wheel moved to a 30-day month, the lenient Calendar would roll into the next
        // month. The day is then capped at the new month's length, 30.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year.getValue());
        selected.set(Calendar.MONTH, month.getValue() - 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(Calendar.HOUR_OF_DAY, hour.getValue());
        selected.set(Calendar.MINUTE, minute.getValue());
    }

    /**
     * Keeps the selected time within begin..end and puts it on the wheels.
     */
    private void refresh() {
        // Clamping works on whole minutes; a time outside the range snaps to the nearer bound,
        // even when only the minute wheel moved.
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (selected.getTimeInMillis() < begin) {
            selected.setTimeInMillis(begin);
        } else if (selected.getTimeInMillis() > end) {
            selected.setTimeInMillis(end);
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(begin);
        int firstYear = c.get(Calendar.YEAR);
        // The year wheel spans begin's year to end's year, while the month, day, hour and minute
        // wheels keep their full ranges; a pick outside begin..end is pulled back by the clamp
        // above.
        c.setTimeInMillis(end);
        set(year, firstYear, c.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        set(month, 1, 12, selected.get(Calendar.MONTH) + 1);
        set(day, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        set(hour, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        set(minute, 0, 59, selected.get(Calendar.MINUTE));
    }

    private void set(NumberPicker picker, int min, int max, int value) {
        // Range before value, since NumberPicker clamps the value into whatever range it holds at
        // that moment.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(scrollLoop);
    }
}
