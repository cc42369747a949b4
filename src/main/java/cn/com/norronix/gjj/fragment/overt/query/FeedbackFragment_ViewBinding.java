/*
 * Binds FeedbackFragment's search field, status view and list, and sends clicks on the query and
 * submit views to onQueryClick and onAddClick. Each lookup throws if its id is missing or its view
 * has the wrong type, so the layout must contain all five views. unbind clears the fields and both
 * listeners, and it throws if called twice.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * queryTv and submitBtn are held only so unbind can remove their click listeners.
   */
  private View queryTv;

  private View submitBtn;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The list field is filled from the contentView id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.queryTv, "method 'onQueryClick'");
    queryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryClick();
      }
    });
    // The shared local is reused for the second button; the first button is already saved in its
    // own field.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onAddClick'");
    submitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.multipleStatusView = null;
    target.recyclerView = null;

    queryTv.setOnClickListener(null);
    queryTv = null;
    submitBtn.setOnClickListener(null);
    submitBtn = null;
  }
}
