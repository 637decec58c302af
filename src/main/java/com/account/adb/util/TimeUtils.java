package com.account.adb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * millis (epoch milliseconds) as text in the given pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String longToString(long millis, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
