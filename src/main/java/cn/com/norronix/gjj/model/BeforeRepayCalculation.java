/*
 * Gson model of an early-repayment calculation result; xsyqs is also filled from the key "syhkqs".
 */
package cn.com.norronix.gjj.model;

import com.google.gson.annotations.SerializedName;

public class BeforeRepayCalculation {

  public String sybj;
  /**
   * 已还金额
   */
  public String yhhj;
  @SerializedName(alternate = "syhkqs", value = "xsyqs")
  public String xsyqs;
  public String bfhkbx;
  public String bfhklx;
  public String sybxhj;
  public String sylx;
  public String xyhke;
}
