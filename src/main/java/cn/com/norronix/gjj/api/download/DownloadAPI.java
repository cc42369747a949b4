/*
 * Downloads a file over HTTP with Retrofit and RxJava and writes the streamed body to a local
 * file. The constructor builds one OkHttp client that carries a DownloadProgressInterceptor
 * wrapping the given listener, so every request made through the public retrofit field passes
 * through it. downloadAPK fetches on an io thread, writes on a computation thread and delivers its
 * callbacks on the main thread.
 */
package cn.com.norronix.gjj.api.download;

import android.support.annotation.NonNull;

import cn.com.norronix.gjj.api.download.type.DownloadProgressInterceptor;
import cn.com.norronix.gjj.api.download.type.DownloadProgressListener;
import cn.dalnedex.android.library.tool.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 下载接口
 */

public class DownloadAPI {

    private static final String TAG = "DownloadAPI";

    /**
     * Connect timeout in seconds; only the connect phase is set here, so read and write keep
     * OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    public Retrofit retrofit;

    public DownloadAPI(String url, DownloadProgressListener listener) {
        DownloadProgressInterceptor interceptor =
                new DownloadProgressInterceptor(listener);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void downloadAPK(@NonNull String url, File storeFile, Consumer result, Consumer<? super Throwable> error) {
        retrofit.create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(body -> body.byteStream())
                .observeOn(Schedulers.computation()) // 用于计算任务
                .doOnNext(is -> FileUtils.writeFileFromIS(storeFile, is, false))
                .observeOn(AndroidSchedulers.mainThread()) //其余的回调放在主线程
                .subscribe(result, error);
    }
}
