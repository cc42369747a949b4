/*
 * Binds VerifyCodeLayout's views and click handlers from a view tree through ButterKnife's
 * Unbinder, and clears them again on unbind. The constructor looks up each required view by id,
 * stores it in the target's fields and arrays, and attaches debounced click listeners that call
 * the target's handler methods. The two clickable views are also kept in this binding so unbind
 * can detach their listeners. unbind must be called at most once, after which the target holds no
 * view references.
 */
package cn.com.norronix.gjj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.common.view.VerifyCodeView;
import cn.com.norronix.zkgjj.R;

public class VerifyCodeLayout_ViewBinding implements Unbinder {
    private VerifyCodeLayout target;

    private View view2131296430;

    private View view2131296453;

    @UiThread
    public VerifyCodeLayout_ViewBinding(VerifyCodeLayout target) {
        // Uses the layout itself as the root to search, so all ids must be inside
        // VerifyCodeLayout's own view tree.
        this(target, target);
    }

    @UiThread
    public VerifyCodeLayout_ViewBinding(final VerifyCodeLayout target, View source) {
        this.target = target;


        target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcardEt, "field 'idcardEt'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", TextView.class);
        target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", InputEditText.class);
        // One lookup serves both the field and the click handler; the view is kept in
        // view2131296453 so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv' and method 'getVerifyCodeClick'");
        target.getVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv'", VerifyCodeView.class);
        view2131296453 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, so getVerifyCodeClick runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerifyCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.facePageTv, "field 'facePageTv' and method 'onFacePageClick'");
        target.facePageTv = Utils.castView(view, R.id.facePageTv, "field 'facePageTv'", TextView.class);
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFacePageClick(v);
            }
        });


        // The arrays reuse the same ids as the single fields, so infoViews holds the id-card and
        // name views and phoneViews holds phone, code input and the get-code button.
        target.infoViews = Utils.arrayOf(Utils.findRequiredView(source, R.id.idcardEt, "field 'infoViews'"), Utils.findRequiredView(source, R.id.nameEt, "field 'infoViews'"));

        target.phoneViews = Utils.arrayOf(Utils.findRequiredView(source, R.id.phoneEt, "field 'phoneViews'"), Utils.findRequiredView(source, R.id.verifyCodeEt, "field 'phoneViews'"), Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'phoneViews'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeLayout target = this.target;
        // A second unbind throws instead of silently succeeding, because target was nulled by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.idcardEt = null;
        target.nameEt = null;
        target.phoneEt = null;
        target.verifyCodeEt = null;
        target.getVerifyCodeTv = null;
        target.facePageTv = null;

        target.infoViews = null;
        target.phoneViews = null;

        // Listeners are removed so the views no longer reference the anonymous classes that
        // capture the target.
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;

    }
}
