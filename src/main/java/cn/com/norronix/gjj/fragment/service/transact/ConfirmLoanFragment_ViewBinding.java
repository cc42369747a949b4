/*
 * Connects a ConfirmLoanFragment to its layout. The constructor fills the fragment's view fields
 * by id and routes clicks on the code-request view and the submit button to onGetVerifyCodeClick
 * and onSubmitClick. unbind, which may run only once, nulls those fields and removes both
 * listeners so the fragment keeps no views after its layout is gone.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.zkgjj.R;

public class ConfirmLoanFragment_ViewBinding implements Unbinder {
  private ConfirmLoanFragment target;

  /**
   * These two views are kept only so unbind can clear their click listeners.
   */
  private View getVerifyCodeView;
  private View submitBtnView;

  @UiThread
  public ConfirmLoanFragment_ViewBinding(final ConfirmLoanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // class, so layout changes fail at bind time.
    target.jkrPrtv = Utils.findRequiredViewAsType(source, R.id.jkrPrtv, "field 'jkrPrtv'", PureRowTextView.class);
    target.jkrgjjTv = Utils.findRequiredViewAsType(source, R.id.jkrgjjTv, "field 'jkrgjjTv'", PureRowTextView.class);
    target.poPrtv = Utils.findRequiredViewAsType(source, R.id.poPrtv, "field 'poPrtv'", PureRowTextView.class);
    target.pogjjTv = Utils.findRequiredViewAsType(source, R.id.pogjjTv, "field 'pogjjTv'", PureRowTextView.class);
    target.khyhPrtv = Utils.findRequiredViewAsType(source, R.id.khyhPrtv, "field 'khyhPrtv'", PureRowTextView.class);
    target.yhhmPrtv = Utils.findRequiredViewAsType(source, R.id.yhhmPrtv, "field 'yhhmPrtv'", PureRowTextView.class);
    target.yhzhPrtv = Utils.findRequiredViewAsType(source, R.id.yhzhPrtv, "field 'yhzhPrtv'", PureRowTextView.class);
    target.hthPrtv = Utils.findRequiredViewAsType(source, R.id.hthPrtv, "field 'hthPrtv'", PureRowTextView.class);
    target.zdrPrtv = Utils.findRequiredViewAsType(source, R.id.zdrPrtv, "field 'zdrPrtv'", PureRowTextView.class);
    target.dkyePrtv = Utils.findRequiredViewAsType(source, R.id.dkyePrtv, "field 'dkyePrtv'", PureRowTextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", InputEditText.class);
    view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv' and method 'onGetVerifyCodeClick'");
    target.getVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv'", VerifyCodeView.class);
    getVerifyCodeView = view;
    // The debouncing listener drops a click that follows another before the next frame, so a
    // double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVerifyCodeClick();
      }
    });
    // The submit button is looked up only for its click. The fragment has no field for it, so this
    // binding holds the only reference and must clear it in unbind.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmLoanFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jkrPrtv = null;
    target.jkrgjjTv = null;
    target.poPrtv = null;
    target.pogjjTv = null;
    target.khyhPrtv = null;
    target.yhhmPrtv = null;
    target.yhzhPrtv = null;
    target.hthPrtv = null;
    target.zdrPrtv = null;
    target.dkyePrtv = null;
    target.verifyCodeEt = null;
    target.getVerifyCodeTv = null;

    // Detaching the listeners drops their captured reference to the fragment.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
