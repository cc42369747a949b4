/*
 * Connects a BeforeRepayFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and routes clicks on the tqhkRtv row and the
 * submit button to the fragment's handlers. unbind reverses this by nulling every view field and
 * detaching both click listeners, so the fragment keeps no views after its layout is gone. The
 * constructor must run before unbind, and unbind may run only once because a second call throws.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.widget.VerifyCodeLayout;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.widget.MultipleStatusView;

/**
 * Keeps the fragment and the two clickable views so that unbind can detach their listeners. The
 * other views need no entry here, because nulling the fragment's fields is enough for them.
 */
public class BeforeRepayFragment_ViewBinding implements Unbinder {
  private BeforeRepayFragment target;

  /**
   * Kept only so unbind can clear the listener set on this view. The fragment's own tqhkRtv field
   * is nulled separately.
   */
  private View tqhkRtvView;
  private View submitBtnView;

  @UiThread
  public BeforeRepayFragment_ViewBinding(final BeforeRepayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class. A layout edit that drops or retypes a view therefore fails
    // here, at bind time.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.grzhRtv = Utils.findRequiredViewAsType(source, R.id.grzhRtv, "field 'grzhRtv'", PureRowTextView.class);
    target.zjhmRtv = Utils.findRequiredViewAsType(source, R.id.zjhmRtv, "field 'zjhmRtv'", PureRowTextView.class);
    target.hthRtv = Utils.findRequiredViewAsType(source, R.id.hthRtv, "field 'hthRtv'", PureRowTextView.class);
    target.skyhRtv = Utils.findRequiredViewAsType(source, R.id.skyhRtv, "field 'skyhRtv'", PureRowTextView.class);
    target.skzhRtv = Utils.findRequiredViewAsType(source, R.id.skzhRtv, "field 'skzhRtv'", PureRowTextView.class);
    target.fkhmRtv = Utils.findRequiredViewAsType(source, R.id.fkhmRtv, "field 'fkhmRtv'", PureRowTextView.class);
    target.fkyhRtv = Utils.findRequiredViewAsType(source, R.id.fkyhRtv, "field 'fkyhRtv'", PureRowTextView.class);
    target.fkzhRtv = Utils.findRequiredViewAsType(source, R.id.fkzhRtv, "field 'fkzhRtv'", PureRowTextView.class);
    target.jkjeRtv = Utils.findRequiredViewAsType(source, R.id.jkjeRtv, "field 'jkjeRtv'", PureRowTextView.class);
    target.jkqsRtv = Utils.findRequiredViewAsType(source, R.id.jkqsRtv, "field 'jkqsRtv'", PureRowTextView.class);
    target.yhqsRtv = Utils.findRequiredViewAsType(source, R.id.yhqsRtv, "field 'yhqsRtv'", PureRowTextView.class);
    target.yhbjRtv = Utils.findRequiredViewAsType(source, R.id.yhbjRtv, "field 'yhbjRtv'", PureRowTextView.class);
    target.whbjRtv = Utils.findRequiredViewAsType(source, R.id.whbjRtv, "field 'whbjRtv'", PureRowTextView.class);
    // Found as a plain View first because the view has two roles. The cast result fills the field,
    // and the same view gets the click listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tqhkRtv, "field 'tqhkRtv' and method 'onTqhkClick'");
    target.tqhkRtv = Utils.castView(view, R.id.tqhkRtv, "field 'tqhkRtv'", PureRowTextView.class);
    tqhkRtvView = view;
    // The debouncing listener drops a click that follows another before the next frame, so a
    // double tap calls onTqhkClick once. The listener captures target, which is why unbind must
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTqhkClick();
      }
    });
    target.shztRtv = Utils.findRequiredViewAsType(source, R.id.shztRtv, "field 'shztRtv'", PureRowTextView.class);
    target.shsmRtv = Utils.findRequiredViewAsType(source, R.id.shsmRtv, "field 'shsmRtv'", PureRowTextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmitClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.materialRv = Utils.findRequiredViewAsType(source, R.id.materialRv, "field 'materialRv'", RecyclerView.class);
    target.verifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.verifyCodeLayout, "field 'verifyCodeLayout'", VerifyCodeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforeRepayFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of resetting the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call hits the check above.
    this.target = null;

    target.multipleStatusView = null;
    target.grzhRtv = null;
    target.zjhmRtv = null;
    target.hthRtv = null;
    target.skyhRtv = null;
    target.skzhRtv = null;
    target.fkhmRtv = null;
    target.fkyhRtv = null;
    target.fkzhRtv = null;
    target.jkjeRtv = null;
    target.jkqsRtv = null;
    target.yhqsRtv = null;
    target.yhbjRtv = null;
    target.whbjRtv = null;
    target.tqhkRtv = null;
    target.shztRtv = null;
    target.shsmRtv = null;
    target.submitBtn = null;
    target.recyclerView = null;
    target.materialRv = null;
    target.verifyCodeLayout = null;

    // The anonymous listeners hold the fragment. Removing them means a view that outlives the
    // fragment no longer keeps it reachable.
    tqhkRtvView.setOnClickListener(null);
    tqhkRtvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
