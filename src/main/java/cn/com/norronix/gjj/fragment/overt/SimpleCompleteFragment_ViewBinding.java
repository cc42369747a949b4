/*
 * Wires the submitBtn view of a SimpleCompleteFragment to its onSubmitClick method through a
 * debouncing click listener, and unbind removes that listener and may be called only once.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class SimpleCompleteFragment_ViewBinding implements Unbinder {
    private SimpleCompleteFragment target;

    private View viewSubmitBtn;

    @UiThread
    public SimpleCompleteFragment_ViewBinding(final SimpleCompleteFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        viewSubmitBtn = view;
        // DebouncingOnClickListener drops clicks that arrive right after another click, so a quick
        // double tap runs onSubmitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, and the exception makes a second call fail
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
