/*
 * Connects the two rows of PrintProveFragment to its click handlers and removes those listeners
 * again on unbind. Each clicked view is kept in its own field, because the fragment has no fields
 * for them and unbind needs them to drop the listeners.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class PrintProveFragment_ViewBinding implements Unbinder {
  private PrintProveFragment target;

  private View view2131296509;

  private View view2131296521;

  @UiThread
  public PrintProveFragment_ViewBinding(final PrintProveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.jczmCtv, "method 'onJczmClick'");
    view2131296509 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one has been handled,
    // so one tap opens one route.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJczmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jqzmCtv, "method 'onJqzmClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJqzmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checked on target itself, since there are no fields on target to clear; a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the fragment before the views are released.
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
  }
}
