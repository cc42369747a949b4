/*
 * Gson model of one account movement. Its getters render a sign from the income or outgoing type,
 * and a title from the summary or a business-type code.
 */
package cn.com.norronix.gjj.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BalanceDetail  {

  @SerializedName(value = "fse")
  public Double money;

  /**
   * 业务摘要
   */
  @SerializedName(value = "ywzy")
  protected String title;

  @SerializedName(value = "grzhye")
  public String zhye;

  @SerializedName(value = "ywrq")
  public String date;
  public String gjhtqywlx;

  public String type;

  /**
   * "收入" gives "+", "支出" gives "-", and any other type gives "". A null type also gives "", since
   * equals is called on the literal.
   */
  public String getTypeSym() {
    String sym = "";
    if ("收入".equals(type)) {
      sym = "+";
    } else if ("支出".equals(type)) {
      sym = "-";
    }
    return sym;
  }

  public BalanceDetail() {
  }

  public BalanceDetail(String title, Double money, String type, String zhye, String date) {
    this.title = title;
    this.money = money;
    this.type = type;
    this.zhye = zhye;
    this.date = date;
  }

  public String getTitle() {
    // A non-empty summary wins, and only otherwise is gjhtqywlx used, mapped to a label with date
    // appended. For example, "11" gives "部分提取 " followed by date, while a null or unlisted code
    // gives "其他 " plus date.
    if (!TextUtils.isEmpty(title)) return title;

    switch (gjhtqywlx != null ? gjhtqywlx : "") {
      case "01":
        return "汇缴 " + date;
      case "02":
        return "补缴 " + date;
      case "03":
        return "开户 " + date;
      case "04":
        return "启封 " + date;
      case "05":
        return "封存 " + date;
      case "06":
        return "内部转移 " + date;
      case "07":
        return "外部转出 " + date;
      case "08":
        return "外部转入 " + date;
      case "09":
        return "年终结息 " + date;
      case "10":
        return "基数调整 " + date;
      case "11":
        return "部分提取 " + date;
      case "12":
        return "提取 " + date;
      case "13":
        return "缓缴处理 " + date;
      case "14":
        return "冻结 " + date;
      case "15":
        return "解冻 " + date;
    }
    return "其他 " + date;
  }
}
