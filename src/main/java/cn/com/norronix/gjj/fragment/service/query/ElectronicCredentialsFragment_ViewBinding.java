/*
 * Binds ElectronicCredentialsFragment's credentialsTv field to its view and sends clicks on it to
 * onCredentialsClick. unbind clears the field and the listener, and it throws if called a second
 * time.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class ElectronicCredentialsFragment_ViewBinding implements Unbinder {
  private ElectronicCredentialsFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after clearing
   * that field.
   */
  private View credentialsTvView;

  @UiThread
  public ElectronicCredentialsFragment_ViewBinding(final ElectronicCredentialsFragment target,
      View source) {
    this.target = target;

    View view;
    // A layout without credentialsTv fails here, with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.credentialsTv, "field 'credentialsTv' and method 'onCredentialsClick'");
    target.credentialsTv = Utils.castView(view, R.id.credentialsTv, "field 'credentialsTv'", TextView.class);
    credentialsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCredentialsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicCredentialsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.credentialsTv = null;

    credentialsTvView.setOnClickListener(null);
    credentialsTvView = null;
  }
}
