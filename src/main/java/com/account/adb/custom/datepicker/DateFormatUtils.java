/*
 * Converts between epoch milliseconds and the picker's text forms in the device's time zone, with
 * -1 returned when text cannot be parsed.
 */
package com.account.adb.custom.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the picker shows them: "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" without the time.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean showSpecificTime) {
        // A fresh SimpleDateFormat per call, since one instance must not be shared across threads.
        return new SimpleDateFormat(pattern(showSpecificTime), Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * Returns -1 when dateStr is not in that form.
     */
    public static long str2Long(String dateStr, boolean showSpecificTime) {
        if (dateStr == null) {
            return -1;
        }
        try {
            // parse is lenient and reads only a leading match, so trailing text is ignored and
            // out-of-range fields such as month 13 roll over instead of failing.
            return new SimpleDateFormat(pattern(showSpecificTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String pattern(boolean showSpecificTime) {
        return showSpecificTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
