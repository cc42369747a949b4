/*
 * Holds one push message and moves it through a Parcel with writeToParcel and the Parcel
 * constructor, which must keep the same field order; getTime_MM_dd_HH_mm gives a shorter form of
 * createTime.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 推送消息
 */
public class Message implements Parcelable {
    public long id;
    public String title;        //标题
    public String content;      //内容
    public String author;       //接收人证件号码
    public String uri;          //打开的路由，空时打开消息详情
    public String createTime;   //创建时间 yyyy-MM-dd HH:mm:ss
    public boolean unread = true;

    public Message() {
    }

    /**
     * createTime as "MM-dd HH:mm"; a time in another form is returned as it is.
     */
    public String getTime_MM_dd_HH_mm() {
        // A missing time gives empty text rather than throwing.
        if (createTime == null) return "";
        try {
            // Parsing with the full pattern and formatting with the short one drops the year and
            // the seconds, e.g. a clock part of 08:07:09 becomes 08:07 after the month and day.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime));
        } catch (ParseException e) {
            return createTime;
        }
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
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.author);
        dest.writeString(this.uri);
        dest.writeString(this.createTime);
        // The flag travels as one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte((byte) (this.unread ? 1 : 0));
    }

    protected Message(Parcel in) {
        // Reads in the same order as written: the long, then the five strings, then the byte.
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.author = in.readString();
        this.uri = in.readString();
        this.createTime = in.readString();
        this.unread = in.readByte() != 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
