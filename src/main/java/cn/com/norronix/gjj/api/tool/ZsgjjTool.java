/*
 * Builds the app-update dialog but does not show it; its message is the version's content text,
 * and confirming opens the download URL in whatever app handles it.
 */
package cn.com.norronix.gjj.api.tool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.com.norronix.gjj.model.AppVersion;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;

public class ZsgjjTool {

    /**
     * 版本升级对话框
     *
     * @param context    当前页面
     * @param mustUpdate 是否强制更新
     * @param appVersion 版本信息
     */
    public static AlertDialog createVersionUpdateDialog(final Activity context, final boolean mustUpdate, AppVersion appVersion) {
        //版本更新
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("版本提示")
                .setMessage(appVersion.aContent)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    dialog.dismiss();
                    Intent webintent = new Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.aDownUrl));
                    // resolveActivity guards against the case where no app handles the URL, in
                    // which startActivity would throw ActivityNotFoundException.
                    if (webintent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(webintent);
                    }
                    // A forced update exits the app after confirming, even if no app could open
                    // the link.
                    if (mustUpdate)
                        ActivitiesManager.getInstance().appExit(context);
                });
        if (mustUpdate) {
            // There is no cancel button and back or outside taps are ignored, so confirming is the
            // only way out.
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        }
        return builder.create();
    }

}
