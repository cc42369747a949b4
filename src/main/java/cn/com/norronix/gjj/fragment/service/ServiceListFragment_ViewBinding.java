/*
 * Binds the fragment's list and clears it again in unbind(), which throws if the binding was
 * already cleared.
 */
package cn.com.norronix.gjj.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class ServiceListFragment_ViewBinding implements Unbinder {
  private ServiceListFragment target;

  @UiThread
  public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
    this.target = target;

    // The list is looked up by the id contentView, not recyclerView, so that id must sit on a
    // RecyclerView in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
