/*
 * Exposes methods to page JavaScript through WebView's JavascriptInterface: open a URL in a new
 * RsWebActivity, close the hosting Activity or leave it for the login route, hand a URL to another
 * app, and report app version data. JavaScript calls arrive on a WebView background thread. For
 * that reason each UI action is placed in doFinally of an empty Observable that is subscribed and
 * observed on the Android main thread, which runs the action there once the stream completes.
 */
package cn.com.norronix.gjj.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import cn.com.norronix.gjj.activity.RsWebActivity;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.AppUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

public class AndroidInterface {

    Activity mActivity;

    public AndroidInterface(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void newHtml(final String url) {
        // The empty stream completes at once and doFinally then runs the launch on the main
        // thread; this method returns before that happens.
        Observable.empty().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Intent intent = new Intent(mActivity, RsWebActivity.class);
                        intent.putExtra("url", url);
                        mActivity.startActivity(intent);
                    }
                }).subscribe();
    }

    @JavascriptInterface
    public void close() {
        Observable.empty().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ActivitiesManager.getInstance().finishActivity(mActivity);
                    }
                }).subscribe();
    }

    /**
     * 跳转登录页面
     */
    @JavascriptInterface
    public void toLogin() {
        Observable.empty().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Navigates to the login route first, then finishes this page through
                        // ActivitiesManager.
                        ARouter.getInstance().build(RouteUtil.builderWithFragment("/public/login"))
                                .navigation(mActivity);
                        ActivitiesManager.getInstance().finishActivity(mActivity);
                    }
                }).subscribe();
    }

    /**
     * 打开其它应用
     * @return 是否有可处理该url的应用
     */
    @JavascriptInterface
    public boolean openOtherApp(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Resolution runs synchronously on the calling thread, so the returned boolean tells
        // JavaScript whether any app can handle the URL; only the launch itself is posted to the
        // main thread.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            Observable.empty().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            mActivity.startActivity(intent);
                        }
                    }).subscribe();
            return true;
        }
        return false;
    }

    /**
     * 获取App信息，返回含name、versionName、versionCode的JSON字符串，
     * 其中name同样填入版本名
     */
    @JavascriptInterface
    public String getAppInfo() {
        // Built by hand as a JSON object; versionCode is written as a quoted string, not a number.
        StringBuilder sb = new StringBuilder();
        sb.append("{\n    \"name\": \"");
        sb.append(AppUtils.getAppVersionName());
        sb.append("\",\n    \"versionName\": \"");
        sb.append(AppUtils.getAppVersionName());
        sb.append("\",\n    \"versionCode\": \"");
        sb.append(AppUtils.getAppVersionCode());
        sb.append("\"\n}");
        return sb.toString();
    }
}
