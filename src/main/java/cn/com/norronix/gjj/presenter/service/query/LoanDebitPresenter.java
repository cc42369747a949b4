/*
 * Loads the stored user's loan debit information with the fixed code "G" and wraps the returned
 * list in a DebitInfo for the view. Progress is shown until the request ends, and results arrive
 * on the main thread, bound to the view's lifecycle.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoanDebitPresenter extends IPresenter<LoanDebitPresenter.View> {
    public LoanDebitPresenter(View v) {
        super(v);
    }

    public void load() {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getLoanDebit(user.token, "G")
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(), response.getMsg(),
                                response.result == null || response.result.isEmpty() ? null : new DebitInfo(response.result)),
                        e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }

    public interface View extends IBaseView {
        void onLoadResult(boolean success, String message, DebitInfo debitInfo);
    }
}
