/*
 * Sends clicks on SignLoanPanel's two buttons to its single onOneClick handler, passing the
 * clicked view so the handler can tell the buttons apart.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class SignLoanPanel_ViewBinding implements Unbinder {
    private SignLoanPanel target;

    /**
     * Both button views are kept so unbind can remove their listeners.
     */
    private View oneBtnView;

    private View doubleBtnView;

    @UiThread
    public SignLoanPanel_ViewBinding(SignLoanPanel target) {
        this(target, target);
    }

    @UiThread
    public SignLoanPanel_ViewBinding(final SignLoanPanel target, View source) {
        this.target = target;

        oneBtnView = Utils.findRequiredView(source, R.id.oneBtn, "method 'onOneClick'");
        // Each listener is debounced, so a rapid second tap is ignored and does not call sign
        // again.
        oneBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOneClick(v);
            }
        });
        doubleBtnView = Utils.findRequiredView(source, R.id.doubleBtn, "method 'onOneClick'");
        doubleBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOneClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The panel has no bound fields, so unbinding only clears the target and detaches the two
        // listeners.
        target = null;

        oneBtnView.setOnClickListener(null);
        oneBtnView = null;
        doubleBtnView.setOnClickListener(null);
        doubleBtnView = null;
    }
}
