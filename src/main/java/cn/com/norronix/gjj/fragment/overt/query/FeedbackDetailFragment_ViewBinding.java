/*
 * Binds the views of a FeedbackDetailFragment layout into the fragment's fields, sends clicks on
 * the evaluate button to onEvaluateClick, and loads a string array resource into the fragment. The
 * constructor does every lookup at once. It throws on the first id that is missing or whose view
 * has the wrong type. unbind undoes the binding by nulling the view fields and detaching the click
 * listener, and it may run only once.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class FeedbackDetailFragment_ViewBinding implements Unbinder {
  private FeedbackDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor sets.
   */
  private View evaluateBtn;

  @UiThread
  public FeedbackDetailFragment_ViewBinding(final FeedbackDetailFragment target, View source) {
    this.target = target;

    View view;
    target.numberRtv = Utils.findRequiredViewAsType(source, R.id.numberRtv, "field 'numberRtv'", PureRowTextView.class);
    target.nameRtv = Utils.findRequiredViewAsType(source, R.id.nameRtv, "field 'nameRtv'", PureRowTextView.class);
    target.idcardRtv = Utils.findRequiredViewAsType(source, R.id.idcardRtv, "field 'idcardRtv'", PureRowTextView.class);
    target.phoneRtv = Utils.findRequiredViewAsType(source, R.id.phoneRtv, "field 'phoneRtv'", PureRowTextView.class);
    target.typeRtv = Utils.findRequiredViewAsType(source, R.id.typeRtv, "field 'typeRtv'", PureRowTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.replyTv, "field 'replyTv'", TextView.class);
    target.evaluateRg = Utils.findRequiredViewAsType(source, R.id.evaluateRg, "field 'evaluateRg'", RadioGroup.class);
    target.fractionTv = Utils.findRequiredViewAsType(source, R.id.fractionTv, "field 'fractionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluateBtn, "method 'onEvaluateClick'");
    evaluateBtn = view;
    // The debouncing listener filters out quick repeat taps, so one fast double tap does not run
    // onEvaluateClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluateClick();
      }
    });
    // evaluateRg and evaluateBtn are looked up a second time here, so fractionViews holds the same
    // view instances as those fields, after evaluateTv and in that order.
    target.fractionViews = Utils.arrayOf(Utils.findRequiredView(source, R.id.evaluateTv, "field 'fractionViews'"), Utils.findRequiredView(source, R.id.evaluateRg, "field 'fractionViews'"), Utils.findRequiredView(source, R.id.evaluateBtn, "field 'fractionViews'"));
    // The array is resolved through the source view's Context, so it comes from that context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.fractionArray = res.getStringArray(R.array.feedback_fractionArray);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailFragment target = this.target;
    // target serves as the bound flag: the first unbind sets it to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as used even if a later line
    // throws.
    this.target = null;

    target.numberRtv = null;
    target.nameRtv = null;
    target.idcardRtv = null;
    target.phoneRtv = null;
    target.typeRtv = null;
    target.contentTv = null;
    target.replyTv = null;
    target.evaluateRg = null;
    target.fractionTv = null;
    target.fractionViews = null;

    evaluateBtn.setOnClickListener(null);
    evaluateBtn = null;
  }
}
