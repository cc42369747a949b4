/*
 * Shows long toasts from any thread, moving the work to the main looper when needed.
 */
package cn.dalnedex.android.library.tool;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a long toast; callable from any thread.
     */
    public static void showLong(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.app(), text, Toast.LENGTH_LONG).show();
        } else {
            // Reposting the same call runs it again on the main thread, where it takes the first
            // branch.
            new Handler(Looper.getMainLooper()).post(() -> showLong(text));
        }
    }

    public static void showLong(@StringRes int resId) {
        // The text is resolved from the resource on the calling thread before any switch of
        // thread.
        showLong(Utils.app().getText(resId));
    }
}
