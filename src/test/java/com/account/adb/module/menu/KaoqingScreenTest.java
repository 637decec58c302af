/*
 * Drives the attendance screen under Robolectric against the local test server, covering the month
 * calendar, clocking in and out, and the missed-clock note. Each test first shifts the default
 * time zone with localTime so the phone's clock reads a chosen hour. It then starts the server,
 * signs in when the case needs it, and seeds attendance records with logDay. After that it builds
 * the activity and waits for server-driven text before tapping. restoreZone puts the zone back
 * after every test, and the helpers read the calendar's child views and the server's attendance
 * list.
 */
package com.account.adb.module.menu;

import static com.account.adb.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.account.adb.R;
import com.account.adb.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.othershe.calendarview.bean.DateBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import server.AdbServer;

/** The attendance screen: the month's record, clocking in and out, and the missed-clock note. */
@RunWith(RobolectricTestRunner.class)
public class KaoqingScreenTest {

    /**
     * Read when the instance is built, before any test shifts the default. JUnit makes a fresh
     * instance for each test, so this holds the zone that test started with. Without the restore,
     * one test's shifted zone would leak into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Puts the phone in a time zone where it is now about hour:minute (the screen judges by the local hour). */
    private static void localTime(int hour, int minute) {
        // Minutes since UTC midnight: epoch milliseconds divided by 60000 give minutes, and mod
        // 1440 wraps them into one day.
        int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
        // Java's % can be negative, so 1440 is added and the mod is taken again to keep the offset
        // in 0..1439. Example: wanting 08:30 (510) while UTC is 23:00 (1380) gives 510 - 1380 =
        // -870, then -870 % 1440 = -870, + 1440 = 570, and % 1440 = 570, i.e. +09:30.
        int offset = ((hour * 60 + minute - utc) % 1440 + 1440) % 1440;
        // Offsets past 12 hours are turned negative so the zone stays within -12:00..+12:00. For
        // example, 900 minutes (+15:00) becomes -540, i.e. GMT-09:00, which gives the same local
        // time of day.
        if (offset > 720) {
            offset -= 1440;
        }
        // Builds a custom ID such as GMT+09:30, which TimeZone.getTimeZone parses into a fixed
        // offset. The wall clock keeps moving during the test, so the local time is only about the
        // one asked for.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** Taps the day of the month shown in the calendar. */
    private static void tapDay(Menu_KaoqingActivity a, int day) {
        // Each direct child of the calendar carries a DateBean as its tag, and that bean is what
        // gets matched.
        ViewGroup calendar = a.findViewById(R.id.calendar);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            DateBean date = (DateBean) calendar.getChildAt(i).getTag();
            // Both conditions must hold: the bean's type must be 1 and its getSolar()[2] must
            // equal the day. Only the first such cell is clicked; the return stops the loop before
            // the failure below.
            if (date.getType() == 1 && date.getSolar()[2] == day) {
                calendar.getChildAt(i).performClick();
                return;
            }
        }
        // No cell matched, so the test fails here instead of going on without tapping anything.
        throw new AssertionError("no day " + day);
    }

    /**
     * Formats the given day of c's month as yyyy-MM-dd. It works on a clone, so the caller's
     * calendar keeps its own day.
     */
    private static String day(Calendar c, int dayOfMonth) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return new SimpleDateFormat("yyyy-MM-dd").format(d.getTime());
    }

    /**
     * Appends one record for guard "1" to the server's data and creates the attendance array on
     * first use. The scheduled times are fixed at 08:00 and 18:00; the actual times, hours, status
     * and note come from the arguments.
     */
    private static void logDay(AdbServer server, String onDate, String on, String off, String house, String status, String note) {
        server.edit(db -> {
            if (!db.has("attendance")) {
                db.add("attendance", new JsonArray());
            }
            JsonObject k = new JsonObject();
            k.addProperty("guardId", "1");
            k.addProperty("onDate", onDate);
            k.addProperty("onButy", "08:00");
            k.addProperty("offDuty", "18:00");
            k.addProperty("onDutytime", on);
            k.addProperty("offDutytime", off);
            k.addProperty("dutyHouse", house);
            k.addProperty("status", status);
            k.addProperty("supplyDsc", note);
            db.getAsJsonArray("attendance").add(k);
        });
    }

    /**
     * Matches onDate against today's date in the default zone, which localTime has shifted. It
     * returns null when there is no record, so callers that read a field from the result fail at
     * once.
     */
    private static JsonObject today(AdbServer server) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject k : server.list("attendance")) {
            if (today.equals(k.get("onDate").getAsString())) {
                return k;
            }
        }
        return null;
    }

    @Test
    public void monthShowsDaysWorkedTappedDayAndOtherMonths() {
        localTime(8, 30);
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Calendar now = Calendar.getInstance();
        // Uses day 15, or 16 when today is the 15th, and likewise 20 or 21. The seeded days
        // therefore never fall on today, whose tap opens the clock dialog, and never coincide with
        // each other.
        int tapped = now.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15;
        int other = now.get(Calendar.DAY_OF_MONTH) == 20 ? 21 : 20;
        logDay(server, day(now, tapped), "07:55", "18:05", "10:10", "正常", "替同事顶班");
        logDay(server, day(now, other), "08:20", "18:00", "9:40", "迟到", "");
        // Moving to day 1 and then back one month gives a date in the previous month, where the
        // third record goes.
        Calendar last = (Calendar) now.clone();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        logDay(server, day(last, 3), "08:00", "18:00", "10:0", "正常", "");
        Calendar yearAgo = (Calendar) now.clone();
        // Same month one year back. The record seeded here lies outside both the current and the
        // previous month.
        yearAgo.add(Calendar.YEAR, -1);
        logDay(server, day(yearAgo, 5), "08:00", "18:00", "10:0", "正常", "");

        Menu_KaoqingActivity kq = Robolectric.buildActivity(Menu_KaoqingActivity.class).setup().get();
        assertEquals("考勤", text(kq, R.id.tv_center_title));
        String month = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        assertEquals(month, text(kq, R.id.title));
        // Only the two records in the shown month count, so the total reads 2天. The previous-month
        // and year-old records are excluded.
        TestServer.waitFor(() -> "2天".equals(text(kq, R.id.kaoqing_end)));

        // The tapped day has a record, so the detail fields below fill from it instead of opening
        // a clock dialog.
        tapDay(kq, tapped);
        assertEquals("考勤结果：" + month + tapped + "日", text(kq, R.id.choose_date));
        assertEquals("08:00-18:00", text(kq, R.id.kq_Dayshift));
        assertEquals("07:55-18:05", text(kq, R.id.ka_time));
        assertEquals("10:10", text(kq, R.id.kq_dutyHouse));
        assertEquals("正常", text(kq, R.id.kq_status));
        assertEquals("替同事顶班", text(kq, R.id.kaoqing_content));

        kq.findViewById(R.id.kaoqing_last_month).performClick();
        assertEquals(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月", text(kq, R.id.title));
        // Going back one month shows the single record seeded there.
        TestServer.waitFor(() -> "1天".equals(text(kq, R.id.kaoqing_end)));
        kq.findViewById(R.id.kaoqing_next_month).performClick();
        assertEquals(month, text(kq, R.id.title));
        TestServer.waitFor(() -> "2天".equals(text(kq, R.id.kaoqing_end)));
        // The year button moves from the current month to the same month a year earlier, where one
        // record was seeded.
        kq.findViewById(R.id.kaoqing_last_year).performClick();
        assertEquals(yearAgo.get(Calendar.YEAR) + "年" + (yearAgo.get(Calendar.MONTH) + 1) + "月", text(kq, R.id.title));
        TestServer.waitFor(() -> "1天".equals(text(kq, R.id.kaoqing_end)));
        kq.findViewById(R.id.kaoqing_next_year).performClick();
        assertEquals(month, text(kq, R.id.title));
    }

    @Test
    public void clockInThenOutOnToday() {
        localTime(8, 30);
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Calendar now = Calendar.getInstance();
        // One record on a day other than today. Waiting for 1天 below makes sure the month has
        // loaded before today is tapped.
        logDay(server, day(now, now.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15), "08:00", "18:00", "10:0", "正常", "");
        Menu_KaoqingActivity kq = Robolectric.buildActivity(Menu_KaoqingActivity.class).setup().get();
        TestServer.waitFor(() -> "1天".equals(text(kq, R.id.kaoqing_end)));

        // Today has no clock-in yet, so the tap opens the clock-in confirmation dialog.
        tapDay(kq, now.get(Calendar.DAY_OF_MONTH));
        Dialog in = ShadowDialog.getLatestDialog();
        assertEquals("确认上班打卡？", ((TextView) in.findViewById(R.id.dialong_text)).getText().toString());
        // Confirming sends the clock-in; the wait below holds until the time field fills.
        in.findViewById(R.id.delete_account_btn).performClick();
        TestServer.waitFor(() -> !text(kq, R.id.ka_time).isEmpty());
        String clockIn = text(kq, R.id.ka_time);
        // The clock-in time is the local time, so with the clock near 08:30 it must fall in the 08
        // hour. The pattern allows for a minute's drift.
        assertTrue(clockIn, clockIn.matches("08:\\d\\d"));
        assertEquals("正常", text(kq, R.id.kq_status));
        assertFalse(today(server).get("onDutytime").getAsString().isEmpty());

        tapDay(kq, now.get(Calendar.DAY_OF_MONTH));
        Dialog out = ShadowDialog.getLatestDialog();
        assertEquals("确认下班打卡？", ((TextView) out.findViewById(R.id.dialong_text)).getText().toString());
        out.findViewById(R.id.delete_account_btn).performClick();
        // After clocking out, the field switches to the in-out range, and the hyphen marks that
        // switch.
        TestServer.waitFor(() -> text(kq, R.id.ka_time).contains("-"));
        JsonObject log = today(server);
        assertEquals(clockIn, log.get("onDutytime").getAsString());
        assertEquals(clockIn + "-" + log.get("offDutytime").getAsString(), text(kq, R.id.ka_time));
        // Clocking out at about 08:30, long before the 18:00 end, is expected to give the
        // early-leave status.
        assertEquals("早退", text(kq, R.id.kq_status));
        assertEquals(log.get("dutyHouse").getAsString(), text(kq, R.id.kq_dutyHouse));

        // the day is complete: tapping today offers no more clocking
        tapDay(kq, now.get(Calendar.DAY_OF_MONTH));
        // assertSame shows the third tap created no new dialog, since the latest one is still the
        // clock-out dialog.
        assertSame(out, ShadowDialog.getLatestDialog());
    }

    @Test
    public void todayOffersTheClockThoughTheMonthDidNotLoad() {
        localTime(8, 30);
        TestServer.start();
        // signed out: the month's record is refused
        Menu_KaoqingActivity kq = Robolectric.buildActivity(Menu_KaoqingActivity.class).setup().get();
        // Waits until the activity has logged a 401 under its own tag, which proves the month
        // request failed before today is tapped.
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("Menu_KaoqingActivity").stream().anyMatch(l -> l.msg.contains("401")));

        tapDay(kq, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Dialog in = ShadowDialog.getLatestDialog();
        assertEquals("确认上班打卡？", ((TextView) in.findViewById(R.id.dialong_text)).getText().toString());
    }

    @Test
    public void missedClockNoteAfterShiftEnd() {
        // 20:30 local, after the 18:00 shift end, with no record seeded for today.
        localTime(20, 30);
        AdbServer server = TestServer.start();
        TestServer.signIn();
        Menu_KaoqingActivity kq = Robolectric.buildActivity(Menu_KaoqingActivity.class).setup().get();
        // past the shift's end with no clock today: the screen offers the note dialog
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        ((EditText) note.findViewById(R.id.dialong_text)).setText("手机没电，没能打下班卡");
        // Submits the typed note as the missed-clock explanation.
        note.findViewById(R.id.delete_account_btn).performClick();
        // The screen finishes once the note is accepted; the toast and the stored text are checked
        // after that.
        TestServer.waitFor(kq::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("手机没电，没能打下班卡", today(server).get("supplyDsc").getAsString());
    }
}
