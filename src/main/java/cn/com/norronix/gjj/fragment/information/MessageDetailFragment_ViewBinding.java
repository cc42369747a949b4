/*
 * Binds MessageDetailFragment's three text views from an inflated layout and clears them again.
 * The constructor writes each field with the view found by its id. unbind nulls the fields once,
 * and a second call throws because the target has already been dropped.
 */
package cn.com.norronix.gjj.fragment.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class MessageDetailFragment_ViewBinding implements Unbinder {
  private MessageDetailFragment target;

  @UiThread
  public MessageDetailFragment_ViewBinding(MessageDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing or wrongly typed view and names the field in its
    // message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
