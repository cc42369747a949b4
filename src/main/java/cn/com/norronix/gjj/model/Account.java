/*
 * Gson model of a fund account's opening details, using alternate names so one class can parse
 * responses with different keys. Fields preset to "-" keep that value when their key is absent.
 * Two getters turn the raw status and ID values into display text, falling back to the stored user
 * when no ID came back.
 */
package cn.com.norronix.gjj.model;

import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.dalnedex.android.library.tool.StringUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 开户信息
 */

public class Account {

  public String dwmc;

  public String dwzh;

  /**
   * Filled from either "xingming" or "xm".
   */
  @SerializedName(alternate = "xm", value = "xingming")
  public String xingming;

  /**
   * 公积金账号
   */
  @SerializedName(value = "grzh")
  public String zgzh;

  /**
   * 公积金专户余额
   */
  @SerializedName(value = "grzhye")
  public String zhye = "-";

  /**
   * 单位月缴存额
   */
  @SerializedName(value = "dwyjce")
  public String dwyjs = "-";

  /**
   * 单位比例
   */
  @SerializedName(alternate = "dwbl", value = "dwjcbl")
  public String dwjcbl = "-";

  /**
   * 个人月缴存额
   */
  @SerializedName(alternate = "gryjce", value = "")
  public String gryjs = "-";

  /**
   * 个人比例
   */
  @SerializedName(alternate = "grbl", value = "grjcbl")
  public String grjcbl = "-";

  /**
   * 职工缴存基数
   */
  @SerializedName(value = "grjcjs")
  public String jcjs = "-";

  /**
   * 职工月缴存基数
   */
  public String yjye = "-";

  /**
   * Raw status code, read only through getStatus.
   */
  @SerializedName(value = "grzhzt")
  protected String zhzk;

  /**
   * 结缴日期
   */
  public String zqrq;

  /**
   * 缴存基数年月
   */
  public String grjzny;

  public String ktje;

  protected String zjhm;

  public String getZjhm() {
    // An empty or missing ID number falls back to the encrypted ID card of the User stored under
    // "user". Otherwise the field passes through StringUtils.getEncryptStr with bounds 4 and 14.
    if (TextUtils.isEmpty(zjhm)) {
      return App.simpleStore().getObject(User.class, "user").getEncrypIdCard();
    }
    return StringUtils.getEncryptStr(zjhm, 4, 14);
  }

  public String getStatus() {
    // A null code is mapped to "" because switching on a null String throws. "", "01" and any
    // unlisted code all end as "正常".
    switch (zhzk == null ? "" : zhzk) {
      case "02":
        return "封存";
      case "03":
        return "合并销户";
      case "04":
        return "外部转出销户";
      case "05":
        return "提取销户";
      case "06":
        return "冻结";
      // ExtractType.RETIREMENT is the constant "50", so code "50" maps to "调入".
      case ExtractType.RETIREMENT:
        return "调入";
      case "99":
        return "其他";
    }
    return "正常";
  }

  public @interface ExtractType {
    String PROVIDENT_FUND = "20";  //公积金
    String PROPERTY = "31";   //房改
    String RETIREMENT = "50"; //离退休
  }
}
