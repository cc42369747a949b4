/*
 * A single callback receives the phone number and entered code on submit.
 */
package cn.com.norronix.gjj.interf;

public interface OnVerifyInfoListener {
  void onSubmit(String phoneNumber, String codeNumber);
}
