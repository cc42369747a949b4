/*
 * Wires FilePreviewActivity's views: it fills nameTv and routes clicks on openBtn to onOpenClick.
 * unbind clears both again.
 */
package cn.com.norronix.gjj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

public class FilePreviewActivity_ViewBinding implements Unbinder {
  private FilePreviewActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131296606;

  @UiThread
  public FilePreviewActivity_ViewBinding(FilePreviewActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePreviewActivity_ViewBinding(final FilePreviewActivity target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.openBtn, "method 'onOpenClick'");
    view2131296606 = view;
    // The debouncing listener ignores taps that follow too quickly, so one press starts one
    // download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePreviewActivity target = this.target;
    // A second unbind call throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
