/*
 * Binds ScanActivity's mScannerView field to the ScannerView with id scannerView, searching under
 * the decor view by default; a missing or mistyped view fails at bind time. unbind nulls the field
 * and the stored target, and calling it again throws IllegalStateException.
 */
package cn.com.norronix.gjj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.norronix.zkgjj.R;

import com.mylhyl.zxing.scanner.ScannerView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.scannerView, "field 'mScannerView'", ScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScannerView = null;
  }
}
