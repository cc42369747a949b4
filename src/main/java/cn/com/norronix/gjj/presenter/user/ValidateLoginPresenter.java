/*
 * Checks a user's name, ID and phone before registration or password recovery, calling
 * validRegister or validForgetPsw depending on the type. The outcome goes to onValidateResult
 * together with the position and the original inputs, so the view can carry them into its next
 * step. Progress is shown only when a request is actually made.
 */
package cn.com.norronix.gjj.presenter.user;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.fragment.user.ValidateLoginFragment;
import cn.com.norronix.gjj.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ValidateLoginPresenter extends IPresenter<ValidateLoginPresenter.IView> {

    public interface IView extends IBaseView {

        void onValidateResult(boolean success, String msg, int position, String name, String tel, String id);

    }

    public ValidateLoginPresenter(IView view) {
        super(view);
    }

    public void validateInfo(@ValidateLoginFragment.ValidateType int type, int position, String name, String tel, String id) {
        Observable<Response<JsonElement>> observable;
        if(type == ValidateLoginFragment.ValidateType.TYPE_VALIDATE_REGISTER) {
            observable = Gjj.main()
                    .validRegister(name, id, tel);
        }else if(type == ValidateLoginFragment.ValidateType.TYPE_VALIDATE_FORGET) {
            observable = Gjj.main()
                    .validForgetPsw(name, id, tel);
        }else {
            // Any other type leaves observable null, so no request is sent and the view gets
            // neither progress nor a callback.
            observable = null;
        }
        if(observable != null) {
            getView().showProgress(true);
            observable
                    .compose(getView().bindToLifecycle())
                    .doFinally(() -> {
                        getView().showProgress(false);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // position, name, tel and id are passed back exactly as received,
                        // alongside the server's flag and message.
                        getView().onValidateResult(response.isSuccess(), response.getMsg(), position, name, tel, id);
                    });
        }
    }

}
