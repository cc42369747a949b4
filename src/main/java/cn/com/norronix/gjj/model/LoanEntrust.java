/*
 * Models a repayment-by-deduction entrustment as a Parcelable record of who repays, the
 * application time, the accounts and the approval result. getHdfsCn and isSuccess turn codes into
 * display text and a pass flag. getZdrzh and getCdrzh lazily parse the JSON in jkrxx into a cached
 * Person that holds the two borrowers' accounts.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class LoanEntrust implements Parcelable {
    public String hkrlx;//还款人（关系）
    public String sqsj;//申请时间
    public String grhkzh;//个人还款帐号
    public String stateid;//id
    public String jkrxx;//借款人信息，JSON 格式
    public String remark;//理由
    public String spjg;//审批结果
    public int wtchywzt;//委托代扣协议书签署状态


    /**
     * hkrlx values "1", "2" and "3" select the three labels. Null is switched as "", and like any
     * other value it gives the unknown label.
     */
    public String getHdfsCn() {
        switch (hkrlx != null ? hkrlx : "") {
            case "1":
                return "主贷人冲还贷";
            case "2":
                return "从贷人冲还贷";
            case "3":
                return "主贷人+从贷人冲还贷";

            default:
                return "未知冲还贷";
        }
    }

    /**
     * Passes only when the result text equals "完成通过" exactly.
     */
    public boolean isSuccess() {
        return "完成通过".equals(spjg);
    }

    public LoanEntrust() {
    }

    /**
     * Reads in writeToParcel's order, ending with the int wtchywzt. The transient parse cache is
     * not carried and is rebuilt on demand.
     */
    protected LoanEntrust(Parcel in) {
        hkrlx = in.readString();
        sqsj = in.readString();
        grhkzh = in.readString();
        stateid = in.readString();
        jkrxx = in.readString();
        remark = in.readString();
        spjg = in.readString();
        wtchywzt = in.readInt();
    }

    private static class Person {
        public String grzh1;
        public String grzh2;
    }

    /**
     * Both fields are transient so Gson skips them; jkr caches the parsed jkrxx and is shared by
     * both account getters.
     */
    transient Gson gson = new Gson();
    transient Person jkr;

    /**
     * The first call parses jkrxx; if the parse yields null, "" is returned and the parse is
     * retried on the next call.
     */
    public String getZdrzh() {
        if (jkr == null) {
            jkr = gson.fromJson(jkrxx, Person.class);
        }
        return jkr != null ? jkr.grzh1 : "";
    }

    public String getCdrzh() {
        if (jkr == null) {
            jkr = gson.fromJson(jkrxx, Person.class);
        }
        return jkr != null ? jkr.grzh2 : "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hkrlx);
        dest.writeString(this.sqsj);
        dest.writeString(this.grhkzh);
        dest.writeString(this.stateid);
        dest.writeString(this.jkrxx);
        dest.writeString(this.remark);
        dest.writeString(this.spjg);
        dest.writeInt(this.wtchywzt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoanEntrust> CREATOR = new Creator<LoanEntrust>() {
        @Override
        public LoanEntrust createFromParcel(Parcel source) {
            return new LoanEntrust(source);
        }

        @Override
        public LoanEntrust[] newArray(int size) {
            return new LoanEntrust[size];
        }
    };
}
