/*
 * Requests the three early-repayment calculations, where reduce and curtail take a date and month
 * and settle takes a date alone. Each reports success, a message, form rows and arguments through
 * an OnFormItemCallBack.
 */
package cn.com.norronix.gjj.interf;

import cn.com.norronix.gjj.multitype.model.FormItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface OnBeforeRepayListener {
  interface OnFormItemCallBack {
    void onFormItemResult(boolean success, String msg, List<FormItem> items, Map<String, String> args);
  }

  void getReduceResult(Date exceptDate, String month, OnFormItemCallBack listener);

  void getCurtailResult(Date exceptDate, String month, OnFormItemCallBack listener);

  void getSettleResult(Date exceptDate, OnFormItemCallBack listener);
}
