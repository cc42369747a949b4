/*
 * Gson model of one loan entry row, with title, money and date also accepted as "zy", "dkje" and
 * "jyny".
 */
package cn.com.norronix.gjj.model;

import com.google.gson.annotations.SerializedName;

public class LoanDebitDetail {

    @SerializedName(value = "title", alternate = "zy")
    public String title;
    @SerializedName(value = "money", alternate = "dkje")
    public String money;
    @SerializedName(value = "date", alternate = "jyny")
    public String date;

    public String jzrq;

    public LoanDebitDetail() {

    }

    /**
     * Builds a row directly from its three display values; jzrq stays null.
     */
    public LoanDebitDetail(String title, String money, String date) {
        this.title = title;
        this.money = money;
        this.date = date;
    }
}
