/*
 * Wires the fragment's refresh layout, list and status view from the given root view, and unbind()
 * sets the same three fields to null so the fragment stops referencing them.
 */
package cn.com.norronix.gjj.fragment.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The field ptrFl is found under the id contentView, so a layout change must keep that id on a
    // PtrClassicFrameLayout.
    target.ptrFl = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'ptrFl'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target is cleared before the fields, so a second unbind() throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFl = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
  }
}
