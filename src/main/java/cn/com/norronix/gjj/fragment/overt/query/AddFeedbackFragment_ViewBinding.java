/*
 * Binds AddFeedbackFragment's five input fields from a source view. It routes taps on typeEt and
 * submitBtn to onTypeClick and onSubmitClick through debouncing listeners. The two clickable views
 * are kept so unbind can detach their listeners after nulling the fragment's fields, and unbind
 * throws if called a second time.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.zkgjj.R;

public class AddFeedbackFragment_ViewBinding implements Unbinder {
    private AddFeedbackFragment target;

    private View view2131296809;
    private View view2131296752;

    @UiThread
    public AddFeedbackFragment_ViewBinding(final AddFeedbackFragment target, View source) {
        this.target = target;

        View view;
        // typeEt is looked up once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.typeEt, "field 'typeEt' and method 'onTypeClick'");
        target.typeEt = Utils.castView(view, R.id.typeEt, "field 'typeEt'", EditText.class);
        view2131296809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeClick();
            }
        });
        // Each lookup fails with the quoted description if the id is missing or has another type.
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", InputEditText.class);
        target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcardEt, "field 'idcardEt'", InputEditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", InputEditText.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
        // submitBtn is wired only for clicks and is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
        view2131296752 = view;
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
        AddFeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.typeEt = null;
        target.nameEt = null;
        target.idcardEt = null;
        target.phoneEt = null;
        target.contentEt = null;

        // The anonymous listeners capture the fragment, so they are detached from the views here.
        view2131296809.setOnClickListener(null);
        view2131296809 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
    }
}
