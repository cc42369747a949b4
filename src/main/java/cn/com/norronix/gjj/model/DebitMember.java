/*
 * Holds one borrower shown in a loan agreement and is passed between components as a Parcelable.
 * It is either parsed by Gson, which accepts the name as "xingming" or "xm" and the account as
 * "gjjzh", or built from a DebitUser with a level. getEncryptIdCard masks the stored ID number for
 * display, while getRealZjhm returns it unmasked.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DebitMember implements Parcelable {
    @SerializedName(value = "xingming", alternate = "xm")
    public String xingming;
    public String level;
    protected String zjhm;
    public String dkgx;
    @SerializedName("gjjzh")
    public String gjjhm;

    public String getRealZjhm() {
        return zjhm;
    }

    /**
     * level is stored as text, so 1 becomes "1"; with a null user, only the level is set.
     */
    public DebitMember(int level, DebitUser user) {
        this.level = level + "";
        if (user == null) return;
        xingming = user.xm;
        zjhm = user.sfz;
        dkgx = user.dkgx;
        gjjhm = user.grzh;
    }

    /**
     * Keeps the first four and last four characters and stars the rest, so an 18-character number
     * shows 4 characters, 10 stars and 4 characters. Eight or fewer characters come back
     * unchanged, and null or empty input is returned as is.
     */
    public String getEncryptIdCard() {
        if (TextUtils.isEmpty(zjhm)) return zjhm;
        String r = "";
        int length = zjhm.length();
        for (int i = 0; i < length; i++) {
            if (i >= 4 && i < length - 4) {
                r += "*";
            } else {
                r += zjhm.charAt(i);
            }
        }
        return r;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor below; note that gjjhm is written before
     * dkgx.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xingming);
        dest.writeString(this.level);
        dest.writeString(this.zjhm);
        dest.writeString(this.gjjhm);
        dest.writeString(this.dkgx);
    }

    protected DebitMember(Parcel in) {
        this.xingming = in.readString();
        this.level = in.readString();
        this.zjhm = in.readString();
        this.gjjhm = in.readString();
        this.dkgx = in.readString();
    }

    public static final Creator<DebitMember> CREATOR = new Creator<DebitMember>() {
        @Override
        public DebitMember createFromParcel(Parcel source) {
            return new DebitMember(source);
        }

        @Override
        public DebitMember[] newArray(int size) {
            return new DebitMember[size];
        }
    };
}
