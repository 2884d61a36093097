package com.drabenix.wawaji.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's time strings and writes times and durations as the screens show them.
 */
public class TimeUtils {
    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Epoch milliseconds of a server time: ISO 8601 in UTC ("2020-05-01T08:30:00.000Z"), or a local
     * "yyyy-MM-dd HH:mm:ss". A missing or unreadable time gives 0.
     */
    public static long toMillis(String time) {
        if (time == null) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            if (pattern.endsWith("'Z'")) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                return format.parse(time).getTime();
            } catch (ParseException ignored) {
                // tries the next pattern
            }
        }
        return 0;
    }

    /** Milliseconds elapsed since a server time. */
    public static long parseMillis(String time) {
        return System.currentTimeMillis() - toMillis(time);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The day of a server time, as yyyy-MM-dd. */
    public static String formatDate(String time) {
        return format("yyyy-MM-dd", toMillis(time));
    }

    /** A server time to the second, as yyyy-MM-dd HH:mm:ss. */
    public static String formatTimestamp(String time) {
        return format("yyyy-MM-dd HH:mm:ss", toMillis(time));
    }

    /** A message time: HH:mm when it is today, otherwise MM-dd HH:mm. */
    public static String formatTime(long millis) {
        return format(isToday(millis) ? "HH:mm" : "MM-dd HH:mm", millis);
    }

    public static String formatTime(String time) {
        return formatTime(toMillis(time));
    }

    /** How long ago a server time was: 刚刚, N分钟前, N小时前 or N天前. */
    public static String formatTimeAgo(String time) {
        long ago = parseMillis(time);
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        return ago / DAY + "天前";
    }

    /**
     * A length of time in its two largest units: 3天4小时, 2小时5分, 5分12秒, 40秒. A negative
     * length reads as 0秒.
     */
    public static String formatDuration(long millis) {
        long duration = Math.max(millis, 0);
        if (duration >= DAY) {
            return duration / DAY + "天" + duration % DAY / HOUR + "小时";
        } else if (duration >= HOUR) {
            return duration / HOUR + "小时" + duration % HOUR / MINUTE + "分";
        } else if (duration >= MINUTE) {
            return duration / MINUTE + "分" + duration % MINUTE / SECOND + "秒";
        }
        return duration / SECOND + "秒";
    }

    /** The time left until an epoch-millisecond expiry, as formatDuration writes it. */
    public static String formatRemainingTime(long expireTime) {
        return formatDuration(expireTime - System.currentTimeMillis());
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether someone born at this time has turned 18 today. */
    public static boolean isAdult(long birthdayMillis) {
        Calendar adultDay = Calendar.getInstance();
        adultDay.setTimeInMillis(birthdayMillis);
        adultDay.add(Calendar.YEAR, 18);
        return !adultDay.after(Calendar.getInstance());
    }
}
