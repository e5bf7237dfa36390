package cn.brimetec.chat.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as "刚刚", "N分钟前" or "N小时前" within the last 24 hours,
     * otherwise as "yyyy-MM-dd HH:mm". Text that does not parse is returned as it is.
     */
    public static String get24Hourago(String time) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return compressData(System.currentTimeMillis(), date.getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    public static String transLongToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The time (epoch ms) relative to now: "刚刚" under a minute (or in the future), "N分钟前",
     * "N小时前" under 24 hours, else "yyyy-MM-dd HH:mm".
     */
    public static String compressData(long now, long time) {
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return transLongToString(time, "yyyy-MM-dd HH:mm");
    }
}
