/*
 * Record of one early-repayment application. Its getters turn the repayment-type and status codes
 * into Chinese labels and build three form rows for display.
 */
package cn.com.norronix.gjj.model;

import cn.com.norronix.gjj.multitype.model.FormItem;

import java.util.ArrayList;
import java.util.List;

public class BeforeRepaySchedule {

  /**
   * 817 提前还清
   * 804 减少月供
   * 805 缩短期限
   *
   * @see #getYwlxCn
   */
  public String hklx;

  public String tqhkrq;


  public String cxspyy;   //拒绝理由
  /**
   * 03不通过
   */
  public String spjg;
  public String sqsj;
  public String tqhkbj;
  public String hkkh;
  public String stateid;
  public String remark;
  public String tqhklx;

  /**
   * 01申请中
   * 02完成通过
   * 03审核不通过
   */
  public String sqzt;

  public String getYwlxCn() {
    // hklx must be non-null, since a switch on a null String throws NullPointerException; any
    // unlisted code gives "未知".
    switch (hklx) {
      case "817":
        return "提前还清";
      case "804":
        return "减少月供";
      case "805":
        return "缩短期限";
    }
    return "未知";
  }

  public String getShztCn() {
    // Same rule as getYwlxCn: sqzt must be non-null, and unlisted codes give "未知".
    switch (sqzt) {
      case "01":
        return "申请中";
      case "02":
        return "完成通过";
      case "03":
        return "审核不通过";
    }
    return "未知";
  }


  public List<FormItem> getItems() {
    // Rows are date, principal and interest in that order, with both amounts suffixed by "元".
    List<FormItem> items = new ArrayList<>();
    items.add(new FormItem("提前还款日期", tqhkrq));
    items.add(new FormItem("提前还款本金", tqhkbj + "元"));
    items.add(new FormItem("提前还款利息", tqhklx + "元"));
    return items;
  }
}
