/*
 * Gives the library's tools the running application, through BaseApplication's instance, as a
 * Context, along with its package name.
 */
package cn.dalnedex.android.library.tool;

import android.content.Context;

import cn.dalnedex.android.library.BaseApplication;

public final class Utils {

    static Context app() {
        return BaseApplication.getInstance();
    }

    public static String getPackageName() {
        return app().getPackageName();
    }
}
