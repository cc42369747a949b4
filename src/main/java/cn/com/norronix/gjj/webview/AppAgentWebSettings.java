/*
 * Customizes AgentWeb's settings so that downloads started in a page are opened with an
 * ACTION_VIEW intent from the given Activity. setDownloader installs its own listener in place of
 * the one passed in.
 */
package cn.com.norronix.gjj.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebListenerManager;

public class AppAgentWebSettings extends AbsAgentWebSettings {

    Activity mActivity;
    private AgentWeb mAgentWeb;

    public AppAgentWebSettings(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
        this.mAgentWeb = agentWeb;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        // 下载交给系统浏览器处理
        return super.setDownloader(webView, new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Skips empty URLs and a missing or finishing Activity; otherwise the URL goes to
                // whichever app handles ACTION_VIEW for it.
                if (!TextUtils.isEmpty(url) && null != mActivity && !mActivity.isFinishing()) {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }
}
