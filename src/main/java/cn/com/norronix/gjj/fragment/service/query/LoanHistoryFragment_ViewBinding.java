/*
 * Binds LoanHistoryFragment's status view and list fields to views in its inflated layout and
 * clears them again on unbind. The list field is taken from the contentView id.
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

public class LoanHistoryFragment_ViewBinding implements Unbinder {
  private LoanHistoryFragment target;

  @UiThread
  public LoanHistoryFragment_ViewBinding(LoanHistoryFragment target, View source) {
    this.target = target;

    // Looks up a required view by id and casts it; a missing view fails here with the quoted field
    // description instead of leaving a null field.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanHistoryFragment target = this.target;
    // A second unbind throws. target is copied first so its fields can still be cleared after the
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.recyclerView = null;
  }
}
