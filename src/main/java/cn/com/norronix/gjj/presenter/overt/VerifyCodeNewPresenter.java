/*
 * Requests and checks verification codes, handing the server's Response straight to an ApiFunction
 * callback instead of calling a view method. Both calls are bound to the view's lifecycle, deliver
 * on the Android main thread and hide progress in doFinally. Only verifyCode turns progress on
 * before its request.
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
public class VerifyCodeNewPresenter extends IPresenter<IBaseView> {


    public VerifyCodeNewPresenter(IBaseView view) {
        super(view);
    }

    public void getVerifyCode(int type, String token, String id, ApiFunction<Void> callBack) {
            Gjj.main().getVerifyCode(token, id)
                    .compose(getView().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> getView().showProgress(false))
                    .subscribe(callBack::onResult, e -> callBack.onResult(new Response<Void>(Response.STATE_FAILURE, ErrorHandlers.errorMessage(e))));

    }

    /**
     * Sends the code the user entered together with the token. The callback receives the server's
     * Response<Void> as it is.
     */
    public void verifyCode(int type, String token, String verifyCode, ApiFunction<Void> callBack) {
        getView().showProgress(true);
        Gjj.main().verifyCode(token, verifyCode)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(callBack::onResult);
    }

}
