/*
 * Fills and clears the three TextView fields of RepayFormViewBinder.ViewHolder by view id. The
 * constructor runs when ButterKnife.bind is called on a holder, and unbind reverses it once.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class RepayFormViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RepayFormViewBinder.ViewHolder target;

  @UiThread
  public RepayFormViewBinder$ViewHolder_ViewBinding(RepayFormViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name is used in that error.
    target.qsTv = Utils.findRequiredViewAsType(source, R.id.qsTv, "field 'qsTv'", TextView.class);
    target.bjTv = Utils.findRequiredViewAsType(source, R.id.bjTv, "field 'bjTv'", TextView.class);
    target.lxTv = Utils.findRequiredViewAsType(source, R.id.lxTv, "field 'lxTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayFormViewBinder.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qsTv = null;
    target.bjTv = null;
    target.lxTv = null;
  }
}
