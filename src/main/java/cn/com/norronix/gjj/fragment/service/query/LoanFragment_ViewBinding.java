/*
 * Binds a LoanFragment to its layout. The constructor resolves every required view id into the
 * fragment's fields and hooks balanceCtv taps to onBalanceClick, and unbind reverses both.
 * Unbinding twice throws IllegalStateException because the first call nulls target.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class LoanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private LoanFragment target;

  /**
   * Holds balanceCtv's view so the click listener can still be removed after target is cleared.
   */
  private View balanceClickView;

  @UiThread
  public LoanFragment_ViewBinding(final LoanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when source lacks the id or the view is not of the given
    // class, and the quoted string names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.nameCtv = Utils.findRequiredViewAsType(source, R.id.nameCtv, "field 'nameCtv'", PureRowTextView.class);
    target.htbhCtv = Utils.findRequiredViewAsType(source, R.id.htbhCtv, "field 'htbhCtv'", PureRowTextView.class);
    target.dkztCtv = Utils.findRequiredViewAsType(source, R.id.dkztCtv, "field 'dkztCtv'", PureRowTextView.class);
    target.hkfsCtv = Utils.findRequiredViewAsType(source, R.id.hkfsCtv, "field 'hkfsCtv'", PureRowTextView.class);
    target.dkjeCtv = Utils.findRequiredViewAsType(source, R.id.dkjeCtv, "field 'dkjeCtv'", PureRowTextView.class);
    target.dkqsCtv = Utils.findRequiredViewAsType(source, R.id.dkqsCtv, "field 'dkqsCtv'", PureRowTextView.class);
    target.dkllCtv = Utils.findRequiredViewAsType(source, R.id.dkllCtv, "field 'dkllCtv'", PureRowTextView.class);
    target.fkrqCtv = Utils.findRequiredViewAsType(source, R.id.fkrqCtv, "field 'fkrqCtv'", PureRowTextView.class);
    target.dqrqCtv = Utils.findRequiredViewAsType(source, R.id.dqrqCtv, "field 'dqrqCtv'", PureRowTextView.class);
    // balanceCtv serves both as a field and as the click source, so it is found once and that one
    // reference is cast, stored and given the listener.
    view = Utils.findRequiredView(source, R.id.balanceCtv, "field 'balanceCtv' and method 'onBalanceClick'");
    target.balanceCtv = Utils.castView(view, R.id.balanceCtv, "field 'balanceCtv'", PureRowTextView.class);
    balanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter, so the listener does not depend on
        // this.target; removing the listener in unbind is what stops these calls.
        target.onBalanceClick();
      }
    });
    target.qhkeCtv = Utils.findRequiredViewAsType(source, R.id.qhkeCtv, "field 'qhkeCtv'", PureRowTextView.class);
    target.ydhkrCtv = Utils.findRequiredViewAsType(source, R.id.ydhkrCtv, "field 'ydhkrCtv'", PureRowTextView.class);
    target.hkyhkCtv = Utils.findRequiredViewAsType(source, R.id.hkyhkCtv, "field 'hkyhkCtv'", PureRowTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The order is copy, check, then clear target, so the check runs before any field is touched.
    LoanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.nameCtv = null;
    target.htbhCtv = null;
    target.dkztCtv = null;
    target.hkfsCtv = null;
    target.dkjeCtv = null;
    target.dkqsCtv = null;
    target.dkllCtv = null;
    target.fkrqCtv = null;
    target.dqrqCtv = null;
    target.balanceCtv = null;
    target.qhkeCtv = null;
    target.ydhkrCtv = null;
    target.hkyhkCtv = null;

    // The listener is removed after the fragment fields are cleared, using the view kept in
    // balanceClickView.
    balanceClickView.setOnClickListener(null);
    balanceClickView = null;
  }
}
