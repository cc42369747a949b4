/*
 * Turns failed requests into toast text and handles an expired session. displayError unwraps
 * errors that reached RxJava without a handler and logs and drops undeliverable ones. On the main
 * thread it then shows errorMessage's text and, for an RxHttpException carrying the login-illegal
 * code, logs the user out and opens the login page. errorMessage and isNetWorkError also serve
 * callers that handle errors themselves.
 */
package cn.com.norronix.gjj.tool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.norronix.gjj.api.exception.RxHttpException;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.route.MainPageConstans;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.LogUtils;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 错误处理：把请求的异常转成提示文字；会话失效时退出登录并打开登录页。
 */
public class ErrorHandlers {

    /**
     * For RxJavaPlugins.setErrorHandler: errors no subscriber handled are shown, not thrown.
     */
    public static Consumer<Throwable> displayErrorConsumer(Context context) {
        return error -> displayError(context, error);
    }

    public static void displayError(Context context, Throwable error) {
        // A subscriber without an error callback wraps what it got.
        if (error instanceof OnErrorNotImplementedException && error.getCause() != null) {
            error = error.getCause();
        } else if (error instanceof UndeliverableException) {
            // its subscriber is already gone, so nobody waits for a message
            LogUtils.e("undeliverable: " + error.getCause());
            return;
        }
        // Copied into a final local because error is reassigned above, and a lambda may only
        // capture effectively final variables.
        final Throwable e = error;
        // Errors may arrive on any thread, while toasts and navigation need the main thread, so
        // the work is posted there.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            ToastUtils.showLong(errorMessage(e));
            if (e instanceof RxHttpException && ((RxHttpException) e).code == RxHttpException.CODE_LOGIN_ILLEGAL) {
                User user = User.get();
                if (user != null && user.isLoggedIn()) user.loginOut();
                Activity activity = ActivitiesManager.getInstance().currentActivity();
                // Starts from the front activity when there is one, else from the given context;
                // greenChannel() skips ARouter interceptors for this jump.
                ARouter.getInstance()
                        .build(RouteUtil.builderWithFragment(MainPageConstans.Fragment.PUser.URI_LOGIN))
                        .greenChannel()
                        .navigation(activity != null ? activity : context);
            }
        });
    }

    /**
     * Connection failures and timeouts, where the no-network view fits.
     */
    public static boolean isNetWorkError(Throwable error) {
        // SocketTimeoutException is an IOException, so timeouts count as network errors here too.
        return error instanceof IOException;
    }

    public static String errorMessage(Throwable error) {
        if (error instanceof RxHttpException) {
            return TextUtils.isEmpty(error.getMessage()) ? "网络异常，请稍后重试" : error.getMessage();
        } else if (error instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (error instanceof IOException) {
            return "网络连接失败，请检查网络";
        } else if (error instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "未知错误";
    }
}
