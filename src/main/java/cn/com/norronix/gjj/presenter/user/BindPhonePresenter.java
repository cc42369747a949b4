/*
 * Binds a phone number to the cached user account. It reads the user stored under "user" and sends
 * the bind request with that user's token, ID number and real name. On success it writes the new
 * number into the user's info and saves the user before the view hears the result. Progress is
 * shown before the request and hidden in doFinally whether the call succeeds or fails.
 */
package cn.com.norronix.gjj.presenter.user;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends IPresenter<BindPhonePresenter.View> {

    public interface View extends IBaseView {

        void onBindPhoneResult(boolean result, String msg);

    }

    public BindPhonePresenter(View view) {
        super(view);
    }

    public void bindPhone(String phone, String code) {

        getView().showProgress(true);

        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main()
                .updateBindPhone(user.getToken(), user.idCard, user.getRealName(), phone, code)
                .compose(getView().bindToLifecycle())
                .observeOn(Schedulers.newThread())
                .doOnNext(response -> {
                    // The save runs after the switch to a new thread above, so it stays off the
                    // main thread; the view is touched only after the later switch back to the
                    // main thread.
                    if (response.isSuccess()) {
                        user.getInfo().sjhm = phone;
                        user.save(getView().context());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {getView().showProgress(false);
                })
                .subscribe(response -> {
                    // The view gets the server's own success flag and message; errors from the
                    // request or the save reach the second handler, which reports false with
                    // ErrorHandlers' message.
                    getView().onBindPhoneResult(response.isSuccess(), response.getMsg());
                }, e -> getView().onBindPhoneResult(false, ErrorHandlers.errorMessage(e)));
    }

}
