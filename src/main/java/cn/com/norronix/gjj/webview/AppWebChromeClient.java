/*
 * Copies each page title the WebView reports into the given Toolbar.
 */
package cn.com.norronix.gjj.webview;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class AppWebChromeClient extends MiddlewareWebChromeBase {
    Toolbar mToolbar;

    public AppWebChromeClient(Toolbar toolbar) {
        this.mToolbar = toolbar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Null or empty titles are ignored, so the Toolbar keeps its previous title.
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }
}
