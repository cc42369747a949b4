/*
 * Binds the five EntrustResultFragment views by id and attaches a debounced click listener on
 * submitBtn that forwards to onSubmitClick. unbind() nulls those fields and detaches the listener,
 * and throws if called a second time.
 */
package cn.com.norronix.gjj.fragment.service.entrust;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class EntrustResultFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind() and used as the guard against a repeated unbind.
     */
    private EntrustResultFragment target;

    /**
     * Held only so the listener can be removed later.
     */
    private View submitClickView;

    @UiThread
    public EntrustResultFragment_ViewBinding(final EntrustResultFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the view is missing or has another
        // type.
        target.jgIv = Utils.findRequiredViewAsType(source, R.id.jgIv, "field 'jgIv'", ImageView.class);
        target.jgTv = Utils.findRequiredViewAsType(source, R.id.jgTv, "field 'jgTv'", TextView.class);
        target.msTv = Utils.findRequiredViewAsType(source, R.id.msTv, "field 'msTv'", TextView.class);
        target.jgsmLl = Utils.findRequiredViewAsType(source, R.id.jgsmLl, "field 'jgsmLl'", LinearLayout.class);
        target.jgsmTv = Utils.findRequiredViewAsType(source, R.id.jgsmTv, "field 'jgsmTv'", TextView.class);
        // The submit button has no field in the fragment, so it is bound only as a click source,
        // and the description names only the method.
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        submitClickView = view;
        // The debouncing listener ignores quick repeat taps, which keeps navigation from firing
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EntrustResultFragment target = this.target;
        // Guards against unbinding the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jgIv = null;
        target.jgTv = null;
        target.msTv = null;
        target.jgsmLl = null;
        target.jgsmTv = null;

        // Detaching the listener drops its reference to the fragment.
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
