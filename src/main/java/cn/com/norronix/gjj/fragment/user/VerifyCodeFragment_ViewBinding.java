/*
 * Binds a VerifyCodeFragment to the views of its layout through Butter Knife. The constructor
 * looks up each view under source by ID and stores it in the fragment's fields. It also hooks the
 * three clickable views to fragment methods. unbind undoes this by nulling those fields and
 * removing the click listeners. It is meant to be called once after the constructor, and a second
 * call throws.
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

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on, after the fragment's
   * own field has been nulled.
   */
  private View submitBtnView;

  private View getVerifyCodeTvView;

  private View facePageTvView;

  @UiThread
  public VerifyCodeFragment_ViewBinding(final VerifyCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing under source or the view is not of the
    // given type, so a layout lacking any of these views fails here.
    target.idcardEt = Utils.findRequiredViewAsType(source, R.id.idcardEt, "field 'idcardEt'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verifyCodeEt, "field 'verifyCodeEt'", InputEditText.class);
    // This view is both a VerifyCodeView field and a click target, so it is looked up as a plain
    // View first and then cast.
    view = Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv' and method 'getVerifyCodeClick'");
    target.getVerifyCodeTv = Utils.castView(view, R.id.getVerifyCodeTv, "field 'getVerifyCodeTv'", VerifyCodeView.class);
    getVerifyCodeTvView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap reaches getVerifyCodeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facePageTv, "field 'facePageTv' and method 'onFacePageClick'");
    target.facePageTv = Utils.castView(view, R.id.facePageTv, "field 'facePageTv'", TextView.class);
    facePageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other two handlers, onFacePageClick receives the clicked view.
        target.onFacePageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    // Views already bound to single fields are also grouped. ID card and name go in infoViews;
    // phone, code field and code button go in phoneViews.
    target.infoViews = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.idcardEt, "field 'infoViews'"), 
        Utils.findRequiredView(source, R.id.nameEt, "field 'infoViews'"));
    target.phoneViews = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.phoneEt, "field 'phoneViews'"), 
        Utils.findRequiredView(source, R.id.verifyCodeEt, "field 'phoneViews'"), 
        Utils.findRequiredView(source, R.id.getVerifyCodeTv, "field 'phoneViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeFragment target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idcardEt = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.verifyCodeEt = null;
    target.getVerifyCodeTv = null;
    target.facePageTv = null;
    target.submitBtn = null;
    target.infoViews = null;
    target.phoneViews = null;

    // Listeners are removed through the saved views because the fragment's own fields were already
    // nulled above.
    getVerifyCodeTvView.setOnClickListener(null);
    getVerifyCodeTvView = null;
    facePageTvView.setOnClickListener(null);
    facePageTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
