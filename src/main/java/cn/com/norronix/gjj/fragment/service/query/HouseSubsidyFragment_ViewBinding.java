/*
 * Connects a HouseSubsidyFragment to its inflated layout. The constructor looks up each required
 * child view by id and stores it in the fragment's matching field, and it wires taps on balanceCtv
 * to the fragment's onBalanceClick. unbind reverses this by nulling every field it set and
 * detaching that click listener. It may run only once per binding.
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

public class HouseSubsidyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HouseSubsidyFragment target;

  /**
   * Same view as balanceCtv, kept here so unbind can still remove its click listener after the
   * fragment field is cleared.
   */
  private View balanceClickView;

  @UiThread
  public HouseSubsidyFragment_ViewBinding(final HouseSubsidyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has the wrong type; the quoted
    // description only feeds that error message.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.nameCtv = Utils.findRequiredViewAsType(source, R.id.nameCtv, "field 'nameCtv'", PureRowTextView.class);
    target.accountCtv = Utils.findRequiredViewAsType(source, R.id.accountCtv, "field 'accountCtv'", PureRowTextView.class);
    target.statusCtv = Utils.findRequiredViewAsType(source, R.id.statusCtv, "field 'statusCtv'", PureRowTextView.class);
    target.companyNumCtv = Utils.findRequiredViewAsType(source, R.id.companyNumCtv, "field 'companyNumCtv'", PureRowTextView.class);
    target.companyNameCtv = Utils.findRequiredViewAsType(source, R.id.companyNameCtv, "field 'companyNameCtv'", PureRowTextView.class);
    // balanceCtv is fetched once as a plain View so the same reference can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.balanceCtv, "field 'balanceCtv' and method 'onBalanceClick'");
    target.balanceCtv = Utils.castView(view, R.id.balanceCtv, "field 'balanceCtv'", PureRowTextView.class);
    balanceClickView = view;
    // The debouncing listener drops taps that arrive before the previous one has been processed,
    // so a quick double tap does not call onBalanceClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBalanceClick();
      }
    });
    target.dwyjcCtv = Utils.findRequiredViewAsType(source, R.id.dwyjcCtv, "field 'dwyjcCtv'", PureRowTextView.class);
    target.gryjcCtv = Utils.findRequiredViewAsType(source, R.id.gryjcCtv, "field 'gryjcCtv'", PureRowTextView.class);
    target.jcjsCtv = Utils.findRequiredViewAsType(source, R.id.jcjsCtv, "field 'jcjsCtv'", PureRowTextView.class);
    target.zqrqCtv = Utils.findRequiredViewAsType(source, R.id.zqrqCtv, "field 'zqrqCtv'", PureRowTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseSubsidyFragment target = this.target;
    // Reading into a local and nulling the field before anything else makes a second call fail
    // here instead of touching fields that are already cleared.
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
    target.zqrqCtv = null;

    balanceClickView.setOnClickListener(null);
    balanceClickView = null;
  }
}
