/*
 * Fills the three TextView fields of a FeedbackViewBinder.ViewHolder from its item view, and
 * clears them again on unbind. The constructor looks up each view by id and type. unbind nulls
 * both the target and its fields, so the holder's views are only usable between the two calls.
 */
package cn.com.norronix.gjj.multitype.view.overt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class FeedbackViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackViewBinder.ViewHolder target;

  @UiThread
  public FeedbackViewBinder$ViewHolder_ViewBinding(FeedbackViewBinder.ViewHolder target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of another type makes the call throw,
    // rather than leave the field null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.codeTv, "field 'codeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackViewBinder.ViewHolder target = this.target;
    // Because target is cleared below, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.codeTv = null;
    target.timeTv = null;
  }
}
