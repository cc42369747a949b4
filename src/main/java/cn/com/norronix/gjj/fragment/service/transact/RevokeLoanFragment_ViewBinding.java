/*
 * Wires a RevokeLoanFragment to its layout. It fills the fragment's two text views, the code input
 * and the verify-code view, and attaches click listeners that call onGetVerifyCodeClick and
 * onSubmitClick. Both clicked views are kept so unbind can remove their listeners. Unbind also
 * nulls the fragment fields and may run only once.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.zkgjj.R;

public class RevokeLoanFragment_ViewBinding implements Unbinder {
  private RevokeLoanFragment target;

  private View getVerifyCodeView;
  private View submitView;

  @UiThread
  public RevokeLoanFragment_ViewBinding(final RevokeLoanFragment target, View source) {
    this.target = target;

    View view;
    target.xybhTv = Utils.findRequiredViewAsType(source, R.id.xybhTv, "field 'xybhTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", EditText.class);
    // The view is fetched as a plain View because it serves as both a field and a click target.
    // castView then checks that it is a VerifyCodeView.
    view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv' and method 'onGetVerifyCodeClick'");
    target.getVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv'", VerifyCodeView.class);
    getVerifyCodeView = view;
    // The debouncing listener lets a rapid double tap reach the handler only once, so two code
    // requests are not fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerifyCodeClick();
      }
    });
    // submitBtn has no field in the fragment. Only its click is bound, and the view is held here
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevokeLoanFragment target = this.target;
    // target is cleared before the views are touched, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xybhTv = null;
    target.phoneTv = null;
    target.verifyCodeEt = null;
    target.getVerifyCodeTv = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
