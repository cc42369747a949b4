/*
 * Fills LoanEntrustActivity's multipleStatusView field from the layout, and clears it when
 * unbound.
 */
package cn.com.norronix.gjj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class LoanEntrustActivity_ViewBinding implements Unbinder {
  private LoanEntrustActivity target;

  @UiThread
  public LoanEntrustActivity_ViewBinding(LoanEntrustActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanEntrustActivity_ViewBinding(LoanEntrustActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no multipleStatusView of this type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanEntrustActivity target = this.target;
    // A second unbind call throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
  }
}
