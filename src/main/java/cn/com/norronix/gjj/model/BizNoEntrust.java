/*
 * Entrustment request data: business number, type, applicant ID card and name, and two account
 * numbers.
 */
package cn.com.norronix.gjj.model;

public class BizNoEntrust {
  public String bizNo;
  public String type;

  public String zdrzh;
  public String cdrzh;
  public String idcard;
  public String name;

  /**
   * Arguments start with type and then bizNo, the reverse of the field order.
   */
  public BizNoEntrust(String type, String bizNo, String idcard, String name, String zdrzh, String cdrzh) {
    this.bizNo = bizNo;
    this.type = type;
    this.idcard = idcard;
    this.name = name;
    this.zdrzh = zdrzh;
    this.cdrzh = cdrzh;
  }
}
