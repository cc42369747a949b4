/*
 * Binds RsWebActivity's webLl field to the view with id webLl, searching under the window's decor
 * view unless another root is given; a missing or mistyped view fails at bind time. unbind clears
 * the field and the stored target, so a second unbind throws IllegalStateException.
 */
package cn.com.norronix.gjj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class RsWebActivity_ViewBinding implements Unbinder {
  private RsWebActivity target;

  @UiThread
  public RsWebActivity_ViewBinding(RsWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RsWebActivity_ViewBinding(RsWebActivity target, View source) {
    this.target = target;

    target.webLl = Utils.findRequiredViewAsType(source, R.id.webLl, "field 'webLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLl = null;
  }
}
