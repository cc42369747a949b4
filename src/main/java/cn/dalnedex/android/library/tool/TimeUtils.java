package cn.dalnedex.android.library.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static String millis2String(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * null when time does not match pattern.
     */
    public static Date string2Date(String time, String pattern) {
        try {
            return format(pattern).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * -1 when time does not match pattern.
     */
    public static long string2Millis(String time, String pattern) {
        Date date = string2Date(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    /**
     * The distance between the two dates in whole units of unit milliseconds.
     */
    public static long getTimeSpan(Date date1, Date date2, int unit) {
        return Math.abs(date1.getTime() - date2.getTime()) / unit;
    }

    /**
     * The number of calendar months between the two dates' months.
     */
    public static int getMonthSpace(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return Math.abs((c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR)) * 12 + c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH));
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
