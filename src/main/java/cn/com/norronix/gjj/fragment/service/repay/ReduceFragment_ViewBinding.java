/*
 * Binds ReduceFragment's amount field, list and date row from the given layout, and sends
 * debounced clicks on the date row to onFkrqClick. unbind clears all of this and throws if it is
 * called twice.
 */
package cn.com.norronix.gjj.fragment.service.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class ReduceFragment_ViewBinding implements Unbinder {
  private ReduceFragment target;

  private View tqhkrqEtView;

  @UiThread
  public ReduceFragment_ViewBinding(final ReduceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.bfhkjeEt = Utils.findRequiredViewAsType(source, R.id.bfhkjeEt, "field 'bfhkjeEt'", InputEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tqhkrqEt, "field 'tqhkrqEt' and method 'onFkrqClick'");
    target.tqhkrqEt = Utils.castView(view, R.id.tqhkrqEt, "field 'tqhkrqEt'", PureRowTextView.class);
    // The date row is kept so unbind can remove its click listener.
    tqhkrqEtView = view;
    // Rapid repeat taps are dropped, so one tap reaches onFkrqClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFkrqClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReduceFragment target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bfhkjeEt = null;
    target.recyclerView = null;
    target.tqhkrqEt = null;

    // Clearing the listener stops the view from keeping the fragment reachable.
    tqhkrqEtView.setOnClickListener(null);
    tqhkrqEtView = null;
  }
}
