/*
 * Takes the fragment's recyclerView from the root view passed in and nulls it in unbind();
 * clearing target first makes a repeated unbind() throw.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class LoanProgressListFragment_ViewBinding implements Unbinder {
  private LoanProgressListFragment target;

  @UiThread
  public LoanProgressListFragment_ViewBinding(LoanProgressListFragment target, View source) {
    this.target = target;

    // Binding stops here with an error naming 'recyclerView' if the id is missing or not on a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanProgressListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
