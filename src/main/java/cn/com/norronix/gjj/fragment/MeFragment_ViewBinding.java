/*
 * Connects MeFragment's annotated fields and click methods to the views of its inflated layout,
 * and undoes this in unbind. The constructor finds each view by id, failing if a required one is
 * missing, and stores it in the matching fragment field. Each clickable view gets a debouncing
 * listener that calls the fragment's handler, and is also kept in a private field here so unbind
 * can detach that listener later. The avatar and the info row share the onInfoClick handler.
 */
package cn.com.norronix.gjj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;

import cn.com.norronix.zkgjj.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each of these fields holds one view that received a click listener, including the three rows
   * that have no fragment field.
   */
  private View view2131296464;

  private View view2131296546;

  private View view2131296545;

  private View view2131296498;

  private View view2131296625;

  private View view2131296456;

  private View view2131296432;

  private View view2131296262;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // topPanel is only bound as a field; it has no click handler, so no view field is kept for it
    // here.
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", RelativeLayout.class);
    // findRequiredView throws if the id is absent; the message names both the field and the method
    // that depend on this view.
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.headIv, "field 'headIv' and method 'onInfoClick'");
    // castView checks that the found view is an ImageView before it is assigned to the fragment.
    target.headIv = Utils.castView(view, cn.com.norronix.zkgjj.R.id.headIv, "field 'headIv'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.loginTv, "field 'loginTv' and method 'onLoginClick'");
    target.loginTv = Utils.castView(view, cn.com.norronix.zkgjj.R.id.loginTv, "field 'loginTv'", TextView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, cn.com.norronix.zkgjj.R.id.nameTv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.loginOutTv, "field 'loginOutTv' and method 'onLoginOutClick'");
    target.loginOutTv = Utils.castView(view, cn.com.norronix.zkgjj.R.id.loginOutTv, "field 'loginOutTv'", TextView.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOutClick();
      }
    });
    // infoCtv gets its own listener, which calls the same onInfoClick as the avatar, so both open
    // the same screen.
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.infoCtv, "field 'infoCtv' and method 'onInfoClick'");
    target.infoCtv = Utils.castView(view, cn.com.norronix.zkgjj.R.id.infoCtv, "field 'infoCtv'", PureRowTextView.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.phoneRelationCtv, "field 'phoneRelationCtv' and method 'onPhoneRelationClick'");
    target.phoneRelationCtv = Utils.castView(view, cn.com.norronix.zkgjj.R.id.phoneRelationCtv, "field 'phoneRelationCtv'", PureRowTextView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneRelationClick();
      }
    });
    // gjjCtv, feedbackCtv and aboutUsCtv have no fragment field; each view is looked up only to
    // attach its click handler.
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.gjjCtv, "method 'onGjjClick'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGjjClick();
      }
    });
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.feedbackCtv, "method 'onFeedback'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onFeedback is package-private in the fragment; this class can call it because it is in
        // the same package.
        target.onFeedback();
      }
    });
    view = Utils.findRequiredView(source, cn.com.norronix.zkgjj.R.id.aboutUsCtv, "method 'onAboutUsClick'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutUsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field so the fragment keeps no reference to views that are no longer in
    // use.
    target.topPanel = null;
    target.headIv = null;
    target.loginTv = null;
    target.nameTv = null;
    target.loginOutTv = null;
    target.infoCtv = null;
    target.phoneRelationCtv = null;

    // Removing each listener drops that listener's reference to the fragment.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
  }
}
