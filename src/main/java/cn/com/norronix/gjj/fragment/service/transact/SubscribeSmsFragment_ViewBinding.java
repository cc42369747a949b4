/*
 * Wires a SubscribeSmsFragment to its layout. It fills the explanation text, both checkboxes, the
 * code input and the verify-code view, and attaches click listeners that call onGetVerifyCodeClick
 * and onSubmitClick. The two clicked views are held so unbind can detach their listeners after
 * nulling the fragment fields. A second unbind throws.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.zkgjj.R;

public class SubscribeSmsFragment_ViewBinding implements Unbinder {
  private SubscribeSmsFragment target;

  private View getVerifyCodeView;
  private View submitView;

  @UiThread
  public SubscribeSmsFragment_ViewBinding(final SubscribeSmsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, and the error names
    // the field given in the description string.
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explainTv, "field 'explainTv'", TextView.class);
    target.payCb = Utils.findRequiredViewAsType(source, R.id.payCb, "field 'payCb'", CheckBox.class);
    target.loanCb = Utils.findRequiredViewAsType(source, R.id.loanCb, "field 'loanCb'", CheckBox.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", InputEditText.class);
    // The same view is both a field and a click target, so it is looked up once as a View and then
    // type-checked by castView.
    view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv' and method 'onGetVerifyCodeClick'");
    target.getVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv'", VerifyCodeView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitView = view;
    // Debouncing keeps a quick double tap on submit from sending the subscription twice.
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
    SubscribeSmsFragment target = this.target;
    // target is nulled first, so repeated unbinding fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explainTv = null;
    target.payCb = null;
    target.loanCb = null;
    target.verifyCodeEt = null;
    target.getVerifyCodeTv = null;

    // The listeners are removed so these views can no longer call into the fragment once the
    // binding is cleared.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
