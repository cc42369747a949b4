/*
 * Hooks into AgentWeb's WebViewClient middleware chain: links with the ep-zkgjj:/ scheme are
 * routed inside the app with ARouter, page completion is reported to an optional callback, load
 * errors are logged or shown as toasts, and any SSL error cancels the load. Apart from the SSL
 * handler, each override also passes the event on via super, except when a custom-scheme link has
 * already been handled.
 */
package cn.com.norronix.gjj.webview;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.norronix.gjj.App;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.LogUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.just.agentweb.MiddlewareWebClientBase;

/**
 * WebViewClient重写需注意
 * 1、handleUrl 需要先处理，然后才能执行super.shouldOverrideUrlLoading
 * 2、onReceivedError 先执行super，再执行handleError
 */
public class AppWebViewClient extends MiddlewareWebClientBase {
    /**
     * Optional; it is null when the one-argument constructor is used.
     */
    PageFinishedCallBack mPageFinishedCallBack;
    Activity mActivity;


    public AppWebViewClient(Activity activity) {
        this(activity, null);
    }

    public AppWebViewClient(Activity activity, PageFinishedCallBack callBack) {
        this.mPageFinishedCallBack = callBack;
        this.mActivity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != mPageFinishedCallBack)
            mPageFinishedCallBack.onPageFinished();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The || short-circuits, so a handled link never reaches super, and the true result tells
        // the WebView not to load it.
        return handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString()) || super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        handleError(errorCode, description, failingUrl);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        handleError(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }

    private boolean handleUrl(String url) {
        // Navigation uses the Activity that ActivitiesManager reports as current, not mActivity.
        if (url.startsWith("ep-zkgjj:/")) {
            ARouter.getInstance().build(Uri.parse(url)).navigation(ActivitiesManager.getInstance().currentActivity());
            return true;
        } else {
            return false;
        }
    }

    private void handleError(int errorCode, String description, String failingUrl) {
        LogUtils.e("http code:" + errorCode + ",message:" + description);
        if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME && !TextUtils.isEmpty(failingUrl)) {
            // 应用未安装的
            if (failingUrl.startsWith("alipays://")) {
                ToastUtils.showLong(mActivity.getString(R.string.format_fail_please_install_app, "支付宝"));
            } else {
                LogUtils.e(description);
            }
        } else if (errorCode != WebViewClient.ERROR_CONNECT && App.getInstance().getDebugMode()) { // 调试模式下弹出提示
            // Connection failures are left out of the toast even in debug mode.
            ToastUtils.showLong(description);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the certificate, so the page or resource with the SSL error fails to
        // load and no option to proceed is offered.
        handler.cancel();
    }

    public interface PageFinishedCallBack {
        void onPageFinished();
    }

    /**
     * Adds no members; any implementation can be used wherever a PageFinishedCallBack is expected.
     */
    public interface Listener extends PageFinishedCallBack {
    }

}
