/*
 * Builds the HTTP stack behind Gjj: two OkHttp clients that differ only in timeouts (20 and 60
 * seconds), each wrapped in a Retrofit instance with the same base URL, call adapters and Gson
 * converter. In debug mode, one body-logging interceptor is attached to both clients. Gjj
 * constructs this once and reads the main and longTime proxies from it. The public static GSON is
 * shared by both converters.
 */
package cn.com.norronix.gjj.api;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.factory.LoginValidAdapterFactory;
import cn.com.norronix.gjj.api.factory.NullStringToEmptyAdapterFactory;
import cn.com.norronix.gjj.api.tool.ResponseTypeAdapterFactory;
import cn.com.norronix.gjj.store.constant.AppConstant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The constructor is package-private, so only code in this package, such as Gjj, can create the
 * clients and proxies.
 */
public class MainRetrofit {

    /**
     * Shared by both Retrofit converters for request and response bodies. With serializeNulls,
     * null fields are written as JSON null rather than dropped, which changes the JSON for any
     * model sent through this converter.
     */
    public final static Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new ResponseTypeAdapterFactory())
            .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
            .serializeNulls()
            .create();

    /**
     * Proxy for the short-timeout endpoints. It is assigned once in the constructor and read by
     * Gjj.main().
     */
    final Gjj.IMain main;
    /**
     * Proxy for the long-timeout endpoints. It is assigned once in the constructor and read by
     * Gjj.longTime().
     */
    final Gjj.ILongTime longTime;

    /**
     * Backs the main proxy.
     */
    final OkHttpClient client;
    /**
     * Backs the longTime proxy.
     */
    final OkHttpClient longTimeClient;
    /**
     * In seconds. The same value is applied separately to connect, write and read.
     */
    private final int DEFAULT_SHORT_TIMEOUT = 20;
    /**
     * In seconds. It is applied to the same three phases as the short timeout, for the upload and
     * download client.
     */
    private final int DEFAULT_LONG_TIMEOUT = 60;

    /**
     * The steps run in a fixed order: configure both builders, add logging, build the clients,
     * then create the proxies. Interceptors added to a builder after build() would not reach the
     * finished client. App.getInstance() is read here, so the application object must already
     * exist when Gjj first constructs this.
     */
    MainRetrofit() {
        // Each limit covers its own phase and is not a cap on the whole call. A request can take
        // longer than 20 seconds in total as long as no single connect, read or write wait exceeds
        // it.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_SHORT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_SHORT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_SHORT_TIMEOUT, TimeUnit.SECONDS);

        // Same shape as the short builder but with 60-second limits. This gives large uploads and
        // downloads room in each phase.
        OkHttpClient.Builder longTimeClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_LONG_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_LONG_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_LONG_TIMEOUT, TimeUnit.SECONDS);

        // request bodies carry passwords and tokens, so log them only in debug builds
        if (App.getInstance().getDebugMode()) {
            // One interceptor instance serves both clients, so debug output from both goes through
            // the same logger.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level logs request and response lines, headers and full bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Added as an application interceptor, so it sees each call once, as the code issued
            // it.
            clientBuilder.addInterceptor(logging);
            // The same instance is added to the long-timeout client, so uploads and downloads are
            // logged in full too.
            longTimeClientBuilder.addInterceptor(logging);
        }
        // Built only after the interceptor decision, so logging is fixed for the life of the
        // client.
        client = clientBuilder.build();
        // Built the same way for the long-timeout proxy.
        longTimeClient = longTimeClientBuilder.build();

        // Retrofit consults call adapter factories in registration order, so
        // LoginValidAdapterFactory gets the first chance at each method's return type before the
        // RxJava2 factory. createWithScheduler subscribes every call on Schedulers.io(); callers
        // must switch threads themselves before touching the UI. Interface paths start with "/",
        // so they replace any path in ENDPOINT.
        main = new Retrofit.Builder()
                .baseUrl(AppConstant.ENDPOINT)
                .addCallAdapterFactory(LoginValidAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build()
                .create(Gjj.IMain.class);

        // Identical to the main setup except for the client. Retrofit's built-in converters come
        // before Gson, so download's ResponseBody is passed through as raw bytes. Retrofit's
        // built-in adapter handles its Call return type if neither added factory takes it.
        longTime = new Retrofit.Builder()
                .baseUrl(AppConstant.ENDPOINT)
                .addCallAdapterFactory(LoginValidAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(longTimeClient)
                .build()
                .create(Gjj.ILongTime.class);
    }
}
