/*
 * Presenter for the personal account summary. load fetches the account list and hands the view its
 * first entry. loadExtract runs the same account query alongside an extractable-amount query, then
 * merges the amount into that first account. Both calls use the long-timeout API client, show
 * progress until the stream ends, and deliver results on the main thread, bound to the view's
 * lifecycle.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.Account;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountPresenter extends IPresenter<AccountPresenter.View> {

    public AccountPresenter(View v) {
        super(v);
    }

    public void load() {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.longTime().getAccountInfo(user.getToken())
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    // Only the first account is used. A null or empty result passes null to the
                    // view even when the call reports success.
                    getView().onLoadResult(response.isSuccess(), response.getMsg(), response.result == null || response.result.isEmpty() ? null : response.result.get(0));
                }, e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }

    public void loadExtract(@Account.ExtractType String extractType) {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        // zip emits once, after both requests have produced a response, so the view gets a single
        // result that combines both.
        Observable<Response<Account>> observable = Observable.zip(Gjj.longTime().getAccountInfo(user.getToken()), Gjj.longTime().extractAmount(user.getToken(), extractType), (r1, r2) -> {
            Account account = null;
            // The account is filled only when both calls succeed and both carry results. Otherwise
            // account stays null.
            if (r1.isSuccess() && r1.result != null && !r1.result.isEmpty() && r2.isSuccess() && r2.result != null) {
                account = r1.result.get(0);
                // The extractable amount is read from the "ktqje" entry of the second response and
                // written into ktje, replacing the value from the account query.
                account.ktje = r2.result.get("ktqje").getAsString();
            }
            // The account response is passed when it failed, otherwise the amount response, so a
            // failure of the account query takes precedence over the amount query's result.
            return new Response<>(r1.isSuccess() ? r2 : r1, account);
        });
        observable.compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    getView().onLoadResult(response.isSuccess(), response.getMsg(), response.result);
                }, e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }

    public interface View extends IBaseView {
        void onLoadResult(boolean success, String message, Account account);
    }
}
