/*
 * Base activity that gives presenters their view contract: it owns one lazily created progress
 * dialog, resolves resources and dismisses the dialog on destroy. Every showProgress variant
 * funnels into showProgress(boolean, String), which first moves to the main thread. A cancelable
 * flag set through setProgressCancelable holds until the dialog is next hidden, when it resets to
 * true.
 */
package cn.dalnedex.android.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;

import cn.dalnedex.android.library.presenter.IBaseView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity implements IBaseView {
    private ProgressDialog progressDialog;
    private boolean progressCancelable = true;

    /**
     * Shows (show true) or hides the progress dialog; callable from any thread.
     */
    public void showProgress(boolean show, String message) {
        // A call from a background thread reposts itself to the UI thread, because dialogs may
        // only be touched there, and then returns at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showProgress(show, message));
            return;
        }
        if (show) {
            // A show request that arrives while the activity is finishing is dropped rather than
            // attaching a window to a closing activity.
            if (isFinishing()) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(message);
            // Reapplied on every show, so a flag set with setProgressCancelable before the dialog
            // exists still takes effect.
            progressDialog.setCancelable(progressCancelable);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            // Hiding resets the flag, so a lock set for one request does not carry over to the
            // next dialog.
            progressCancelable = true;
        }
    }

    @Override
    public void showProgress(boolean show) {
        showProgress(show, "请稍候...");
    }

    @Override
    public void showProgress(String message) {
        showProgress(true, message);
    }

    @Override
    public void setProgressCancelable(boolean cancelable) {
        progressCancelable = cancelable;
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    @Override
    public Activity context() {
        return this;
    }

    @Override
    public String string(@StringRes int id) {
        return getString(id);
    }

    @Override
    public String[] array(@ArrayRes int id) {
        return getResources().getStringArray(id);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
