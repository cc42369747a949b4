/*
 * Copies text to the system clipboard and hides an activity's soft keyboard, both through system
 * services.
 */
package cn.dalnedex.android.library.tool;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Hides the soft keyboard of activity (null is ignored).
     */
    public static void hideKeyword(Activity activity) {
        if (activity == null) {
            return;
        }
        // Without a focused view the decor view supplies the window token, so the keyboard is
        // hidden even when nothing has focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
