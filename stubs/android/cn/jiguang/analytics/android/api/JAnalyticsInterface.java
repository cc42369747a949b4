package cn.jiguang.analytics.android.api;

import android.content.Context;

/**
 * Stand-in for the JAnalytics SDK (Jiguang): analytics is a vendor's service, so nothing is
 * collected or sent.
 */
public class JAnalyticsInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void initCrashHandler(Context context) {
    }
}
