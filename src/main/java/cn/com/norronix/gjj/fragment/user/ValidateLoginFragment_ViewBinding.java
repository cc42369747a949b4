/*
 * Binds the frag_validate_login views to ValidateLoginFragment's fields and wires the three
 * clickable ones to getVerifyCodeClick, onFacePageClick and onSubmitClick; unbind clears all of
 * it. The constructor must run before the fragment touches a bound field, and unbind may run only
 * once per binding.
 */
package cn.com.norronix.gjj.fragment.user;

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

public class ValidateLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private ValidateLoginFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131296453;

  private View view2131296430;

  private View view2131296752;

  @UiThread
  public ValidateLoginFragment_ViewBinding(final ValidateLoginFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type.
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", InputEditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", InputEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", InputEditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", InputEditText.class);
    // Looked up once because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv' and method 'getVerifyCodeClick'");
    target.getVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv'", VerifyCodeView.class);
    view2131296453 = view;
    // The debouncing listener ignores a further click until it re-enables itself, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facePageTv, "field 'facePageTv' and method 'onFacePageClick'");
    target.facePageTv = Utils.castView(view, R.id.facePageTv, "field 'facePageTv'", TextView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the handler can read and set its tag.
        target.onFacePageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // Order matches the @BindViews declaration, with the code input first and the countdown button
    // second.
    target.phoneViews = Utils.arrayOf(Utils.findRequiredView(source, R.id.verifyCodeEt, "field 'phoneViews'"), Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'phoneViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateLoginFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardEt = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.phoneTv = null;
    target.verifyCodeEt = null;
    target.getVerifyCodeTv = null;
    target.facePageTv = null;
    target.submitBtn = null;
    target.phoneViews = null;

    // Removing the listeners drops their references to the fragment.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
