/*
 * Holds one appointment booking, with Gson filling id from either "id" or "jgm". getTitle derives
 * a label from ywzl and getStatus a status from yyzt. getYysj returns the stored time, or computes
 * a slot time from the half-day and the remaining count.
 */
package cn.com.norronix.gjj.model;

import android.text.TextUtils;

import cn.dalnedex.android.library.tool.TimeUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

/**
 * LoanReservation
 */

public class LoanReservation {
    public String yyrq;         //预约日期
    protected String yysj;      //预约时间
    protected String ywzl;      //业务种类
    public String lsh;          //受理号
    public int syyyh;           //剩余预约号
    public String yyzt;         //预约状态   0未叫号;1已叫号;
    public String sjd;          //上午下午


    @SerializedName(value = "id", alternate = "jgm")
    public String id;

    protected int status;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public static final int STATUS_FULL = 0;
    public static final int STATUS_ALLOW = 1;
    public static final int STATUS_ALREADY = 2;


    public String getTitle() {
        if ("03".equals(ywzl)) {
            return "综合业务";
        } else {
            return "其他业务";
        }
    }

    /**
     * Returns STATUS_ALREADY only when yyzt is "1". Any other value, including null, gives
     * STATUS_ALLOW, so STATUS_FULL is never returned here.
     */
    public int getStatus() {
        if ("1".equals(yyzt)) {
            return STATUS_ALREADY;
        } else {
            return STATUS_ALLOW;
        }
    }

    /**
     * When yysj is empty, the slot index is 6 minus syyyh, and only indexes 1 to 5 yield a time.
     * For example, morning with syyyh 3 gives i = 2 after the decrement, so 08:00 plus 80 minutes
     * is "09:20:00". Afternoon slots start at 14:00. In this branch sjd must be non-null, or
     * startsWith throws.
     */
    public String getYysj() {
        if (TextUtils.isEmpty(yysj)) {
            boolean morning = sjd.startsWith("上午");
            int i = 6 - syyyh;
            Calendar calendar = Calendar.getInstance();
            if (i > 0 && i < 6) {
                // Only the time of day is formatted, so the date parts are set to zero.
                calendar.set(0, 0, 0, morning ? 8 : 14, 0, 0);
                i = i - 1;
                calendar.add(Calendar.MINUTE, i * 40);
                return TimeUtils.date2String(calendar.getTime(), "HH:mm:ss");
            } else {
                return "";
            }
        } else {
            return yysj;
        }
    }
}
