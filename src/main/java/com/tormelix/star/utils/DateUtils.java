/*
 * Turns server timestamps into display text in two ways: relative age from the current clock
 * (getShortTime, getStandardDate) or a fixed pattern. getShortTime also compares against local
 * midnight from getStringToDate, so its "hours ago" and "yesterday" follow calendar days. Every
 * pattern formatter goes through formatDate(seconds, pattern), which multiplies by 1000 for Date
 * and hands off to date2str.
 */
package com.tormelix.star.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * desc   : 日期工具类. Unless a method says otherwise, times are Unix seconds, as the server sends
 * them, shown in the device's time zone.
 */
public class DateUtils {

    /**
     * In seconds, because they are compared with differences of Unix seconds.
     */
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * "刚刚", "x分钟前", "x小时前" within today, "昨天", then "MM-dd" this year and "yyyy-MM-dd"
     * before it.
     */
    public static String getShortTime(long seconds) {
        long now = System.currentTimeMillis() / 1000;
        // A time in the future gives a negative diff and so reads "刚刚".
        long diff = now - seconds;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Example: at 10:00, a time 3 hours ago is after today's 00:00 and gives "3小时前"; one at
        // 23:00 yesterday is before it but within a day of it and gives "昨天".
        long todayStart = getStringToDate() / 1000;
        if (seconds >= todayStart) {
            return diff / HOUR + "小时前";
        }
        if (seconds >= todayStart - DAY) {
            return "昨天";
        }
        if (sameYear(seconds, now)) {
            return formatDateM(seconds);
        }
        return formatDate(seconds);
    }

    /**
     * The same relative text from seconds given as text: "刚刚", "x分钟前", "x小时前", "x天前"
     * within 30 days, then "yyyy-MM-dd". Text that is not a number gives "".
     */
    public static String getStandardDate(String secondsText) {
        if (secondsText == null) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(secondsText.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // Unlike getShortTime, these are fixed 24-hour windows, not calendar days: 25 hours ago
        // gives "1天前", and 29.9 days gives "29天前".
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return formatDate(seconds);
    }

    public static String formatDate(long seconds) {
        return formatDate(seconds, "yyyy-MM-dd");
    }

    public static String formatDate(long seconds, String pattern) {
        return date2str(new Date(seconds * 1000), pattern);
    }

    public static String formatDate1(long seconds) {
        return formatDate(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateZ(long seconds) {
        return formatDate(seconds, "MM月dd日");
    }

    public static String formatDate_(long seconds) {
        return formatDate(seconds, "MM.dd");
    }

    public static String formatDateM(long seconds) {
        return formatDate(seconds, "MM-dd");
    }

    public static String formatTaskStartDate(long seconds) {
        return formatDate(seconds, "yyyy/MM/dd HH:mm");
    }

    public static String formatTaskEndDate(long seconds) {
        return formatDate(seconds, "MM/dd HH:mm");
    }

    /**
     * A fresh SimpleDateFormat on each call, since that class is not thread-safe and must not be
     * shared.
     */
    public static String date2str(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Today's weekday, e.g. "星期一".
     */
    public static String getWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS from
        // "星期日".
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Milliseconds at the start (00:00) of today.
     */
    public static long getStringToDate() {
        // Uses the default time zone, so clearing the time fields gives local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Years are taken in the device's time zone, matching what formatDateM prints.
     */
    private static boolean sameYear(long seconds1, long seconds2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(seconds1 * 1000);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(seconds2 * 1000);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }
}
