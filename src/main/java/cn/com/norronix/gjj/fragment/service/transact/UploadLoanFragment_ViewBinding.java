/*
 * Binds the loan-upload fragment's views after its layout is inflated, and must run on the UI
 * thread. It finds five picture image views, four picture text views and a submit button, and
 * gives each a debounced click listener that calls the matching handler on the fragment. It also
 * fills the fragment's pictureIvs array with the five image views. unbind reverses all of this and
 * may run only once.
 */
package cn.com.norronix.gjj.fragment.service.transact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class UploadLoanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind uses null here to tell that the bindings were already
   * cleared.
   */
  private UploadLoanFragment target;

  /**
   * Views that carry listeners are kept here, and not on the fragment, so that unbind can detach
   * those listeners.
   */
  private View picture1IvView;

  private View picture1TvView;

  private View picture2IvView;

  private View picture2TvView;

  private View picture3IvView;

  private View picture3TvView;

  private View picture4IvView;

  private View picture4TvView;

  private View picture5IvView;

  private View submitBtnView;

  @UiThread
  public UploadLoanFragment_ViewBinding(final UploadLoanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.picture1Iv, "method 'onPicture1Click'");
    picture1IvView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its shared enabled flag
    // is reset on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture1Click();
      }
    });
    // The text view for picture 1 calls the same handler as its image, so a tap on either one does
    // the same thing; pictures 2 to 4 are wired the same way.
    view = Utils.findRequiredView(source, R.id.picture1Tv, "method 'onPicture1Click'");
    picture1TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture2Iv, "method 'onPicture2Click'");
    picture2IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture2Tv, "method 'onPicture2Click'");
    picture2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture3Iv, "method 'onPicture3Click'");
    picture3IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture3Tv, "method 'onPicture3Click'");
    picture3TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture4Iv, "method 'onPicture4Click'");
    picture4IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.picture4Tv, "method 'onPicture4Click'");
    picture4TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture4Click();
      }
    });
    // Picture 5 has only an image view; no text view is bound for it.
    view = Utils.findRequiredView(source, R.id.picture5Iv, "method 'onPicture5Click'");
    picture5IvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicture5Click();
      }
    });
    // The submit button is bound only for its click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onSubmitClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // The array follows the ids in order, so pictureIvs[0] is picture1Iv and pictureIvs[4] is
    // picture5Iv. These are the same views that got listeners above, now found a second time and
    // typed as ImageView; the lookup throws if one of them is not an ImageView.
    target.pictureIvs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.picture1Iv, "field 'pictureIvs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.picture2Iv, "field 'pictureIvs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.picture3Iv, "field 'pictureIvs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.picture4Iv, "field 'pictureIvs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.picture5Iv, "field 'pictureIvs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the fragment's field can still be cleared after this.target is set
    // to null.
    UploadLoanFragment target = this.target;
    // A second call to unbind fails here and does nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // pictureIvs is the only field this binding writes on the fragment, so it is the only fragment
    // field it clears.
    target.pictureIvs = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before this
    // binding lets go of the view.
    picture1IvView.setOnClickListener(null);
    picture1IvView = null;
    picture1TvView.setOnClickListener(null);
    picture1TvView = null;
    picture2IvView.setOnClickListener(null);
    picture2IvView = null;
    picture2TvView.setOnClickListener(null);
    picture2TvView = null;
    picture3IvView.setOnClickListener(null);
    picture3IvView = null;
    picture3TvView.setOnClickListener(null);
    picture3TvView = null;
    picture4IvView.setOnClickListener(null);
    picture4IvView = null;
    picture4TvView.setOnClickListener(null);
    picture4TvView = null;
    picture5IvView.setOnClickListener(null);
    picture5IvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
