/*
 * Connects ExtractPropertyFragment to its layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches debouncing click listeners that call
 * onBankClick, onBackLhhClick and onSubmitClick. unbind reverses this: it nulls the fragment's
 * view fields and detaches the three listeners, so the views no longer reach the fragment.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.gjj.widget.VerifyCodeLayout;
import cn.com.norronix.zkgjj.R;

public class ExtractPropertyFragment_ViewBinding implements Unbinder {
  private ExtractPropertyFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296306;

  private View view2131296305;

  private View view2131296752;

  @UiThread
  public ExtractPropertyFragment_ViewBinding(final ExtractPropertyFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when a required view is not found.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameEt'", TextView.class);
    target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcardTv, "field 'idcardTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTv, "field 'accountTv'", TextView.class);
    target.allowExtractTv = Utils.findRequiredViewAsType(source, R.id.allowExtractTv, "field 'allowExtractTv'", TextView.class);
    target.extractTv = Utils.findRequiredViewAsType(source, R.id.extractTv, "field 'extractTv'", EditText.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.bankEt, "field 'bankEt'", EditText.class);
    // bankNameEt is both a bound field and a click target, so the view is fetched once, cast for
    // the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.bankNameEt, "field 'bankNameEt' and method 'onBankClick'");
    target.bankNameEt = Utils.castView(view, R.id.bankNameEt, "field 'bankNameEt'", TextView.class);
    view2131296306 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not open two pickers or start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bankLhhEt, "field 'bankLhhEt' and method 'onBackLhhClick'");
    target.bankLhhEt = Utils.castView(view, R.id.bankLhhEt, "field 'bankLhhEt'", TextView.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackLhhClick();
      }
    });
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verifyCodeLayout, "field 'verifyCodeLayout'", VerifyCodeLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * unbind may run only once. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtractPropertyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.idcardTv = null;
    target.accountTv = null;
    target.allowExtractTv = null;
    target.extractTv = null;
    target.bankEt = null;
    target.bankNameEt = null;
    target.bankLhhEt = null;
    target.verifyCodeLayout = null;
    target.submitBtn = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
