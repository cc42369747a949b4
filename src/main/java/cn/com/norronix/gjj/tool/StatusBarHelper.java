/*
 * Lets an activity's content draw under the status bar, choosing the method by platform level: a
 * transparent bar colour from Lollipop on, the translucent-status flag on KitKat, and nothing
 * below KitKat.
 */
package cn.com.norronix.gjj.tool;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarHelper {

    /**
     * Lays the activity's content out under a see-through status bar.
     */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bar colour set below only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // and without FLAG_TRANSLUCENT_STATUS, which would otherwise tint the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets the content extend beneath the status bar. LAYOUT_STABLE
            // keeps the insets from changing when the system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
