/*
 * Binds HomeFragment's annotated view fields and its search click handler to views found in an
 * inflated layout, and clears them again in unbind. The constructor looks up each view by id and
 * fails if one is absent. The search view is also kept in its own field so unbind can remove its
 * listener.
 */
package cn.com.norronix.gjj.fragment;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131296697;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onSearchClick'");
    target.searchTv = Utils.castView(view, R.id.searchTv, "field 'searchTv'", TextView.class);
    view2131296697 = view;
    // The debouncing listener forwards the click to onSearchClick and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ptrFl = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'ptrFl'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws, because the first call nulls it before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views once its view is gone.
    target.searchTv = null;
    target.multipleStatusView = null;
    target.ptrFl = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
