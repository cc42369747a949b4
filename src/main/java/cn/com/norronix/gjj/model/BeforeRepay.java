/*
 * Gson and Parcelable model of a loan prepared for early repayment, with alternate keys so several
 * responses fill the same fields. Account and ID number are filled lazily from the User stored
 * under "user" when the response left them empty. getYhqs derives the periods already paid from
 * the total and remaining periods. Parcel writes and reads every field, uploadFiles included, in
 * one fixed order.
 */
package cn.com.norronix.gjj.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.multitype.model.ExtractFileDesc;
import cn.com.norronix.gjj.tool.ValidateUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BeforeRepay implements Parcelable {
  @SerializedName(alternate = "jkrxm", value = "fkhm")
  public String fkhm;
  protected String grzh;
  @SerializedName(alternate = "sfzh", value = "zhhm")
  protected String zjhm;
  @SerializedName(alternate = {"dkje", "htdkje"}, value = "jkje")
  public String jkje;
  public String yhbj;
  @SerializedName(alternate = "dkye", value = "whbj")
  public String whbj;
  public String swtyhmc;
  @SerializedName(alternate = "skyh", value = "skzh")
  public String skzh;
  @SerializedName(alternate = "hkzh", value = "fkzh")
  public String fkzh;
  @SerializedName(alternate = {"htbh", "jkhtbh"}, value = "hth")
  public String hth;
  public String yslx;
  public String hkze;

  @SerializedName(alternate = "dkqs", value = "yjkqx")
  public String yjkqx;
  /**
   * 剩余还款期数
   */
  public String dksyqs;

  /**
   * On the first empty read, stores the stored user's account number in grzh, so later calls and
   * later writeToParcel calls see the filled value.
   */
  public String getGrzh() {
    if (TextUtils.isEmpty(grzh)) {
      grzh = App.simpleStore().getObject(User.class, "user")
          .getInfo().grzh;
    }
    return grzh;
  }

  public String getZjhm() {
    if (TextUtils.isEmpty(zjhm)) {
      zjhm = App.simpleStore().getObject(User.class, "user").idCard;
    }
    return zjhm;
  }

  /**
   * Subtracts the remaining periods dksyqs from the total yjkqx, each read through
   * ValidateUtils.getNumber with 0 as the fallback argument. If they give 240 and 200, the result
   * is "40".
   */
  public String getYhqs() {
    int n1 = ValidateUtils.getNumber(yjkqx, 0);
    int n2 = ValidateUtils.getNumber(dksyqs, 0);
    return String.valueOf(n1 - n2);
  }

  public String stateid;
  public String ydhkr;

  public String yhke;
  public List<ExtractFileDesc> uploadFiles;

  public String yddqrq;

  public BeforeRepay() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. An added field must go in the
   * same slot in both methods, or every later value shifts.
   */
  protected BeforeRepay(Parcel in) {
    fkhm = in.readString();
    grzh = in.readString();
    zjhm = in.readString();
    jkje = in.readString();
    yhbj = in.readString();
    whbj = in.readString();
    swtyhmc = in.readString();
    skzh = in.readString();
    fkzh = in.readString();
    hth = in.readString();
    yslx = in.readString();
    hkze = in.readString();
    yjkqx = in.readString();
    dksyqs = in.readString();
    stateid = in.readString();
    ydhkr = in.readString();
    yhke = in.readString();
    // uploadFiles is set to a new list before readList fills it, so it is never null after
    // unparceling.
    uploadFiles = new ArrayList<>();
    in.readList(uploadFiles, ExtractFileDesc.class.getClassLoader());
    yddqrq = in.readString();
  }

  /**
   * Writes raw fields. A grzh or zjhm not yet filled by its getter travels empty and is filled on
   * the receiving side when the getter runs.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(fkhm);
    dest.writeString(grzh);
    dest.writeString(zjhm);
    dest.writeString(jkje);
    dest.writeString(yhbj);
    dest.writeString(whbj);
    dest.writeString(swtyhmc);
    dest.writeString(skzh);
    dest.writeString(fkzh);
    dest.writeString(hth);
    dest.writeString(yslx);
    dest.writeString(hkze);
    dest.writeString(yjkqx);
    dest.writeString(dksyqs);
    dest.writeString(stateid);
    dest.writeString(ydhkr);
    dest.writeString(yhke);
    dest.writeList(uploadFiles);
    dest.writeString(yddqrq);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android needs this static CREATOR to rebuild instances from a Parcel.
   */
  public static final Creator<BeforeRepay> CREATOR = new Creator<BeforeRepay>() {
    @Override
    public BeforeRepay createFromParcel(Parcel in) {
      return new BeforeRepay(in);
    }

    @Override
    public BeforeRepay[] newArray(int size) {
      return new BeforeRepay[size];
    }
  };
}
