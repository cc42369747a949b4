package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

/**
 * Stand-in for RxGalleryFinal (FinalTeam): the gallery's debug log switch.
 */
public class ModelUtils {

    private static boolean debug;

    public static void setDebugModel(boolean debug) {
        ModelUtils.debug = debug;
    }

    public static void logDebug(String message) {
        if (debug) Log.d("RxGalleryFinal", message);
    }
}
