/*
 * Binds PrintLoanSettleFragment's status view and list to views in the inflated layout, with the
 * list taken from the contentView id. Both fields are set to null on unbind.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class PrintLoanSettleFragment_ViewBinding implements Unbinder {
  private PrintLoanSettleFragment target;

  @UiThread
  public PrintLoanSettleFragment_ViewBinding(PrintLoanSettleFragment target, View source) {
    this.target = target;

    // The lookups are required, so a missing id fails here with the quoted field name instead of
    // leaving a null field.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintLoanSettleFragment target = this.target;
    // Unbinding twice throws. The local copy keeps the fragment reachable while its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.recyclerView = null;
  }
}
