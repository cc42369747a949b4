/*
 * Connects DepositProofFragment to its inflated view. It looks up six views by id, stores the two
 * date fields into the fragment, and sends clicks on each view to the matching handler. unbind
 * undoes this by clearing the fields and listeners, and only one call is allowed.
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

public class DepositProofFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private DepositProofFragment target;

  /**
   * Each clickable view is held so unbind can detach its listener later.
   */
  private View startTimeEtView;
  private View endTimeEtView;
  private View time1TvView;
  private View time2TvView;
  private View time3TvView;
  private View confirmBtnView;

  @UiThread
  public DepositProofFragment_ViewBinding(final DepositProofFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.startTimeEt, "field 'startTimeEt' and method 'onStartClick'");
    target.startTimeEt = Utils.castView(view, R.id.startTimeEt, "field 'startTimeEt'", InputEditText.class);
    startTimeEtView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeEt, "field 'endTimeEt' and method 'onEndClick'");
    target.endTimeEt = Utils.castView(view, R.id.endTimeEt, "field 'endTimeEt'", InputEditText.class);
    endTimeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClick();
      }
    });
    // The three shortcut views share onTimeClick and pass the clicked view, which the handler
    // tells apart by id; they are not stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.time1Tv, "method 'onTimeClick'");
    time1TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time2Tv, "method 'onTimeClick'");
    time2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time3Tv, "method 'onTimeClick'");
    time3TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
    confirmBtnView = view;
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
    DepositProofFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeEt = null;
    target.endTimeEt = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    startTimeEtView.setOnClickListener(null);
    startTimeEtView = null;
    endTimeEtView.setOnClickListener(null);
    endTimeEtView = null;
    time1TvView.setOnClickListener(null);
    time1TvView = null;
    time2TvView.setOnClickListener(null);
    time2TvView = null;
    time3TvView.setOnClickListener(null);
    time3TvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
