/*
 * Wires AboutUsFragment's name label and telephone row to its fields. It also attaches debounced
 * click handlers that call onTelephoneClick and onServiceHallClick. The clicked views are kept in
 * fields of their own so that unbind can remove the listeners. unbind also nulls the fragment's
 * fields and may run only once.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  /**
   * Kept so that unbind can detach the listener even after the fragment's telephoneCtv field is
   * nulled.
   */
  private View telephoneCtvView;

  /**
   * The service hall row is looked up only for its click, and the fragment has no field for it.
   */
  private View serviceHallCtvView;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    View view;
    // The view is found once as a plain View and then cast, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.telephoneCtv, "field 'telephoneCtv' and method 'onTelephoneClick'");
    target.telephoneCtv = Utils.castView(view, R.id.telephoneCtv, "field 'telephoneCtv'", PureRowTextView.class);
    telephoneCtvView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap dials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelephoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceHallCtv, "method 'onServiceHallClick'");
    serviceHallCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceHallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the check above instead of
    // touching nulled views.
    this.target = null;

    target.nameTv = null;
    target.telephoneCtv = null;

    // Listeners are detached so the rows no longer call back into a fragment whose bindings are
    // gone.
    telephoneCtvView.setOnClickListener(null);
    telephoneCtvView = null;
    serviceHallCtvView.setOnClickListener(null);
    serviceHallCtvView = null;
  }
}
