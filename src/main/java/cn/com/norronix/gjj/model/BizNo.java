/*
 * Wraps one business number string in its own type.
 */
package cn.com.norronix.gjj.model;

public class BizNo {
  public String value;

  public BizNo(String value) {
    this.value = value;
  }
}
