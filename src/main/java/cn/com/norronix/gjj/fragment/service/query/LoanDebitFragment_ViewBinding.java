/*
 * Attaches a LoanDebitFragment to its layout. The constructor looks up each required view by id
 * into the fragment's fields and routes taps on dkyeCtv to onBalanceClick through a debouncing
 * listener. unbind clears those fields and the listener, and it fails if called a second time.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.widget.service.DebitMemberView;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class LoanDebitFragment_ViewBinding implements Unbinder {
  private LoanDebitFragment target;

  /**
   * Keeps the dkyeCtv view so that unbind can remove its listener.
   */
  private View dkyeClickView;

  @UiThread
  public LoanDebitFragment_ViewBinding(final LoanDebitFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted text names the field in the
    // message.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.xybhCtv = Utils.findRequiredViewAsType(source, R.id.xybhCtv, "field 'xybhCtv'", PureRowTextView.class);
    target.statusCtv = Utils.findRequiredViewAsType(source, R.id.statusCtv, "field 'statusCtv'", PureRowTextView.class);
    target.hkrCtv = Utils.findRequiredViewAsType(source, R.id.hkrCtv, "field 'hkrCtv'", PureRowTextView.class);
    target.hdzhCtv = Utils.findRequiredViewAsType(source, R.id.hdzhCtv, "field 'hdzhCtv'", PureRowTextView.class);
    target.kssjCtv = Utils.findRequiredViewAsType(source, R.id.kssjCtv, "field 'kssjCtv'", PureRowTextView.class);
    target.jssjCtv = Utils.findRequiredViewAsType(source, R.id.jssjCtv, "field 'jssjCtv'", PureRowTextView.class);
    target.dkrCtv = Utils.findRequiredViewAsType(source, R.id.dkrCtv, "field 'dkrCtv'", PureRowTextView.class);
    target.hdbxCtv = Utils.findRequiredViewAsType(source, R.id.hdbxCtv, "field 'hdbxCtv'", PureRowTextView.class);
    // The view is looked up once as a View so the same instance is both cast into dkyeCtv and
    // given the click listener; the bound method is onBalanceClick even though the view is
    // dkyeCtv.
    view = Utils.findRequiredView(source, R.id.dkyeCtv, "field 'dkyeCtv' and method 'onBalanceClick'");
    target.dkyeCtv = Utils.castView(view, R.id.dkyeCtv, "field 'dkyeCtv'", PureRowTextView.class);
    dkyeClickView = view;
    // Taps that arrive before the previous one has been processed are dropped, so a double tap
    // does not call onBalanceClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBalanceClick();
      }
    });
    target.debitMemberView = Utils.findRequiredViewAsType(source, R.id.debitMemberView, "field 'debitMemberView'", DebitMemberView.class);
    target.debitMember2View = Utils.findRequiredViewAsType(source, R.id.debitMember2View, "field 'debitMember2View'", DebitMemberView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanDebitFragment target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.xybhCtv = null;
    target.statusCtv = null;
    target.hkrCtv = null;
    target.hdzhCtv = null;
    target.kssjCtv = null;
    target.jssjCtv = null;
    target.dkrCtv = null;
    target.hdbxCtv = null;
    target.dkyeCtv = null;
    target.debitMemberView = null;
    target.debitMember2View = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    dkyeClickView.setOnClickListener(null);
    dkyeClickView = null;
  }
}
