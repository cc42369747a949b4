/*
 * Binds LoanBuildingFragment's list and load-more footer by id, throwing if either is missing or
 * has the wrong type. unbind nulls both fields, and a second unbind throws.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class LoanBuildingFragment_ViewBinding implements Unbinder {
  private LoanBuildingFragment target;

  @UiThread
  public LoanBuildingFragment_ViewBinding(LoanBuildingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The fragment uses this footer's visibility as its loading flag, so this view must exist for
    // isLoading and onLoadMore to work.
    target.loadMoreTv = Utils.findRequiredViewAsType(source, R.id.loadMoreTv, "field 'loadMoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanBuildingFragment target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadMoreTv = null;
  }
}
