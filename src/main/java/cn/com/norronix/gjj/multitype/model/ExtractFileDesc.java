/*
 * Describes one file a user must or may upload, and checks a list of them. getResult walks an
 * Items list in order and fails on the first required entry with no upload result. Otherwise it
 * gathers every non-null result. Parcelling keeps field, chainField, title, isMust and tempUrl;
 * count comes back as 1, and localPath and result come back as null.
 */
package cn.com.norronix.gjj.multitype.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.norronix.gjj.model.FileResult;
import cn.com.norronix.gjj.model.UploadResult;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 文件描述
 */

public class ExtractFileDesc implements Parcelable {
    /**
     * getResult opens a chain with this value after this optional entry is uploaded; a later
     * uploaded entry whose field equals it closes the chain.
     */
    public String chainField;
    public String field;
    public String title;
    public boolean isMust = true;//是否必传
    /**
     * Stays 1 unless the five-argument constructor gets a positive count.
     */
    public int count = 1;
    public String tempUrl;

    //非序列化字段
    public transient String localPath;
    /**
     * A non-null result marks the file as uploaded for getResult.
     */
    public transient UploadResult result;

    public ExtractFileDesc(String field, String title) {
        this.field = field;
        this.title = title;
    }

    public ExtractFileDesc(String field, String title, String tempUrl) {
        this.field = field;
        this.title = title;
        this.tempUrl = tempUrl;
    }

    public ExtractFileDesc(String field, String title, boolean isMust, int count, String tempUrl) {
        this.field = field;
        this.title = title;
        this.isMust = isMust;
        if (count > 0)
            this.count = count;
        this.tempUrl = tempUrl;
    }

    public ExtractFileDesc(String field, String title, boolean isMust, String chainField) {
        this.field = field;
        this.title = title;
        this.isMust = isMust;
        this.chainField = chainField;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * field.
     */
    protected ExtractFileDesc(Parcel in) {
        field = in.readString();
        chainField = in.readString();
        title = in.readString();
        isMust = in.readByte() != 0;
        tempUrl = in.readString();
    }

    public static final Creator<ExtractFileDesc> CREATOR = new Creator<ExtractFileDesc>() {
        @Override
        public ExtractFileDesc createFromParcel(Parcel in) {
            return new ExtractFileDesc(in);
        }

        @Override
        public ExtractFileDesc[] newArray(int size) {
            return new ExtractFileDesc[size];
        }
    };

    public String getItemTitle() {
        return (isMust ? "(必传)" : "(可选)") + title;
    }

    public static FileResult<List<UploadResult>> getResult(Items items) {
        FileResult<List<UploadResult>> result = new FileResult<>();
        List<UploadResult> results = new ArrayList<>();
        boolean preSuccess = false;//前一个操作是否成功
        String chainField = null;//提交链
        for (Object e : items) {
            if (e instanceof ExtractFileDesc) {
                ExtractFileDesc desc = (ExtractFileDesc) e;
                //必传校验
                if (desc.isMust) {
                    if (desc.result == null) {
                        // The first required entry lacking a result ends the scan with a failure
                        // that names its title; later entries are not examined.
                        return new FileResult<>(false, "请上传" + desc.title);
                    }
                } else {//非必传校验
                    // Optional entries touch the chain state only while no optional upload has
                    // succeeded yet or a chain is open. Example: an uploaded entry with field A
                    // and chainField B opens chain B. A later uploaded entry with field B and a
                    // non-empty chainField then closes it to the empty string. An optional entry
                    // without a result resets preSuccess to false.
                    if (!preSuccess || !TextUtils.isEmpty(chainField)) {
                        preSuccess = desc.result != null;
                        if (preSuccess && !TextUtils.isEmpty(desc.chainField)) {
                            if (desc.field.equals(chainField)) {
                                chainField = "";
                            } else {
                                chainField = desc.chainField;
                            }
                        }
                    }
                }
                // Results of required and optional entries alike are collected in list order;
                // items of other types are skipped.
                if (desc.result != null) {
                    results.add(desc.result);
                }
            }
        }
        result.e = results;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(field);
        dest.writeString(chainField);
        dest.writeString(title);
        dest.writeByte((byte) (isMust ? 1 : 0));
        dest.writeString(tempUrl);
    }
}
