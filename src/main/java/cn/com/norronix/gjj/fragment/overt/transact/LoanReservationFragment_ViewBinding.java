/*
 * Binds the views of LoanReservationFragment with ButterKnife. The constructor finds hallTv,
 * multipleStatusView and the RecyclerView in source, assigns them to the fragment's fields, and
 * sends hallTv clicks to onHallConditionClick through a debouncing listener. unbind clears those
 * fields and removes the click listener, and can run only once.
 */
package cn.com.norronix.gjj.fragment.overt.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class LoanReservationFragment_ViewBinding implements Unbinder {
  private LoanReservationFragment target;

  /**
   * Holds hallTv so that unbind can remove its click listener.
   */
  private View view2131296460;

  @UiThread
  public LoanReservationFragment_ViewBinding(final LoanReservationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.hallTv, "field 'hallTv' and method 'onHallConditionClick'");
    target.hallTv = Utils.castView(view, R.id.hallTv, "field 'hallTv'", TextView.class);
    view2131296460 = view;
    // DebouncingOnClickListener drops repeat taps that come in too fast and forwards the rest to
    // onHallConditionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHallConditionClick();
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanReservationFragment target = this.target;
    // target is cleared before the fields are reset, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hallTv = null;
    target.multipleStatusView = null;
    target.recyclerView = null;

    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
