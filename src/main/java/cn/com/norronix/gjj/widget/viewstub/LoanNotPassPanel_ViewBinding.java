/*
 * Binds LoanNotPassPanel's title and reason views and sends clicks on the submit button to
 * onSubmitClick. unbind undoes both.
 */
package cn.com.norronix.gjj.widget.viewstub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class LoanNotPassPanel_ViewBinding implements Unbinder {
    private LoanNotPassPanel target;

    /**
     * Kept so unbind can detach the click listener from the same button it was set on.
     */
    private View submitBtnView;

    @UiThread
    public LoanNotPassPanel_ViewBinding(LoanNotPassPanel target) {
        this(target, target);
    }

    @UiThread
    public LoanNotPassPanel_ViewBinding(final LoanNotPassPanel target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
        submitBtnView = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
        // a quick double tap does not navigate twice.
        submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanNotPassPanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.reasonTv = null;

        // Removing the listener drops its reference to the panel, since the anonymous listener
        // holds on to target.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
