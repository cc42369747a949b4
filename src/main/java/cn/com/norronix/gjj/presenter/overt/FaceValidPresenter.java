/*
 * Runs a two-step face verification through callbacks. generateFaceUrl gets a verification URL
 * from the server and saves biz_no, the id card and the name under three store keys.
 * validFaceResult later reads those three keys back and asks the server for the result, so it
 * depends on an earlier generateFaceUrl that succeeded. Both calls show progress until they
 * finish.
 */
package cn.com.norronix.gjj.presenter.overt;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * gen face url
 */

public class FaceValidPresenter extends IPresenter<IBaseView> {

    public interface GetFaceCallBack {
        void onGenerateFaceUrlResult(boolean success, String msg, String url);
    }

    public interface FaceValidCallBack {
        void onValidResult(boolean success, String msg);
    }

    public FaceValidPresenter(IBaseView view) {
        super(view);
    }

    public void generateFaceUrl(String idCard, String name, String returnUrl, GetFaceCallBack callBack) {
        getView().showProgress(true);
        Gjj.main().getFaceUrl(idCard, name, returnUrl)
                .map(response -> {
                    Response<String> validResponse = new Response<>(response);
                    // Only a successful response that contains "url" stores the three values and
                    // puts the URL in the message. Otherwise the server's own message is kept.
                    if (response.isSuccess() && response.result.has("url")) {
                        String result = response.result.get("url").getAsString();
                        String bizNo = response.result.get("biz_no").getAsString();
                        App.simpleStore().set(false, "biz_no", bizNo);
                        App.simpleStore().set(false, "biz_no_idcard", idCard);
                        App.simpleStore().set(false, "biz_no_name", name);
                        validResponse.setMsg(result);
                    }
                    return validResponse;
                })
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> callBack.onGenerateFaceUrlResult(response.isSuccess(), response.getMsg(), response.getMsg()));
    }

    public void validFaceResult(FaceValidCallBack callBack) {
        getView().showProgress(true);
        // The three arguments come from the keys saved by generateFaceUrl, so this call pairs with
        // the latest generated session.
        Gjj.main().validFaceReusult(App.simpleStore().get(String.class, "biz_no"),
                App.simpleStore().get(String.class, "biz_no_idcard"),
                App.simpleStore().get(String.class, "biz_no_name"))
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> callBack.onValidResult(response.isSuccess(), response.getMsg()));
    }
}
