/*
 * Sends debug and error messages to Android's log under a single tag.
 */
package cn.dalnedex.android.library.tool;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String message) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
