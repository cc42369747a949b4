/*
 * Binds LoanProgressFragment's nine row views, its step list and its status view to views in the
 * inflated layout by id. All eleven fields are set back to null on unbind. Every lookup is
 * required, so a layout lacking any of these ids fails in the constructor rather than leaving a
 * null field.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

public class LoanProgressFragment_ViewBinding implements Unbinder {
  private LoanProgressFragment target;

  @UiThread
  public LoanProgressFragment_ViewBinding(LoanProgressFragment target, View source) {
    this.target = target;

    // Each field's id matches its name, and the description string names the field in the failure
    // message.
    target.nameCtv = Utils.findRequiredViewAsType(source, R.id.nameCtv, "field 'nameCtv'", PureRowTextView.class);
    target.dkhtCtv = Utils.findRequiredViewAsType(source, R.id.dkhtCtv, "field 'dkhtCtv'", PureRowTextView.class);
    target.dklxCtv = Utils.findRequiredViewAsType(source, R.id.dklxCtv, "field 'dklxCtv'", PureRowTextView.class);
    target.sqrqCtv = Utils.findRequiredViewAsType(source, R.id.sqrqCtv, "field 'sqrqCtv'", PureRowTextView.class);
    target.swtyhCtv = Utils.findRequiredViewAsType(source, R.id.swtyhCtv, "field 'swtyhCtv'", PureRowTextView.class);
    target.dkjeCtv = Utils.findRequiredViewAsType(source, R.id.dkjeCtv, "field 'dkjeCtv'", PureRowTextView.class);
    target.dkqxCtv = Utils.findRequiredViewAsType(source, R.id.dkqxCtv, "field 'dkqxCtv'", PureRowTextView.class);
    target.hkfsCtv = Utils.findRequiredViewAsType(source, R.id.hkfsCtv, "field 'hkfsCtv'", PureRowTextView.class);
    target.bljdCtv = Utils.findRequiredViewAsType(source, R.id.bljdCtv, "field 'bljdCtv'", PureRowTextView.class);
    target.jdRv = Utils.findRequiredViewAsType(source, R.id.jdRv, "field 'jdRv'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanProgressFragment target = this.target;
    // Guards against unbinding twice. The local copy lets the fields be cleared after target is
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the views while the fragment
    // object itself lives on.
    target.nameCtv = null;
    target.dkhtCtv = null;
    target.dklxCtv = null;
    target.sqrqCtv = null;
    target.swtyhCtv = null;
    target.dkjeCtv = null;
    target.dkqxCtv = null;
    target.hkfsCtv = null;
    target.bljdCtv = null;
    target.jdRv = null;
    target.multipleStatusView = null;
  }
}
