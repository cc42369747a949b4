/*
 * Connects SetPasswordFragment to its layout. It binds the two password EditTexts, forwards the
 * checked state of passwordCb and newPasswordCb to the fragment's visibility handlers, and sends
 * debounced submitBtn clicks to onBindingClick. unbind reverses this and may run only once.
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

public class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  private View passwordCbView;

  private View newPasswordCbView;

  private View submitBtnView;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText, so the fragment
    // never sees a null or mistyped field.
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.newPasswordEt, "field 'newPasswordEt'", EditText.class);
    // passwordCb must be a CompoundButton for the cast below; its checked flag goes straight to
    // the handler, with no debouncing, unlike the submit click.
    view = Utils.findRequiredView(source, R.id.passwordCb, "method 'onPasswordVisibleClick'");
    passwordCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPasswordVisibleClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.newPasswordCb, "method 'onNewPasswordVisibleClick'");
    newPasswordCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNewPasswordVisibleClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onBindingClick'");
    submitBtnView = view;
    // Debounced so that a quick repeated tap on submit runs onBindingClick, and so setPassword,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindingClick();
      }
    });
  }

  /**
   * target is cleared first so a second call throws; the check-change listeners are removed
   * through the same CompoundButton cast used when they were set.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEt = null;
    target.newPasswordEt = null;

    ((CompoundButton) passwordCbView).setOnCheckedChangeListener(null);
    passwordCbView = null;
    ((CompoundButton) newPasswordCbView).setOnCheckedChangeListener(null);
    newPasswordCbView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
