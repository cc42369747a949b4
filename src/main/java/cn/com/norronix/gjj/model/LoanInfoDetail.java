/*
 * Gson model of one loan transaction row, with amounts and the date accepted under alternate keys.
 * getTitle builds a display label from the dkywmxlx type code and the date when no title was sent.
 */
package cn.com.norronix.gjj.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LoanInfoDetail {
    @SerializedName(value = "money", alternate = {"hkze", "fse"})
    public String money;
    @SerializedName(value = "date", alternate = "jzrq")
    public String date;//记账日期
    @SerializedName(value = "ssbj", alternate = {"bxje", "bjje"})
    public String bjje;//本金
    @SerializedName(value = "lxje", alternate = "sslx")
    public String lxje;//利息
    protected String title;

    /**
     * A non-empty title is returned as is. Otherwise the label for the code is joined to date with
     * a space, so code "02" with date D gives "正常还款 D". Codes "04" and "05" share one label, and
     * any other code, including null, gives "其他 D".
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title))
            switch (dkywmxlx != null ? dkywmxlx : "") {
                case "01":
                    return "贷款发放 " + date;
                case "02":
                    return "正常还款 " + date;
                case "03":
                    return "提前还款 "+ date;
                case "04":
                    return "逾期还款 "+ date;
                case "05":
                    return "逾期还款 "+ date;
                case "06":
                    return "结清 " + date;
                case "07":
                    return "贷款展期 " + date;
                case "08":
                    return "贷款缩期 " + date;
                case "09":
                    return "核销 " + date;
                default:
                    return "其他 "+ date;
            }
        return title;
    }

    /**
     * Transaction type code read by getTitle.
     */
    public String dkywmxlx;
}
