package cn.com.norronix.gjj.interf;

import cn.com.norronix.gjj.model.UploadResult;

import java.util.List;

public interface OnLoanEntrustListener {
  void toApplyChange();

  void excFrag(Class<?> clazz);

  /**
   * Both carry the main (zdrzh) and co-borrower (cdrzh) accounts, as in BizNoEntrust; change also
   * carries the uploaded materials.
   */
  void change(String zdrzh, String cdrzh, List<UploadResult> uploadResults);

  void entrust(String zdrzh, String cdrzh);
}
