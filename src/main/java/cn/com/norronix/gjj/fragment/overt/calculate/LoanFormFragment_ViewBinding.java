/*
 * Binds a LoanFormFragment to its layout. The constructor looks up each required view by id and
 * assigns it to the fragment's fields. It attaches debouncing click listeners that go to the three
 * picker handlers and to onSubmitClick and onAgainClick, and it fills the allViews and resultViews
 * arrays. The five clickable views are also kept here so unbind can detach their listeners. unbind
 * clears every field it set and may run only once.
 */
package cn.com.norronix.gjj.fragment.overt.calculate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.zkgjj.R;

public class LoanFormFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which throws IllegalStateException if it is
     * already null.
     */
    private LoanFormFragment target;

    private View viewFwtsEt;
    private View viewSfcjrEt;
    private View viewCjrbdjfEt;
    private View viewSubmitBtn;
    private View viewAgainBtn;

    @UiThread
    public LoanFormFragment_ViewBinding(final LoanFormFragment target, View source) {
        this.target = target;

        View view;
        target.zjhmEt = Utils.findRequiredViewAsType(source, R.id.zjhmEt, "field 'zjhmEt'", InputEditText.class);
        target.sflxjcEt = Utils.findRequiredViewAsType(source, R.id.sflxjcEt, "field 'sflxjcEt'", InputEditText.class);
        target.fwzjEt = Utils.findRequiredViewAsType(source, R.id.fwzjEt, "field 'fwzjEt'", InputEditText.class);
        // One lookup serves both the field and the listener: findRequiredView fails if the id is
        // absent, and castView then checks that the view is an InputEditText.
        view = Utils.findRequiredView(source, R.id.fwtsEt, "field 'fwtsEt' and method 'onFwtsClick'");
        target.fwtsEt = Utils.castView(view, R.id.fwtsEt, "field 'fwtsEt'", InputEditText.class);
        // Kept so unbind can remove this listener, and the same pattern repeats for sfcjrEt and
        // cjrbdjfEt.
        viewFwtsEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // castParam turns the clicked View into the TextView the handler declares, and
                // fails with a descriptive error if it is not one.
                target.onFwtsClick(
                        Utils.<TextView>castParam(clicked, "doClick", 0, "onFwtsClick", 0));
            }
        });
        target.fwqxEt = Utils.findRequiredViewAsType(source, R.id.fwqxEt, "field 'fwqxEt'", InputEditText.class);
        view = Utils.findRequiredView(source, R.id.sfcjrEt, "field 'sfcjrEt' and method 'onSfcjrClick'");
        target.sfcjrEt = Utils.castView(view, R.id.sfcjrEt, "field 'sfcjrEt'", InputEditText.class);
        viewSfcjrEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSfcjrClick(
                        Utils.<TextView>castParam(clicked, "doClick", 0, "onSfcjrClick", 0));
            }
        });
        target.cjrzjhmEt = Utils.findRequiredViewAsType(source, R.id.cjrzjhmEt, "field 'cjrzjhmEt'", InputEditText.class);
        view = Utils.findRequiredView(source, R.id.cjrbdjfEt, "field 'cjrbdjfEt' and method 'onCjrbdjfClick'");
        target.cjrbdjfEt = Utils.castView(view, R.id.cjrbdjfEt, "field 'cjrbdjfEt'", InputEditText.class);
        viewCjrbdjfEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCjrbdjfClick(
                        Utils.<TextView>castParam(clicked, "doClick", 0, "onCjrbdjfClick", 0));
            }
        });
        target.cjrjfjsEt = Utils.findRequiredViewAsType(source, R.id.cjrjfjsEt, "field 'cjrjfjsEt'", InputEditText.class);
        target.cjrzhyeEt = Utils.findRequiredViewAsType(source, R.id.cjrzhyeEt, "field 'cjrzhyeEt'", InputEditText.class);
        target.dkjeEt = Utils.findRequiredViewAsType(source, R.id.dkjeEt, "field 'dkjeEt'", InputEditText.class);
        target.dklxEt = Utils.findRequiredViewAsType(source, R.id.dklxEt, "field 'dklxEt'", InputEditText.class);
        target.yhkeEt = Utils.findRequiredViewAsType(source, R.id.yhkeEt, "field 'yhkeEt'", InputEditText.class);
        target.dkqxEt = Utils.findRequiredViewAsType(source, R.id.dkqxEt, "field 'dkqxEt'", InputEditText.class);
        // The buttons have no fields in the fragment, so only their views are kept, for unbind.
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.againBtn, "method 'onAgainClick'");
        viewAgainBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAgainClick();
            }
        });
        // Each element is looked up again by id, in the same order as the @BindViews list, so
        // index 0 is fwzjEt and index 6 is cjrzhyeEt. The entries are the same views already
        // assigned to the single fields.
        target.allViews = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, R.id.fwzjEt, "field 'allViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.fwtsEt, "field 'allViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.fwqxEt, "field 'allViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.sfcjrEt, "field 'allViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.cjrbdjfEt, "field 'allViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.cjrjfjsEt, "field 'allViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.cjrzhyeEt, "field 'allViews'", TextView.class));
        // Four result views, dkjeEt first and dkqxEt last, which are cleared at the start of each
        // submit.
        target.resultViews = Utils.arrayOf(Utils.<TextView>findRequiredViewAsType(source, R.id.dkjeEt, "field 'resultViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.dklxEt, "field 'resultViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.yhkeEt, "field 'resultViews'", TextView.class), Utils.<TextView>findRequiredViewAsType(source, R.id.dkqxEt, "field 'resultViews'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanFormFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's references lets the views be released with the layout. After
        // this, fragment code that touches them would hit null.
        target.zjhmEt = null;
        target.sflxjcEt = null;
        target.fwzjEt = null;
        target.fwtsEt = null;
        target.fwqxEt = null;
        target.sfcjrEt = null;
        target.cjrzjhmEt = null;
        target.cjrbdjfEt = null;
        target.cjrjfjsEt = null;
        target.cjrzhyeEt = null;
        target.dkjeEt = null;
        target.dklxEt = null;
        target.yhkeEt = null;
        target.dkqxEt = null;
        target.allViews = null;
        target.resultViews = null;

        // Listeners are detached so clicks after unbind no longer reach the fragment, and the view
        // fields are then dropped.
        viewFwtsEt.setOnClickListener(null);
        viewFwtsEt = null;
        viewSfcjrEt.setOnClickListener(null);
        viewSfcjrEt = null;
        viewCjrbdjfEt.setOnClickListener(null);
        viewCjrbdjfEt = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewAgainBtn.setOnClickListener(null);
        viewAgainBtn = null;
    }
}
