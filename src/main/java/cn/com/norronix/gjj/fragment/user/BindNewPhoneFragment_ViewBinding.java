/*
 * Wires BindNewPhoneFragment to its layout: it fills the fragment's two edit-text fields and its
 * countdown field, and attaches debounced click listeners for requesting a code and for
 * confirming. unbind clears those three fields, detaches both listeners, and throws if it is
 * called a second time.
 */
package cn.com.norronix.gjj.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.zkgjj.R;

public class BindNewPhoneFragment_ViewBinding implements Unbinder {
  private BindNewPhoneFragment target;

  private View getVerifyCodeTvView;

  private View confirmBtnView;

  @UiThread
  public BindNewPhoneFragment_ViewBinding(final BindNewPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", EditText.class);
    // One lookup serves both the field and the click handler; castView then throws if the view is
    // not a VerifyCodeView.
    view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv' and method 'onGetVerifyCodeClick'");
    target.getVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv'", VerifyCodeView.class);
    getVerifyCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerifyCodeClick();
      }
    });
    // The confirm button has no field on the fragment, so it is kept only here so its listener can
    // be detached later.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNewPhoneFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.verifyCodeEt = null;
    target.getVerifyCodeTv = null;

    // Detaching the listeners removes the last references these views hold to the fragment.
    getVerifyCodeTvView.setOnClickListener(null);
    getVerifyCodeTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
