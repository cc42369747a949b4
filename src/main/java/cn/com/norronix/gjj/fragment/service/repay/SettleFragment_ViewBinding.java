/*
 * Connects SettleFragment's recyclerView and tqhkrqEt fields to views found by id in the given
 * source view, and sends debounced clicks on tqhkrqEt to onFkrqClick. unbind undoes this by
 * clearing both fields and the click listener.
 */
package cn.com.norronix.gjj.fragment.service.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class SettleFragment_ViewBinding implements Unbinder {
  private SettleFragment target;

  private View tqhkrqEtView;

  @UiThread
  public SettleFragment_ViewBinding(final SettleFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tqhkrqEt, "field 'tqhkrqEt' and method 'onFkrqClick'");
    target.tqhkrqEt = Utils.castView(view, R.id.tqhkrqEt, "field 'tqhkrqEt'", PureRowTextView.class);
    // The raw view is kept in a field of its own so that unbind can still remove its listener
    // after target.tqhkrqEt has been nulled.
    tqhkrqEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFkrqClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleFragment target = this.target;
    // Nulling target makes unbind single-use: a second call finds null here and throws instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tqhkrqEt = null;

    tqhkrqEtView.setOnClickListener(null);
    tqhkrqEtView = null;
  }
}
