/*
 * Holds one loan application record as nine string fields and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the fields in one
 * fixed order, and CREATOR calls that constructor. Any field that is added or moved must therefore
 * change in both places, at the same position. getDkhkfsCn turns the repayment-method code into a
 * Chinese label.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Loan info
 */

public class LoanInfoNew implements Parcelable {

    public String dkqx;//    贷款期限
    public String sqbh;//    申请编号
    public String swtyh;//    授委托银行
    public String stateid;//    状态
    public String sqrq;//    申请时间
    public String zjhm;//    证件号码
    public String dkje;//    贷款金额
    public String swtyhmc;//    委托银行名称
    public String dkhkfs;//    贷款归还方式

    /**
     * Maps codes "1" to "5" to their labels. Null, empty or any other code falls through to an
     * empty string, so "6" gives "".
     */
    public String getDkhkfsCn(){
        // Null is swapped for "" first because switching on a null String throws
        // NullPointerException.
        switch (TextUtils.isEmpty(dkhkfs) ? "" : dkhkfs){
            case "1":
                return "等额本息";
            case "2":
                return "等额本金";
            case "3":
                return "一次还本付息";
            case "4":
                return "自由还款方式";
            case "5":
                return "等本等息";
        }
        return "";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dkqx);
        dest.writeString(this.sqbh);
        dest.writeString(this.swtyh);
        dest.writeString(this.stateid);
        dest.writeString(this.sqrq);
        dest.writeString(this.zjhm);
        dest.writeString(this.dkje);
        dest.writeString(this.swtyhmc);
        dest.writeString(this.dkhkfs);
    }

    public LoanInfoNew() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A mismatch does not fail; it
     * silently shifts values into the wrong fields.
     */
    protected LoanInfoNew(Parcel in) {
        this.dkqx = in.readString();
        this.sqbh = in.readString();
        this.swtyh = in.readString();
        this.stateid = in.readString();
        this.sqrq = in.readString();
        this.zjhm = in.readString();
        this.dkje = in.readString();
        this.swtyhmc = in.readString();
        this.dkhkfs = in.readString();
    }

    /**
     * The Parcelable contract requires this static field, which the framework looks up to rebuild
     * instances and arrays.
     */
    public static final Parcelable.Creator<LoanInfoNew> CREATOR = new Parcelable.Creator<LoanInfoNew>() {
        @Override
        public LoanInfoNew createFromParcel(Parcel source) {
            return new LoanInfoNew(source);
        }

        @Override
        public LoanInfoNew[] newArray(int size) {
            return new LoanInfoNew[size];
        }
    };
}
