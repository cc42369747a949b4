package cn.com.norronix.gjj.fragment.service.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.gjj.widget.VerifyCodeLayout;
import cn.com.norronix.zkgjj.R;

/**
 * Binds the retirement extract fragment's views and click handlers. It keeps the clickable views
 * so unbind() can detach their listeners.
 */
public class ExtractRetirementFragment_ViewBinding implements Unbinder {
  private ExtractRetirementFragment target;

  private View bankNameEtView;

  private View bankLhhEtView;

  private View submitBtnView;

  /**
   * A required lookup fails at once if the layout lacks an id. Unlike the provident-fund binding,
   * submitBtn is cast to Button here.
   */
  @UiThread
  public ExtractRetirementFragment_ViewBinding(final ExtractRetirementFragment target,
      View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameEt'", TextView.class);
    target.idcardTv = Utils.findRequiredViewAsType(source, R.id.idcardTv, "field 'idcardTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.accountTv, "field 'accountTv'", TextView.class);
    target.extractTv = Utils.findRequiredViewAsType(source, R.id.extractTv, "field 'extractTv'", EditText.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.bankEt, "field 'bankEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankNameEt, "field 'bankNameEt' and method 'onBankClick'");
    target.bankNameEt = Utils.castView(view, R.id.bankNameEt, "field 'bankNameEt'", TextView.class);
    bankNameEtView = view;
    // Debouncing collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bankLhhEt, "field 'bankLhhEt' and method 'onBackLhhClick'");
    target.bankLhhEt = Utils.castView(view, R.id.bankLhhEt, "field 'bankLhhEt'", TextView.class);
    bankLhhEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackLhhClick();
      }
    });
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verifyCodeLayout, "field 'verifyCodeLayout'", VerifyCodeLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * This can be called only once. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtractRetirementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.idcardTv = null;
    target.accountTv = null;
    target.extractTv = null;
    target.bankEt = null;
    target.bankNameEt = null;
    target.bankLhhEt = null;
    target.verifyCodeLayout = null;
    target.submitBtn = null;

    // Clearing the listeners drops the captured fragment reference from each clickable view.
    bankNameEtView.setOnClickListener(null);
    bankNameEtView = null;
    bankLhhEtView.setOnClickListener(null);
    bankLhhEtView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
