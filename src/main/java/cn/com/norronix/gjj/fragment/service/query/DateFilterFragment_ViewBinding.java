/*
 * Connects DateFilterFragment's two date fields and attaches debounced click listeners for its six
 * clickable views. The listeners cover the two fields, the three preset buttons and the confirm
 * button. Each clicked view is kept in its own field so that unbind can detach every listener and
 * clear the references, and unbind may run only once.
 */
package cn.com.norronix.gjj.fragment.service.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.InputEditText;
import cn.com.norronix.zkgjj.R;

public class DateFilterFragment_ViewBinding implements Unbinder {
  private DateFilterFragment target;

  /**
   * Each of these fields holds one clicked view, so that unbind can remove its listener later.
   */
  private View view2131296741;

  private View view2131296414;

  private View view2131296774;

  private View view2131296775;

  private View view2131296776;

  private View view2131296353;

  @UiThread
  public DateFilterFragment_ViewBinding(final DateFilterFragment target, View source) {
    this.target = target;

    View view;
    // The start field is both a bound field and a click source; the description names both for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.startTimeEt, "field 'startTimeEt' and method 'onStartClick'");
    target.startTimeEt = Utils.castView(view, R.id.startTimeEt, "field 'startTimeEt'", InputEditText.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    // The end field is bound the same way as the start field and triggers onEndClick.
    view = Utils.findRequiredView(source, R.id.endTimeEt, "field 'endTimeEt' and method 'onEndClick'");
    target.endTimeEt = Utils.castView(view, R.id.endTimeEt, "field 'endTimeEt'", InputEditText.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
    // The three preset buttons share onTimeClick and pass the clicked view p0, so the method can
    // branch on its id. They are looked up but not kept as fields.
    view = Utils.findRequiredView(source, R.id.time1Tv, "method 'onTimeClick'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time2Tv, "method 'onTimeClick'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time3Tv, "method 'onTimeClick'");
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    // Confirm is also debounced, so a quick double tap cannot send the result twice.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateFilterFragment target = this.target;
    // The null check on target makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeEt = null;
    target.endTimeEt = null;

    // Listeners are detached before each reference is dropped, so none of these views keeps a
    // listener that points back to the fragment.
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
