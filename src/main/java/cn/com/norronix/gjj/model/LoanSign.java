/*
 * Holds a loan's execution data, including balance, bank account, spouse and designated-person
 * details, and passes it between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the twelve fields in one fixed order, and CREATOR builds instances through
 * that constructor. Any field change must be mirrored in both methods at the same position.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 贷款执行数据
 */

public class LoanSign implements Parcelable {
    public String dkye;         //贷款余额
    public String hth;          //  xdxq 或 gjjhwxdxx
    public String khyh;         //开户银行 xdxq 或 gjjhwxdxx
    public String pogjjzh;      //配偶公积金账号
    public String poxm;         //配偶姓名
    public String pozjhm;       //配偶证件号码

    /**
     * Kept as an int, so it is parcelled with writeInt/readInt rather than as a string.
     */
    public int syqs;            //剩余期数  xqxx
    public String xyhdbx;       //协议还贷本息

    public String yhzh;         //银行账号 xqxx
    public String zdrgjjzh;     //指定人公积金账号
    public String zdrxm;        //指定人姓名
    public String zdrzjhm;      //指定人证件号码


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dkye);
        dest.writeString(this.hth);
        dest.writeString(this.khyh);
        dest.writeString(this.pogjjzh);
        dest.writeString(this.poxm);
        dest.writeString(this.pozjhm);
        // This int sits between strings. The reader must call readInt at this same position, or
        // every later field is misread.
        dest.writeInt(this.syqs);
        dest.writeString(this.xyhdbx);
        dest.writeString(this.yhzh);
        dest.writeString(this.zdrgjjzh);
        dest.writeString(this.zdrxm);
        dest.writeString(this.zdrzjhm);
    }

    public LoanSign() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. A mismatch does not throw; values land
     * in the wrong fields.
     */
    protected LoanSign(Parcel in) {
        this.dkye = in.readString();
        this.hth = in.readString();
        this.khyh = in.readString();
        this.pogjjzh = in.readString();
        this.poxm = in.readString();
        this.pozjhm = in.readString();
        this.syqs = in.readInt();
        this.xyhdbx = in.readString();
        this.yhzh = in.readString();
        this.zdrgjjzh = in.readString();
        this.zdrxm = in.readString();
        this.zdrzjhm = in.readString();
    }

    /**
     * The framework finds this static field by name to recreate LoanSign objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<LoanSign> CREATOR = new Parcelable.Creator<LoanSign>() {
        @Override
        public LoanSign createFromParcel(Parcel source) {
            return new LoanSign(source);
        }

        @Override
        public LoanSign[] newArray(int size) {
            return new LoanSign[size];
        }
    };
}
