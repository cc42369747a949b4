/*
 * Reports an upload's outcome: success flag, file path, code, file name and message.
 */
package cn.com.norronix.gjj.interf;

public interface UploadCallBack {
  void onUploadResult(boolean success, String filePath, int code, String fileName, String msg);
}
