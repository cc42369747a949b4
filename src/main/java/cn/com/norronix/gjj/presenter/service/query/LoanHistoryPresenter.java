/*
 * Fetches the signed-in user's loan history for a View and requests a printable file link for one
 * record. Both methods read the user from App.simpleStore under "user", send its token, show
 * progress first and hide it in doFinally. load reports through the View's two callbacks.
 * printDkjq instead reports through the ApiFunction it is given, and on both the success and the
 * error path it passes a Response rather than a throwable.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.ApiFunction;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.LoanInfo;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.presenter.IErrorView;
import cn.com.norronix.gjj.store.constant.AppConstant;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class LoanHistoryPresenter extends IPresenter<LoanHistoryPresenter.View> {
    public LoanHistoryPresenter(View view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        User user = App.simpleStore().getObject(User.class, "user");
        // Responses reach onLoadResult and errors onErrorResult. doFinally hides progress on
        // completion, error or disposal.
        Gjj.main().getLoanHistory(user.getToken())
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(),
                        response.getMsg(), response.result),
                        error -> getView().onErrorResult(ErrorHandlers.isNetWorkError(error),
                                ErrorHandlers.errorMessage(error)));
    }

    /**
     * Asks for a printable file for stateId and passes function a Response, a failed one when the
     * call fails. Its result is set to a full URL only when the call succeeds and returns fileUrl.
     */
    public void printDkjq(String id, ApiFunction<String> function) {
        getView().showProgress(true);
        User user = App.simpleStore().getObject(User.class, "user");
        JsonObject object = new JsonObject();
        // The request body is a JSON object holding only stateId set to id.
        object.addProperty("stateId", id);
        Gjj.main().dkjqdy(user.getToken(), object)
                .map(tResponse -> {
                    Response<String> result = new Response<>(tResponse);
                    // All three checks must pass. A failed call, a null result or a result lacking
                    // fileUrl leaves result unset, and the Response still reaches function.
                    if (tResponse.isSuccess() && tResponse.result != null && tResponse.result.has("fileUrl")) {
                        // Only the first comma-separated part of fileUrl is kept, prefixed with
                        // ENDPOINT_FILE. For example, "a.pdf,b.pdf" gives ENDPOINT_FILE + "a.pdf",
                        // and a value with no comma is used whole.
                        result.result = AppConstant.ENDPOINT_FILE + tResponse.result.get("fileUrl")
                                .getAsString().split(",")[0];
                    }
                    return result;
                })
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(function::onResult, e -> {
                    // A thrown error becomes a fresh Response carrying the error message, so
                    // function is called on both paths.
                    Response<String> failed = new Response<>();
                    failed.setError(ErrorHandlers.errorMessage(e));
                    function.onResult(failed);
                });
    }

    /**
     * View adds the list callback to IErrorView, whose onErrorResult load calls with a
     * network-error flag and a message.
     */
    public interface View extends IErrorView {
        void onLoadResult(boolean isSuccess, String msg, List<LoanInfo> list);
    }
}
