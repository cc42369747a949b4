/*
 * Builds a loan-agreement view model from a list of DebitUser entries. The entry whose ID card
 * matches the user saved in App.simpleStore() under "user" supplies the agreement fields. The
 * constructor then puts the primary borrower (relation "本人") ahead of the other entry and writes
 * them into the display text hkr and into dkrlb as DebitMember levels 1 and 2. getDkrLb and
 * getStatus read those fields for display, and the Parcelable methods carry the whole object,
 * member list included, between components.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.norronix.gjj.App;

import java.util.ArrayList;
import java.util.List;

public class DebitInfo implements Parcelable {
    public String xybh;//协议编号
    public String zt;//状态
    public String hdzh;//划单账号
    public String kssj;//开始日期
    public String jssj;//结束日期
    public String dkr;//还款日
    public String dkye;//贷款余额
    public String hdbx;
    public String hkr;
    public String grzh;//个人账号
    public String djrq;//登记日期
    public String spyj;

    /**
     * Starts as an empty list so the constructor can append to it directly; the constructor adds
     * at most two members.
     */
    public List<DebitMember> dkrlb = new ArrayList<>();// 贷款人列表
    protected String dkgx;//贷款关系：本人

    /**
     * True when the current user's relation to this loan, copied from the matched DebitUser, is
     * "本人".
     */
    public boolean isMain() {
        return "本人".equals(dkgx);
    }

    /**
     * Joins each member as name(masked ID) with a newline between entries, so two members give two
     * lines. When the list is null or empty, the prebuilt hkr text is returned instead.
     */
    public String getDkrLb() {
        StringBuilder builder = new StringBuilder();
        if (dkrlb != null && !dkrlb.isEmpty()) {
            int size = dkrlb.size();
            for (int i = 0; i < size; i++) {
                DebitMember member = dkrlb.get(i);
                if (i != 0) {
                    builder.append("\n");
                }
                builder.append(member.xingming + "(" + member.getEncryptIdCard() + ")");
            }
        }
        if (TextUtils.isEmpty(builder.toString())) {
            return hkr;
        } else {
            return builder.toString();
        }
    }

    /**
     * Maps the status text to a code: "正常" gives 1 and "未审核" gives 2, while "审核不通过", any other
     * text and null give 0. Null is turned into "" first because switching on a null String
     * throws.
     */
    public int getStatus() {
        switch (zt == null ? "" : zt) {
            case "正常":
                return 1;
            case "未审核":
                return 2;
            case "审核不通过":
                return 0;

            default:
                return 0;
        }
    }


    public DebitInfo(List<DebitUser> debits) {
        // With no entries, the object keeps only its empty member list and every text field stays
        // null.
        if (debits == null || debits.isEmpty()) return;
        User self = App.simpleStore().getObject(User.class, "user");

        DebitUser main = null;
        DebitUser sub = null;
        // Each entry whose ID card equals the saved user's becomes main, and each other entry
        // becomes sub; if several entries fall in the same group, the last one seen wins.
        for (DebitUser debitUser : debits) {
            if (self.idCard.equals(debitUser.getIdCard())) {
                main = debitUser;
            } else {
                sub = debitUser;
            }
        }
        // If no entry belongs to the saved user, all agreement fields are left null.
        if (main == null) return;

        xybh = main.xybh;
        grzh = main.grzh;
        zt = main.zt;
        spyj = main.zt;

        // Bank name, followed by the repayment account on a second line only when an account is
        // present.
        hdzh = main.yhmc + (TextUtils.isEmpty(main.dkhkzh) ? "" : "\n" + main.dkhkzh);
        kssj = main.dkqsrq;
        jssj = main.dkjsrq;
        // Units are appended here, so a repayment day of 15 becomes "15号" and a balance of 1000
        // becomes "1000元".
        dkr = main.dkr + "号";
        dkye = main.dkye + "元";
        hdbx = main.qhkje + "元";
        dkgx = main.dkgx;

        // m is the entry whose relation is "本人" and n is the other one. When main is "本人", sub
        // goes second; otherwise main goes second behind sub.
        DebitUser m = null;
        if (main.isMain()) m = main;
        else m = sub;

        DebitUser n = null;
        if (main.isMain()) n = sub;
        else n = main;

        StringBuilder sb = new StringBuilder();
        if (m != null) {
            sb.append(m.xm + "(" + m.getEncryptIdCard() + ")");
        }
        // The second line prefixes n's relation with "及", giving "及" + relation + " " +
        // name(masked ID) below m's line.
        if (n != null) {
            sb.append("\n");
            sb.append("及" + n.dkgx + " " + n.xm + "(" + n.getEncryptIdCard() + ")");
        }
        hkr = sb.toString();


        // Same order as hkr: m gets level 1 and n gets level 2, and either is skipped when null.
        if (m != null) {
            dkrlb.add(new DebitMember(1, m));
        }
        if (n != null) {
            dkrlb.add(new DebitMember(2, n));
        }


    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, ending with dkgx; changing one
     * side without the other shifts every later value.
     */
    protected DebitInfo(Parcel in) {
        xybh = in.readString();
        zt = in.readString();
        hdzh = in.readString();
        kssj = in.readString();
        jssj = in.readString();
        dkr = in.readString();
        dkye = in.readString();
        hdbx = in.readString();
        hkr = in.readString();
        grzh = in.readString();
        djrq = in.readString();
        spyj = in.readString();
        dkrlb = new ArrayList<>();
        // Members are rebuilt through DebitMember's class loader, which lets its CREATOR be found.
        in.readList(dkrlb, DebitMember.class.getClassLoader());
        dkgx = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xybh);
        dest.writeString(zt);
        dest.writeString(hdzh);
        dest.writeString(kssj);
        dest.writeString(jssj);
        dest.writeString(dkr);
        dest.writeString(dkye);
        dest.writeString(hdbx);
        dest.writeString(hkr);
        dest.writeString(grzh);
        dest.writeString(djrq);
        dest.writeString(spyj);
        dest.writeList(dkrlb);
        dest.writeString(dkgx);
    }

    public static final Creator<DebitInfo> CREATOR = new Creator<DebitInfo>() {
        @Override
        public DebitInfo createFromParcel(Parcel in) {
            return new DebitInfo(in);
        }

        @Override
        public DebitInfo[] newArray(int size) {
            return new DebitInfo[size];
        }
    };
}
