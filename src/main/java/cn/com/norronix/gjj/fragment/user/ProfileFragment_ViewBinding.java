/*
 * Connects ProfileFragment to its inflated layout. The constructor looks up each required view in
 * source, stores avatarTv and two PureRowTextView arrays on the fragment, and attaches debounced
 * click listeners that forward to the fragment's handlers. Each view given a listener is also kept
 * in a private field so that unbind can detach it later. unbind may be called at most once, and
 * afterwards the fragment's bound fields are null.
 */
package cn.com.norronix.gjj.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.zkgjj.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views and callbacks; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private ProfileFragment target;

  /**
   * This field and the ten below keep each view that was given a click listener, so unbind can
   * clear exactly those listeners without searching the layout again.
   */
  private View avatarTvView;

  private View maritalCtvView;

  private View poxmCtvView;

  private View pozjhmCtvView;

  private View pozjlxCtvView;

  private View jobCtvView;

  private View jobLevelCtvView;

  private View educationCtvView;

  private View telephoneCtvView;

  private View houseAddressCtvView;

  private View houseIncomeCtvView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception built from the description string when the id is absent
    // from source, so a layout without avatarTv stops binding here rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.avatarTv, "field 'avatarTv' and method 'onAvatarClick'");
    // The same avatarTv view is cast to TextView for the field and is also given the click
    // listener below.
    target.avatarTv = Utils.castView(view, R.id.avatarTv, "field 'avatarTv'", TextView.class);
    avatarTvView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled its
    // next message, so rapid repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // maritalCtv is bound here only for its click; the same view is looked up again for the
    // textViews array below, so one PureRowTextView serves both roles.
    view = Utils.findRequiredView(source, R.id.maritalCtv, "method 'onMaritalClick'");
    maritalCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaritalClick();
      }
    });
    // The three po rows get listeners in the order poxm, pozjhm, pozjlx, which differs from their
    // order in poxxViews.
    view = Utils.findRequiredView(source, R.id.poxmCtv, "method 'onPoxxClick'");
    poxmCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoxxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pozjhmCtv, "method 'onPozjhmClick'");
    pozjhmCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPozjhmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pozjlxCtv, "method 'onPozjlxClick'");
    pozjlxCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPozjlxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jobCtv, "method 'onJobClick'");
    jobCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJobClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jobLevelCtv, "method 'onJobLevelClick'");
    jobLevelCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJobLevelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.educationCtv, "method 'onEducationClick'");
    educationCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEducationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.telephoneCtv, "method 'onTelephoneClick'");
    telephoneCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelephoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.houseAddressCtv, "method 'onHouseAddressClick'");
    houseAddressCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.houseIncomeCtv, "method 'onHouseIncome'");
    houseIncomeCtvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseIncome();
      }
    });
    // Array positions follow argument order: index 0 is nameCtv, 1 idCardCtv, 2 sexCtv, 3
    // maritalCtv, and so on up to 9 houseIncomeCtv, and code that indexes textViews depends on
    // this. Each lookup also fails if the view is missing or is not a PureRowTextView.
    target.textViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.nameCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.idCardCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.sexCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.maritalCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.jobCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.jobLevelCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.educationCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.telephoneCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.houseAddressCtv, "field 'textViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.houseIncomeCtv, "field 'textViews'", PureRowTextView.class));
    // poxxViews holds poxmCtv at 0, pozjlxCtv at 1 and pozjhmCtv at 2, so index 2 is the pozjhm
    // row even though pozjhm was bound before pozjlx above.
    target.poxxViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.poxmCtv, "field 'poxxViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.pozjlxCtv, "field 'poxxViews'", PureRowTextView.class), Utils.findRequiredViewAsType(source, R.id.pozjhmCtv, "field 'poxxViews'", PureRowTextView.class));
  }

  /**
   * Clears target before anything else, so a repeated call throws instead of touching fields that
   * are already null; CallSuper requires overriding subclasses to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarTv = null;
    target.textViews = null;
    target.poxxViews = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so these
    // views no longer keep it reachable; each field is nulled right after its listener is cleared.
    avatarTvView.setOnClickListener(null);
    avatarTvView = null;
    maritalCtvView.setOnClickListener(null);
    maritalCtvView = null;
    poxmCtvView.setOnClickListener(null);
    poxmCtvView = null;
    pozjhmCtvView.setOnClickListener(null);
    pozjhmCtvView = null;
    pozjlxCtvView.setOnClickListener(null);
    pozjlxCtvView = null;
    jobCtvView.setOnClickListener(null);
    jobCtvView = null;
    jobLevelCtvView.setOnClickListener(null);
    jobLevelCtvView = null;
    educationCtvView.setOnClickListener(null);
    educationCtvView = null;
    telephoneCtvView.setOnClickListener(null);
    telephoneCtvView = null;
    houseAddressCtvView.setOnClickListener(null);
    houseAddressCtvView = null;
    houseIncomeCtvView.setOnClickListener(null);
    houseIncomeCtvView = null;
  }
}
