/*
 * Binds the seven TextViews of LoanBuildingDetailFragment's layout by id and clears them on
 * unbind. No listeners are set, so unbind only has to null the fields.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class LoanBuildingDetailFragment_ViewBinding implements Unbinder {
  private LoanBuildingDetailFragment target;

  @UiThread
  public LoanBuildingDetailFragment_ViewBinding(LoanBuildingDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not a TextView.
    // The constructor therefore fails at the first such view.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.kfsTv = Utils.findRequiredViewAsType(source, R.id.kfsTv, "field 'kfsTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.lpzhTv = Utils.findRequiredViewAsType(source, R.id.lpzhTv, "field 'lpzhTv'", TextView.class);
    target.yszhTv = Utils.findRequiredViewAsType(source, R.id.yszhTv, "field 'yszhTv'", TextView.class);
    target.fdslgghTv = Utils.findRequiredViewAsType(source, R.id.fdslgghTv, "field 'fdslgghTv'", TextView.class);
    target.ggrqTv = Utils.findRequiredViewAsType(source, R.id.ggrqTv, "field 'ggrqTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanBuildingDetailFragment target = this.target;
    // target serves as the bound flag: after the first unbind it is null, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.kfsTv = null;
    target.addressTv = null;
    target.lpzhTv = null;
    target.yszhTv = null;
    target.fdslgghTv = null;
    target.ggrqTv = null;
  }
}
