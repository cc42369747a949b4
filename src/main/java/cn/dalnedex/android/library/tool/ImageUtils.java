package cn.dalnedex.android.library.tool;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

public class ImageUtils {

    /**
     * The app's drawable of that name, or defaultRes when there is none.
     */
    @DrawableRes
    public static int getDrawableResource(String name, @DrawableRes int defaultRes) {
        if (TextUtils.isEmpty(name)) {
            return defaultRes;
        }
        Context app = Utils.app();
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return id != 0 ? id : defaultRes;
    }
}
