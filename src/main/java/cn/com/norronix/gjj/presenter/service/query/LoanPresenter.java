/*
 * Loads one loan's info, resolving first which loan to ask for. A non-empty id is used directly,
 * while a null or empty id triggers a loan-history request whose first entry supplies the id. The
 * second step calls getLoanInfo only if the first produced a successful response with a non-empty
 * id. Otherwise it forwards a response without LoanInfo, so the view still gets onLoadResult with
 * the earlier success flag and message. Thrown errors go to onErrorResult, and doFinally hides
 * progress in every case.
 */
package cn.com.norronix.gjj.presenter.service.query;

import android.text.TextUtils;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.LoanInfo;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.IErrorView;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class LoanPresenter extends IPresenter<LoanPresenter.View> {
    public LoanPresenter(View view) {
        super(view);
    }
    public void load(String id) {
        getView().showProgress(true);
        User user = App.simpleStore().getObject(User.class, "user");
        // Observable.just rejects null in RxJava 2, so a null id becomes an empty string and takes
        // the history path below.
        Observable.just(id == null ? "" : id)
                .flatMap(new Function<String, ObservableSource<Response<String>>>() {
                    @Override
                    public ObservableSource<Response<String>> apply(String id) throws Exception {
                        // A non-empty id skips the history request and is wrapped as a successful
                        // response for the next step.
                        if (!TextUtils.isEmpty(id)) {
                            Response<String> response = new Response<>();
                            response.state = Response.STATE_SUCCESS;
                            response.result = id;
                            return Observable.just(response);
                        }
                        return Gjj.main().getLoanHistory(user.getToken())
                                .map(tResponse -> {
                                    Response<String> response = new Response<>(tResponse);
                                    if (tResponse.isSuccess() && tResponse.result != null
                                            && !tResponse.result.isEmpty()) {
                                        // The first history entry's id is chosen. An empty list or
                                        // a failed call leaves result unset, which makes the next
                                        // step skip getLoanInfo.
                                        response.result = tResponse.result.get(0).id;
                                    }
                                    return response;
                                });
                    }
                })
                .flatMap(new Function<Response<String>, ObservableSource<Response<LoanInfo>>>() {
                    @Override
                    public ObservableSource<Response<LoanInfo>> apply(Response<String> response) throws Exception {
                        // The detail request runs only after a success with a non-empty id. For
                        // example, a history call that succeeds with an empty list yields a null
                        // result and falls through to the branch below.
                        if (response.isSuccess() && response.result != null
                                && !response.result.isEmpty()) {
                            return Gjj.main().getLoanInfo(user.getToken(), response.result);
                        }
                        // Emits one response made from the previous one with null as the second
                        // argument, then completes. This way the chain still delivers a value to
                        // onLoadResult instead of finishing empty.
                        return Observable.create(emitter -> {
                            emitter.onNext(new Response<>(response, null));
                            emitter.onComplete();
                        });
                    }
                })
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(tResponse -> getView()
                                .onLoadResult(tResponse.isSuccess(), tResponse.getMsg(), tResponse.result),
                        error -> getView().onErrorResult(ErrorHandlers.isNetWorkError(error),
                                ErrorHandlers.errorMessage(error)));
    }
    public interface View extends IErrorView {
        void onLoadResult(boolean isSuccess, String msg, LoanInfo info);
    }
}
