/*
 * Binds RepayFormFragment's views from a source view and wires its click handlers, then undoes
 * both in unbind. The constructor looks up each required view by id and assigns it to the matching
 * fragment field. For hkfsEt, submitBtn and againBtn it also attaches a DebouncingOnClickListener
 * that forwards to onHkfsClick, onSubmitClick or onAgainClick. Those three views are kept so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package cn.com.norronix.gjj.fragment.overt.calculate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.zkgjj.R;

public class RepayFormFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private RepayFormFragment target;

    /**
     * These three fields hold the views that carry click listeners, kept only so unbind can remove
     * them.
     */
    private View view2131296468;
    private View view2131296752;
    private View view2131296292;

    @UiThread
    public RepayFormFragment_ViewBinding(final RepayFormFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is absent or has
        // another type, so a layout mismatch shows up here.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.dkjeEt = Utils.findRequiredViewAsType(source, cn.com.norronix.zkgjj.R.id.dkjeEt, "field 'dkjeEt'", InputEditText.class);
        target.fwtsEt = Utils.findRequiredViewAsType(source, cn.com.norronix.zkgjj.R.id.fwtsEt, "field 'fwtsEt'", InputEditText.class);
        target.dkqxEt = Utils.findRequiredViewAsType(source, cn.com.norronix.zkgjj.R.id.dkqxEt, "field 'dkqxEt'", InputEditText.class);
        // hkfsEt is both a bound field and a click source. It is looked up once, cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.hkfsEt, "field 'hkfsEt' and method 'onHkfsClick'");
        target.hkfsEt = Utils.castView(view, cn.com.norronix.zkgjj.R.id.hkfsEt, "field 'hkfsEt'", InputEditText.class);
        view2131296468 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHkfsClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, cn.com.norronix.zkgjj.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // submitBtn and againBtn are wired only for clicks and are not stored on the fragment.
        view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.submitBtn, "method 'onSubmitClick'");
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.againBtn, "method 'onAgainClick'");
        view2131296292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgainClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepayFormFragment target = this.target;
        // A second call to unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the views are cleared, so any later call trips the check above.
        this.target = null;

        target.scrollView = null;
        target.dkjeEt = null;
        target.fwtsEt = null;
        target.dkqxEt = null;
        target.hkfsEt = null;
        target.recyclerView = null;

        // The anonymous listeners capture the fragment, so they are removed from the views here.
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296292.setOnClickListener(null);
        view2131296292 = null;
    }
}
