/*
 * Connects ExtractFileDescViewBinder.ViewHolder to its layout. The constructor finds rowTv and
 * descTv under source, casts each to its declared type, and routes clicks on rowTv to the holder's
 * onRowClick. unbind undoes this. It clears both fields and removes the click listener from the
 * view kept in view2131296679, which is the same view the listener was attached to.
 */
package cn.com.norronix.gjj.multitype.view.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class ExtractFileDescViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ExtractFileDescViewBinder.ViewHolder target;

  private View view2131296679;

  @UiThread
  public ExtractFileDescViewBinder$ViewHolder_ViewBinding(
      final ExtractFileDescViewBinder.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.rowTv, "field 'rowTv' and method 'onRowClick'");
    target.rowTv = Utils.castView(view, R.id.rowTv, "field 'rowTv'", PureRowTextView.class);
    view2131296679 = view;
    // The listener is a DebouncingOnClickListener, so doClick is overridden here rather than
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick();
      }
    });
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractFileDescViewBinder.ViewHolder target = this.target;
    // this.target is nulled before the fields, so a second call to unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowTv = null;
    target.descTv = null;

    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
