/*
 * Connects LoanAuditingPanel's three bound fields to the views with matching ids, and clears them
 * again in unbind.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class LoanAuditingPanel_ViewBinding implements Unbinder {
    private LoanAuditingPanel target;

    @UiThread
    public LoanAuditingPanel_ViewBinding(LoanAuditingPanel target) {
        // Uses the panel itself as the view tree to search, which matches the panel inflating its
        // layout into itself.
        this(target, target);
    }

    @UiThread
    public LoanAuditingPanel_ViewBinding(LoanAuditingPanel target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout change
        // fails here at bind time instead of as a null later.
        target.xybhCtv = Utils.findRequiredViewAsType(source, R.id.xybhCtv, "field 'xybhCtv'", PureRowTextView.class);
        target.sqrCtv = Utils.findRequiredViewAsType(source, R.id.sqrCtv, "field 'sqrCtv'", PureRowTextView.class);
        target.jdRv = Utils.findRequiredViewAsType(source, R.id.jdRv, "field 'jdRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanAuditingPanel target = this.target;
        // A second unbind fails loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xybhCtv = null;
        target.sqrCtv = null;
        target.jdRv = null;
    }
}
