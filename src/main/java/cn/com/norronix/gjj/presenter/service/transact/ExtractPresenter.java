/*
 * Submits an extraction request of the given type through saveExtract. The request uses the stored
 * user's token and the sjhm field of the user info. Progress is shown and made non-cancelable
 * before the call, and doFinally hides it. Success and thrown errors both end in
 * View.onSubmitResult.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.Account;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ExtractPresenter extends IPresenter<ExtractPresenter.View> {
    public ExtractPresenter(View view) {
        super(view);
    }
    public void submit(@Account.ExtractType String type, String amount, String docNo, String bank, String account) {
        User user = App.simpleStore().getObject(User.class, "user");
        getView().showProgress(true);
        getView().setProgressCancelable(false);
        // Argument order differs from this method's parameters: docNo and bank come before amount,
        // and account comes last after sjhm.
        Gjj.main().saveExtract(user.token, type, docNo, bank, amount, user.getInfo().sjhm, account)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onSubmitResult(response.isSuccess(), response.getMsg()),
                        e -> getView().onSubmitResult(false, ErrorHandlers.errorMessage(e)));
    }
    public interface View extends IBaseView {
        void onSubmitResult(boolean isSuccess, String msg);
    }
}
