package cn.com.norronix.gjj.interf;

import cn.com.norronix.gjj.model.UploadResult;

import java.util.List;

public interface OnLoanEntrustListener {
  void toApplyChange();

  void excFrag(Class<?> clazz);

  /**
   * change carries zdrzh plus uploads, entrust carries cdrzh, matching BizNoEntrust's fields.
   */
  void change(String type, String zdrzh, List<UploadResult> uploadResults);

  void entrust(String type, String cdrzh);
}
