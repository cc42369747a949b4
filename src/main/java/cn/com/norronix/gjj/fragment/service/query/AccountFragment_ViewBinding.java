/*
 * Connects AccountFragment's annotated fields to the views found in the given root. It also
 * attaches a debounced click listener to the balance row that calls onBalanceClick. unbind
 * reverses this: it clears every field and detaches the listener, and it may run only once.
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

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the balance view.
   */
  private View view2131296303;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change shows up at bind time rather than as a null later.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.nameCtv = Utils.findRequiredViewAsType(source, R.id.nameCtv, "field 'nameCtv'", PureRowTextView.class);
    target.accountCtv = Utils.findRequiredViewAsType(source, R.id.accountCtv, "field 'accountCtv'", PureRowTextView.class);
    target.statusCtv = Utils.findRequiredViewAsType(source, R.id.statusCtv, "field 'statusCtv'", PureRowTextView.class);
    target.companyNumCtv = Utils.findRequiredViewAsType(source, R.id.companyNumCtv, "field 'companyNumCtv'", PureRowTextView.class);
    target.companyNameCtv = Utils.findRequiredViewAsType(source, R.id.companyNameCtv, "field 'companyNameCtv'", PureRowTextView.class);
    // The balance view is looked up once and serves as both the field and the click source, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.balanceCtv, "field 'balanceCtv' and method 'onBalanceClick'");
    target.balanceCtv = Utils.castView(view, R.id.balanceCtv, "field 'balanceCtv'", PureRowTextView.class);
    view2131296303 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceClick();
      }
    });
    target.dwyjcCtv = Utils.findRequiredViewAsType(source, R.id.dwyjcCtv, "field 'dwyjcCtv'", PureRowTextView.class);
    target.gryjcCtv = Utils.findRequiredViewAsType(source, R.id.gryjcCtv, "field 'gryjcCtv'", PureRowTextView.class);
    target.jcjsCtv = Utils.findRequiredViewAsType(source, R.id.jcjsCtv, "field 'jcjsCtv'", PureRowTextView.class);
    target.yjyeCtv = Utils.findRequiredViewAsType(source, R.id.yjyeCtv, "field 'yjyeCtv'", PureRowTextView.class);
    target.jznyCtv = Utils.findRequiredViewAsType(source, R.id.jznyCtv, "field 'jznyCtv'", PureRowTextView.class);
  }

  /**
   * Clearing target first makes any second call fail with "Bindings already cleared.".
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.nameCtv = null;
    target.accountCtv = null;
    target.statusCtv = null;
    target.companyNumCtv = null;
    target.companyNameCtv = null;
    target.balanceCtv = null;
    target.dwyjcCtv = null;
    target.gryjcCtv = null;
    target.jcjsCtv = null;
    target.yjyeCtv = null;
    target.jznyCtv = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
  }
}
