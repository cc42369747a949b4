/*
 * Requests and checks verification codes and reports each outcome in one of two ways: to the
 * view's onVerifyCodeResult, tagged RESULT_TYPE_GET or RESULT_TYPE_VERIFY, or to a caller's
 * ApiFunction. Every call binds to the view's lifecycle, delivers on the Android main thread and
 * hides progress in doFinally. Only the verifyCode overloads show progress first. The
 * getVerifyCode overloads differ only in whether a token is sent and where the result goes.
 */
package cn.com.norronix.gjj.presenter.overt;

import android.annotation.SuppressLint;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.ApiFunction;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

@SuppressLint("CheckResult")
public class VerifyCodePresenter extends IPresenter<VerifyCodePresenter.View> {

    /**
     * Tags passed to onVerifyCodeResult, so one view can tell the result of a code request (0)
     * from the result of a verification (1).
     */
    public static final int RESULT_TYPE_GET = 0;
    public static final int RESULT_TYPE_VERIFY = 1;

    public VerifyCodePresenter(View view) {
        super(view);
    }

    /**
     * Requests a code with a null token. Errors reach the view with success false and a readable
     * message.
     */
    public void getVerifyCode(int type, String id) {
            Gjj.main().getVerifyCode(null, id)
                    .compose(getView().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> getView().showProgress(false))
                    .subscribe(
                            data -> getView().onVerifyCodeResult(data.isSuccess(), data.getMsg(), RESULT_TYPE_GET),
                            error -> getView().onVerifyCodeResult(false, ErrorHandlers.errorMessage(error), RESULT_TYPE_GET)
                    );

    }

    /**
     * Works like the two-argument form but sends the caller's token. A request error becomes
     * success false with a message from ErrorHandlers, tagged RESULT_TYPE_GET.
     */
    public void getVerifyCode(int type, String token, String id) {
        Gjj.main().getVerifyCode(token, id)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onVerifyCodeResult(response.isSuccess(), response.getMsg(), RESULT_TYPE_GET),
                        error -> getView().onVerifyCodeResult(false, ErrorHandlers.errorMessage(error), RESULT_TYPE_GET));
    }

    /**
     * In this callback form a request error is wrapped into a Response with STATE_FAILURE and a
     * readable message. The callback therefore handles server failures and network failures in the
     * same way.
     */
    public void getVerifyCode(int type, String token, String id, ApiFunction<Void> callBack) {
        Gjj.main().getVerifyCode(token, id)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(callBack::onResult, e -> callBack.onResult(new Response<Void>(Response.STATE_FAILURE, ErrorHandlers.errorMessage(e))));

    }

    /**
     * Passes the server's Response<Void> straight to the callback after switching to the main
     * thread.
     */
    public void verifyCode(int type, String token, String verifyCode, ApiFunction<Void> callBack) {
        getView().showProgress(true);
        Gjj.main().verifyCode(token, verifyCode)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(callBack::onResult);
    }

    /**
     * This overload reports to the view and tags the result RESULT_TYPE_VERIFY, so the view does
     * not take it for the result of a code request.
     */
    public void verifyCode(int type, String token, String verifyCode) {
        getView().showProgress(true);
        Gjj.main().verifyCode(token, verifyCode)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onVerifyCodeResult(response.isSuccess(), response.getMsg(), RESULT_TYPE_VERIFY));
    }

    /**
     * Callback shape for a face URL result: a success flag, a message and a uuid.
     */
    public interface FaceCallBack {
        void onGenerateFaceUrlResult(boolean success,String msg,String uuid);
    }

    public interface View extends IBaseView {
        void onVerifyCodeResult(boolean success, String msg, int type);
    }


}
