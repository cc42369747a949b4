/*
 * Binds ValidateIdCardFragment's explanation TextView and two input fields from the layout, and
 * sends debounced nextTepBtn clicks to onNextTepClick; unbind undoes this once.
 */
package cn.com.norronix.gjj.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class ValidateIdCardFragment_ViewBinding implements Unbinder {
  private ValidateIdCardFragment target;

  private View nextTepBtnView;

  @UiThread
  public ValidateIdCardFragment_ViewBinding(final ValidateIdCardFragment target, View source) {
    this.target = target;

    View view;
    // These three lookups throw if a view is missing or has the wrong type.
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explainTv, "field 'explainTv'", TextView.class);
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.realNameEt, "field 'realNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextTepBtn, "method 'onNextTepClick'");
    nextTepBtnView = view;
    // Debouncing drops repeat taps that come before the main thread runs again, so a burst of taps
    // runs the checks and the navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextTepClick();
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; nulling the fields and removing the listener
   * stop the layout from keeping the fragment reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ValidateIdCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explainTv = null;
    target.idCardEt = null;
    target.realNameEt = null;

    nextTepBtnView.setOnClickListener(null);
    nextTepBtnView = null;
  }
}
