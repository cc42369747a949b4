/*
 * Connects LoanDebitPanel's eight bound rows to the views with matching ids, and clears every one
 * of them in unbind.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class LoanDebitPanel_ViewBinding implements Unbinder {
    private LoanDebitPanel target;

    @UiThread
    public LoanDebitPanel_ViewBinding(LoanDebitPanel target) {
        // Searches the panel's own view tree, where the panel's constructor inflated its layout.
        this(target, target);
    }

    @UiThread
    public LoanDebitPanel_ViewBinding(LoanDebitPanel target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view that is not a PureRowTextView, throws
        // at bind time with the field named in the message.
        target.xybhCtv = Utils.findRequiredViewAsType(source, R.id.xybhCtv, "field 'xybhCtv'", PureRowTextView.class);
        target.statusCtv = Utils.findRequiredViewAsType(source, R.id.statusCtv, "field 'statusCtv'", PureRowTextView.class);
        target.hkrCtv = Utils.findRequiredViewAsType(source, R.id.hkrCtv, "field 'hkrCtv'", PureRowTextView.class);
        target.hdzhCtv = Utils.findRequiredViewAsType(source, R.id.hdzhCtv, "field 'hdzhCtv'", PureRowTextView.class);
        target.kssjCtv = Utils.findRequiredViewAsType(source, R.id.kssjCtv, "field 'kssjCtv'", PureRowTextView.class);
        target.jssjCtv = Utils.findRequiredViewAsType(source, R.id.jssjCtv, "field 'jssjCtv'", PureRowTextView.class);
        target.dkrCtv = Utils.findRequiredViewAsType(source, R.id.dkrCtv, "field 'dkrCtv'", PureRowTextView.class);
        target.hdbxCtv = Utils.findRequiredViewAsType(source, R.id.hdbxCtv, "field 'hdbxCtv'", PureRowTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanDebitPanel target = this.target;
        // Unbinding twice throws. The target reference is cleared before the fields, so a repeat
        // call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the panel's rows are null, so a later setValue call on the panel would throw
        // a NullPointerException.
        target.xybhCtv = null;
        target.statusCtv = null;
        target.hkrCtv = null;
        target.hdzhCtv = null;
        target.kssjCtv = null;
        target.jssjCtv = null;
        target.dkrCtv = null;
        target.hdbxCtv = null;
    }
}
