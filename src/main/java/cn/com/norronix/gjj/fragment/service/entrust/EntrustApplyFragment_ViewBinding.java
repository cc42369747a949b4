/*
 * Binds EntrustApplyFragment's view fields to the matching views in its inflated layout, and
 * clears them again on unbind. The constructor does the lookups. unbind may run only once and
 * drops every reference it set.
 */
package cn.com.norronix.gjj.fragment.service.entrust;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class EntrustApplyFragment_ViewBinding implements Unbinder {
  private EntrustApplyFragment target;

  /**
   * Every lookup is required. ButterKnife throws if an id is absent from source or the view is not
   * of the stated type, and the quoted field name appears in that error.
   */
  @UiThread
  public EntrustApplyFragment_ViewBinding(EntrustApplyFragment target, View source) {
    this.target = target;

    target.promptTv = Utils.findRequiredViewAsType(source, R.id.promptTv, "field 'promptTv'", TextView.class);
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
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of silently
   * passing. Nulling each field stops the fragment from holding views after its view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    EntrustApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptTv = null;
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
  }
}
