/*
 * Converts dp and design-sized values to pixels using the system display metrics, and captures the
 * height of the display that an activity's window manager reports.
 */
package cn.dalnedex.android.library.tool;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes for the screen. "Percent" sizes are given for a 750 x 1334 design and scaled to the
 * screen's width or height.
 */
public class ScreenInfo {
    private static final float DESIGN_WIDTH = 750f;
    private static final float DESIGN_HEIGHT = 1334f;

    public final int screenHeight;

    private ScreenInfo(DisplayMetrics metrics) {
        // Set once from the activity's display, unlike the static helpers, which read
        // Resources.getSystem().
        screenHeight = metrics.heightPixels;
    }

    public static ScreenInfo getInstance(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new ScreenInfo(metrics);
    }

    public static int dip2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getPercentWidthSize(int size) {
        // Rounded to the nearest pixel: size 375 on a screen 1080 px wide gives 375 * 1080 / 750 =
        // 540.
        return Math.round(size * metrics().widthPixels / DESIGN_WIDTH);
    }

    public static int getPercentHeightSize(int size) {
        return Math.round(size * metrics().heightPixels / DESIGN_HEIGHT);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
