/*
 * Runs the app's one-time startup work in onlyInit and supplies the base application's settings.
 * On the first launch it clears Glide's disk cache, using a stored flag so this happens once. It
 * then sets the gallery save folder, installs a global RxJava error handler, and starts the push
 * and analytics SDKs. All three SDKs take their debug switch from getDebugMode.
 */
package cn.com.norronix.gjj;

import cn.com.norronix.gjj.route.UriReplaceServiceImpl;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.utils.ModelUtils;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.dalnedex.android.library.BaseApplication;
import cn.dalnedex.android.library.route.UriReplaceService;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class App extends BaseApplication{


    @Override
    public void onlyInit() {
        ModelUtils.setDebugModel(getDebugMode());
        // The key "clearPicture " ends with a space, and the write below must use exactly the same
        // string. The default true makes a fresh install take this branch.
        if (simpleStore().getBoolean("clearPicture ",true)) {//首次启动应用时清除网络图片缓存文件
            // Observable.empty() completes at once, so doFinally fires right away on a new thread
            // and clearDiskCache runs off the main thread.
            Observable.empty()
                    .observeOn(Schedulers.newThread())
                    .doFinally(()->Glide.get(this).clearDiskCache())
                    .subscribe();
            // The flag is cleared as soon as the clear is scheduled, not when it finishes, so a
            // failed clear is not retried on a later launch.
            simpleStore().set(true,"clearPicture ",false);
        }
        RxGalleryFinalApi.setImgSaveRxSDCard("zsgjj");
        RxJavaPlugins.setErrorHandler(ErrorHandlers.displayErrorConsumer(this));
        //极光推送
        JPushInterface.init(this);
        JPushInterface.setDebugMode(getDebugMode());
        // At most 100 push notifications are kept at a time.
        JPushInterface.setLatestNotificationNumber(this, 100);
        //统计
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.setDebugMode(getDebugMode());
        JAnalyticsInterface.initCrashHandler(this);
    }

    @Override
    public UriReplaceService[] getUriReplaceService() {
        return new UriReplaceService[]{new UriReplaceServiceImpl()};
    }

    @Override
    public boolean getDebugMode() {
        // Debug output is off for the gallery, push and analytics setup in onlyInit.
        return false;
    }
}
