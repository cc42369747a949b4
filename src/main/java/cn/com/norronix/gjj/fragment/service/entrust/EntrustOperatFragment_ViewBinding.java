/*
 * Looks up each annotated view of EntrustOperatFragment by id in the inflated layout and assigns
 * it to the fragment's fields. It also attaches debounced click listeners that forward to
 * onTqhkClick and onSubmitClick. unbind() reverses this: it nulls the fragment's view fields and
 * detaches both listeners. It may run only once per binding.
 */
package cn.com.norronix.gjj.fragment.service.entrust;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class EntrustOperatFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); null afterwards means the bindings are already gone.
     */
    private EntrustOperatFragment target;

    /**
     * Kept only so unbind() can remove the click listener it set.
     */
    private View hdfsClickView;

    private View submitClickView;

    @UiThread
    public EntrustOperatFragment_ViewBinding(final EntrustOperatFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is absent or the view has a
        // different type.
        target.dkzhRtv = Utils.findRequiredViewAsType(source, R.id.dkzhRtv, "field 'dkzhRtv'", PureRowTextView.class);
        target.dkyeRtv = Utils.findRequiredViewAsType(source, R.id.dkyeRtv, "field 'dkyeRtv'", PureRowTextView.class);
        target.syqsRtv = Utils.findRequiredViewAsType(source, R.id.syqsRtv, "field 'syqsRtv'", PureRowTextView.class);
        target.dqrqRtv = Utils.findRequiredViewAsType(source, R.id.dqrqRtv, "field 'dqrqRtv'", PureRowTextView.class);
        target.qhkeRtv = Utils.findRequiredViewAsType(source, R.id.qhkeRtv, "field 'qhkeRtv'", PureRowTextView.class);
        target.sqrxmRtv = Utils.findRequiredViewAsType(source, R.id.sqrxmRtv, "field 'sqrxmRtv'", PureRowTextView.class);
        target.sqrhmRtv = Utils.findRequiredViewAsType(source, R.id.sqrhmRtv, "field 'sqrhmRtv'", PureRowTextView.class);
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.hdfsRtv, "field 'hdfsRtv' and method 'onTqhkClick'");
        target.hdfsRtv = Utils.castView(view, R.id.hdfsRtv, "field 'hdfsRtv'", PureRowTextView.class);
        hdfsClickView = view;
        // The debouncing listener drops rapid repeat taps, so one tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTqhkClick();
            }
        });
        target.zdzhEt = Utils.findRequiredViewAsType(source, R.id.zdzhEt, "field 'zdzhEt'", InputEditText.class);
        target.cdzhEt = Utils.findRequiredViewAsType(source, R.id.cdzhEt, "field 'cdzhEt'", InputEditText.class);
        // The same lookup-then-cast pattern is used for the submit button, since it is both a
        // field and a click source.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        target.materialRv = Utils.findRequiredViewAsType(source, R.id.materialRv, "field 'materialRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntrustOperatFragment target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a re-entrant call also hits the guard.
        this.target = null;

        target.dkzhRtv = null;
        target.dkyeRtv = null;
        target.syqsRtv = null;
        target.dqrqRtv = null;
        target.qhkeRtv = null;
        target.sqrxmRtv = null;
        target.sqrhmRtv = null;
        target.hdfsRtv = null;
        target.zdzhEt = null;
        target.cdzhEt = null;
        target.submitBtn = null;
        target.materialRv = null;

        // Detaching the listeners drops their reference to the fragment along with the views.
        hdfsClickView.setOnClickListener(null);
        hdfsClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
