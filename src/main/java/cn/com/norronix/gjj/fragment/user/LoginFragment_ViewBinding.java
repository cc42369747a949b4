/*
 * Connects a LoginFragment to its inflated views. The constructor looks up the two EditText
 * fields, stores them on the target, and wires four controls to target methods. unbind later
 * removes those listeners and clears every reference, so neither the fragment nor its views stay
 * reachable through this object.
 */
package cn.com.norronix.gjj.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each control is kept only so that unbind can remove the listener installed on it.
   */
  private View view2131296619;

  private View view2131296544;

  private View view2131296665;

  private View view2131296444;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.accountEt, "field 'accountEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    // The password control is cast to CompoundButton, so its checked state, rather than a click,
    // is passed to onPasswordVisibleClick; any other view type fails here with ClassCastException.
    view = Utils.findRequiredView(source, R.id.passwordCb, "method 'onPasswordVisibleClick'");
    view2131296619 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordVisibleClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onLoginClick'");
    view2131296544 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerTv, "method 'onRegisterClick'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordTv, "method 'onForgetPasswordClick'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind call fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the listeners are reset, so the check above trips on any later
    // call.
    this.target = null;

    target.accountEt = null;
    target.passwordEt = null;
    ((CompoundButton) view2131296619).setOnCheckedChangeListener(null);
    view2131296619 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
