package cn.dalnedex.android.library.tool;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * Opens the dialer with the number filled in.
     */
    public static Intent getDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
