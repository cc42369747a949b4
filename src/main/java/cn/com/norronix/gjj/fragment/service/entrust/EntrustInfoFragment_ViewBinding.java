/*
 * Binds EntrustInfoFragment's row views and routes clicks on changeTv to its change() method.
 * unbind reverses all of this once.
 */
package cn.com.norronix.gjj.fragment.service.entrust;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class EntrustInfoFragment_ViewBinding implements Unbinder {
  private EntrustInfoFragment target;

  /**
   * Kept so unbind can remove the click listener that the constructor installs.
   */
  private View changeTvView;

  @UiThread
  public EntrustInfoFragment_ViewBinding(final EntrustInfoFragment target, View source) {
    this.target = target;

    target.dkzhRtv = Utils.findRequiredViewAsType(source, R.id.dkzhRtv, "field 'dkzhRtv'", PureRowTextView.class);
    target.dkyeRtv = Utils.findRequiredViewAsType(source, R.id.dkyeRtv, "field 'dkyeRtv'", PureRowTextView.class);
    target.syqsRtv = Utils.findRequiredViewAsType(source, R.id.syqsRtv, "field 'syqsRtv'", PureRowTextView.class);
    target.dqrqRtv = Utils.findRequiredViewAsType(source, R.id.dqrqRtv, "field 'dqrqRtv'", PureRowTextView.class);
    target.qhkeRtv = Utils.findRequiredViewAsType(source, R.id.qhkeRtv, "field 'qhkeRtv'", PureRowTextView.class);
    target.sqrxmRtv = Utils.findRequiredViewAsType(source, R.id.sqrxmRtv, "field 'sqrxmRtv'", PureRowTextView.class);
    target.sqrhmRtv = Utils.findRequiredViewAsType(source, R.id.sqrhmRtv, "field 'sqrhmRtv'", PureRowTextView.class);
    target.hdfsRtv = Utils.findRequiredViewAsType(source, R.id.hdfsRtv, "field 'hdfsRtv'", PureRowTextView.class);
    target.zdrzhRtv = Utils.findRequiredViewAsType(source, R.id.zdrzhRtv, "field 'zdrzhRtv'", PureRowTextView.class);
    target.cdrzhRtv = Utils.findRequiredViewAsType(source, R.id.cdrzhRtv, "field 'cdrzhRtv'", PureRowTextView.class);
    // The change view is required and throws if absent. It is looked up only to attach the click
    // handler, and no fragment field is assigned.
    View view = Utils.findRequiredView(source, R.id.changeTv, "method 'change'");
    changeTvView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled. This keeps a double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is captured and then nulled, so a repeated unbind throws instead of clearing
    // twice.
    EntrustInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dkzhRtv = null;
    target.dkyeRtv = null;
    target.syqsRtv = null;
    target.dqrqRtv = null;
    target.qhkeRtv = null;
    target.sqrxmRtv = null;
    target.sqrhmRtv = null;
    target.hdfsRtv = null;
    target.zdrzhRtv = null;
    target.cdrzhRtv = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment through target.change().
    changeTvView.setOnClickListener(null);
    changeTvView = null;
  }
}
