/*
 * Sets a password during registration or password recovery, using either an SMS code or a face
 * check. The matching register or forget request is prepared first; the plain password is then
 * checked with authPsw. The prepared request is used only if that check succeeds; otherwise a
 * failure response carrying the check's message is emitted. Progress is shown before the call and
 * hidden in doFinally, and the view receives one onSetResult call per attempt.
 */
package cn.com.norronix.gjj.presenter.user;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.fragment.user.SetPasswordFragment;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.tool.EncryptUtils;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SetPasswordPresenter extends IPresenter<SetPasswordPresenter.View> {

    public interface View extends IBaseView {

        void onSetResult(boolean result, String msg);

    }

    public SetPasswordPresenter(View view) {
        super(view);
    }

    public void setPassword(@SetPasswordFragment.SetType int type, String name, String tel, String id, String pwd, String kl) {
        getView().showProgress(true);
        // The server receives the lower-case MD5 of pwd, while authPsw below receives pwd itself.
        String pwdMd5 = EncryptUtils.encryptMD5ToString(pwd).toLowerCase();
        Observable<Response<JsonElement>> observable = null;
        // For the SMS types, kl fills the slot before "1" and the last argument is empty. For the
        // face types, that slot is empty, "2" is passed, and kl goes last.
        if(type == SetPasswordFragment.SetType.TYPE_REGISTER_SMS) {
            observable = Gjj.main()
                .register(name, name, tel, id, pwdMd5, kl, "1", "");
        }else if(type == SetPasswordFragment.SetType.TYPE_REGISTER_FACE) {
            observable = Gjj.main().register(name, name, tel, id, pwdMd5, "", "2", kl);
        }else if(type == SetPasswordFragment.SetType.TYPE_FORGET_SMS) {
            observable = Gjj.main().forget(name, tel, id, pwdMd5, kl, "1", "");
        }else if(type == SetPasswordFragment.SetType.TYPE_FORGET_FACE) {
            observable = Gjj.main().forget(name, tel, id, pwdMd5, "", "2", kl);
        }
        // The lambda below needs an effectively final reference, so the prepared request is copied
        // here.
        Observable<Response<JsonElement>> finalObservable = observable;
        Gjj.main()
                .authPsw(pwd)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return finalObservable;
                    } else {
                        return Observable.just(new Response<JsonElement>(Response.STATE_FAILURE, response.getMsg()));
                    }
                })
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    getView().showProgress(false);
                })
                .subscribe(response -> {
                    getView().onSetResult(response.isSuccess(), response.getMsg());
                }, e -> getView().onSetResult(false, ErrorHandlers.errorMessage(e)));
    }

}
