/*
 * Carries one feedback entry and its reply as ten nullable strings and lets it travel in a Parcel:
 * writeToParcel writes the fields one after another, and CREATOR rebuilds an object through the
 * Parcel constructor, which reads them back in the same order.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 互动留言
 */
public class FeedBack implements Parcelable {
    public String messageNo;        //留言编号
    public String name;             //姓名
    public String idCardNum;        //证件号码
    public String mobilePhone;      //手机号码
    public String messageTypeName;  //留言类型
    public String messageTypeSName; //留言子类型
    public String messageContent;   //留言内容
    public String messageTime;      //留言时间
    public String replyContent;     //回复内容
    public String csrValue;         //评价分值

    public FeedBack() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay identical to the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString takes null and readString returns it, so unset fields stay null after the
        // round trip.
        dest.writeString(this.messageNo);
        dest.writeString(this.name);
        dest.writeString(this.idCardNum);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.messageTypeName);
        dest.writeString(this.messageTypeSName);
        dest.writeString(this.messageContent);
        dest.writeString(this.messageTime);
        dest.writeString(this.replyContent);
        dest.writeString(this.csrValue);
    }

    /**
     * A field added to one side but not at the same place on the other shifts every later field by
     * one string.
     */
    protected FeedBack(Parcel in) {
        this.messageNo = in.readString();
        this.name = in.readString();
        this.idCardNum = in.readString();
        this.mobilePhone = in.readString();
        this.messageTypeName = in.readString();
        this.messageTypeSName = in.readString();
        this.messageContent = in.readString();
        this.messageTime = in.readString();
        this.replyContent = in.readString();
        this.csrValue = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field when reading the object out of a Parcel.
     */
    public static final Creator<FeedBack> CREATOR = new Creator<FeedBack>() {
        @Override
        public FeedBack createFromParcel(Parcel source) {
            return new FeedBack(source);
        }

        @Override
        public FeedBack[] newArray(int size) {
            return new FeedBack[size];
        }
    };
}
