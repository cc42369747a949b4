package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK (Jiguang): push is a vendor's service, so nothing is registered or
 * received; only the alias is kept, in the shared preferences "jpush" under "alias".
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void setLatestNotificationNumber(Context context, int number) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
