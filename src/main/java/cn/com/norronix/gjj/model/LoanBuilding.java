/*
 * Describes a loan's building project and is passed between components as a Parcelable. It is
 * filled either by Gson, which accepts two key names for most fields, or by the seven-argument
 * constructor. The parcel write and the parcel read both follow the same field order, from title
 * through ggrq.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoanBuilding implements Parcelable {
    @SerializedName(value = "lpmc", alternate = "name")
    public String title;//楼盘名称
    @SerializedName(value = "lpdz", alternate = "address")
    public String address;//楼盘地址
    @SerializedName(value = "kfsmc", alternate = "developers")
    public String kfs;//开发商名称
    @SerializedName(value = "zhuanghao", alternate = "building")
    public String lpzh;//栋号
    public String yszh;//预售证号
    public String fdslggh;
    @SerializedName("fwjgrq")
    public String ggrq;//房屋竣工日期

    /**
     * No-argument constructor, kept so Gson and callers can create an empty instance.
     */
    public LoanBuilding() {
    }

    public LoanBuilding(String title, String address, String kfs, String lpzh, String yszh, String fdslggh, String ggrq) {
        this.title = title;
        this.address = address;
        this.kfs = kfs;
        this.lpzh = lpzh;
        this.yszh = yszh;
        this.fdslggh = fdslggh;
        this.ggrq = ggrq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in declaration order; the Parcel constructor must read them back in
     * that same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.kfs);
        dest.writeString(this.lpzh);
        dest.writeString(this.yszh);
        dest.writeString(this.fdslggh);
        dest.writeString(this.ggrq);
    }

    /**
     * Mirror of writeToParcel, used by CREATOR to rebuild an instance from a parcel.
     */
    protected LoanBuilding(Parcel in) {
        this.title = in.readString();
        this.address = in.readString();
        this.kfs = in.readString();
        this.lpzh = in.readString();
        this.yszh = in.readString();
        this.fdslggh = in.readString();
        this.ggrq = in.readString();
    }

    public static final Creator<LoanBuilding> CREATOR = new Creator<LoanBuilding>() {
        @Override
        public LoanBuilding createFromParcel(Parcel source) {
            return new LoanBuilding(source);
        }

        @Override
        public LoanBuilding[] newArray(int size) {
            return new LoanBuilding[size];
        }
    };
}
