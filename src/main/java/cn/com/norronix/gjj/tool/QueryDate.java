/*
 * Holds a query date range as two strings plus optional Calendar values, and can be passed between
 * Android components as a Parcelable. The static factories compute ranges relative to the current
 * time and fill both the strings and the Calendars. The two-string constructor leaves the
 * Calendars null, so the getters then parse the strings as yyyy-MM-dd. recently12month and
 * recently10Year write yyyyMM and yyyy strings, so for their results the getters rely on the
 * stored Calendars instead.
 */
package cn.com.norronix.gjj.tool;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dalnedex.android.library.tool.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QueryDate implements Parcelable {
    public String start;
    public String end;
    /**
     * Null unless set by a factory, the four-argument constructor or the Parcel constructor; the
     * getters fall back to parsing the strings while these are null.
     */
    protected Calendar startTime;
    protected Calendar endTime;

    public QueryDate() {
    }

    public QueryDate(String start, String end) {
        this.start = start;
        this.end = end;
    }

    protected QueryDate(String start, String end, Calendar startTime, Calendar endTime) {
        this.start = start;
        this.end = end;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    //未设置Calendar时，按yyyy-MM-dd解析字符串
    public Calendar getStartTime() {
        // A new Calendar is built on each call and is not stored in startTime; if parsing fails
        // the stack trace is printed and the null field is returned.
        if (startTime == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(start);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                return cal;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return startTime;
    }

    //未设置Calendar时，按yyyy-MM-dd解析字符串
    public Calendar getEndTime() {
        // Same fallback as getStartTime, parsing end instead; a failed parse returns null.
        if (endTime == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(end);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                return cal;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return endTime;
    }

    /**
     * 从当前天减去指定月
     *
     * @param month 需要减去的月数
     * @return QueryDate
     */
    public static QueryDate recentlyMonthDayByToday(int month) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());//End Time
        // Clone before moving c back, so end keeps the current moment while c becomes the start.
        Calendar end = (Calendar) c.clone();
        String edt = TimeUtils.date2String(c.getTime(), "yyyy-MM-dd");
        // Calendar.add clamps the day to the target month's length, so going back one month from
        // day 31 into a 30-day month gives day 30.
        c.add(Calendar.MONTH, -month);
        String sdt = TimeUtils.date2String(c.getTime(), "yyyy-MM-dd");
        return new QueryDate(sdt, edt, c, end);
    }

    /**
     * 从当前天减去指定年
     *
     * @param year 需要减去的年数
     * @return QueryDate
     */
    public static QueryDate recentlyYearDayByToday(int year) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        Calendar end = (Calendar) c.clone();
        String edt = TimeUtils.date2String(c.getTime(), "yyyy-MM-dd");
        c.add(Calendar.YEAR, -year);
        String sdt = TimeUtils.date2String(c.getTime(), "yyyy-MM-dd");
        return new QueryDate(sdt, edt, c, end);
    }

    /**
     * 计算近12月的时间(从11个月前的月初到本月月末)
     *
     * @return QueryDate
     */
    public static QueryDate recently12month() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // End is the last day of the current month and keeps the current time of day.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));//End Time
        Calendar end = (Calendar) c.clone();
        String edt = TimeUtils.date2String(c.getTime(), "yyyyMM");
        // Going back 11 months and then to day 1 gives a 12-month span counted inclusively: if the
        // current month is month 12, the start is month 1 of the same year.
        c.add(Calendar.MONTH, -11);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));

        String sdt = TimeUtils.date2String(c.getTime(), "yyyyMM");
        return new QueryDate(sdt, edt, c, end);
    }

    /**
     * 计算近10年的时间(以去年为结束年份)
     *
     * @return QueryDate
     */
    public static QueryDate recently10Year() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // End is one year before now, so with current year Y the end string is Y-1, and after
        // going back 10 more years the start string is Y-11.
        c.add(Calendar.YEAR, -1);
        Calendar end = (Calendar) c.clone();
        String edt = TimeUtils.date2String(c.getTime(), "yyyy");
        c.add(Calendar.YEAR, -10);
        String sdt = TimeUtils.date2String(c.getTime(), "yyyy");
        return new QueryDate(sdt, edt, c, end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in QueryDate(Parcel); the Calendars go through
        // Java serialization.
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeSerializable(this.startTime);
        dest.writeSerializable(this.endTime);
    }

    protected QueryDate(Parcel in) {
        this.start = in.readString();
        this.end = in.readString();
        this.startTime = (Calendar) in.readSerializable();
        this.endTime = (Calendar) in.readSerializable();
    }

    /**
     * Required by Parcelable so that receivers can rebuild the object through QueryDate(Parcel).
     */
    public static final Parcelable.Creator<QueryDate> CREATOR = new Parcelable.Creator<QueryDate>() {
        @Override
        public QueryDate createFromParcel(Parcel source) {
            return new QueryDate(source);
        }

        @Override
        public QueryDate[] newArray(int size) {
            return new QueryDate[size];
        }
    };
}
