/*
 * Reads the app's label, version name and version code from the package manager for the app's own
 * package, using the application that Utils supplies.
 */
package cn.dalnedex.android.library.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getAppName() {
        Context app = Utils.app();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            return Utils.app().getPackageManager().getPackageInfo(Utils.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty PackageInfo, so the version name is then null and
            // the code 0.
            return new PackageInfo();
        }
    }
}
