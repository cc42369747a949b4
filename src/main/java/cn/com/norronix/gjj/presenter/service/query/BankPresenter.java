/*
 * Presenter that loads bank lists for the stored user. load fetches the banks. loadLhh fetches the
 * entries for one sspc value and shows a progress indicator while it runs. Both deliver results on
 * the main thread, bound to the view's lifecycle.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Bank;
import cn.com.norronix.gjj.api.type.BankLhh;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BankPresenter extends IPresenter<BankPresenter.View> {

    public BankPresenter(View v) {
        super(v);
    }

    /**
     * Shows no progress indicator and gives the subscriber no error callback, so only successful
     * emissions reach onLoadResult.
     */
    public void load() {
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getBankInfos(user.token)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getView().onLoadResult(result.isSuccess(), result.getMsg(), result.result);
                });
    }


    /**
     * Same request pattern as load, keyed by sspc, with progress shown until the stream finishes.
     * Like load, it passes no error callback.
     */
    public void loadLhh(String sspc) {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getBankLhhs(user.token, sspc)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(result -> {
                    getView().onLoadLhhResult(result.isSuccess(), result.getMsg(), result.result);
                });
    }

    /**
     * Both callbacks pass the server's success flag and message together with the raw result list,
     * which may be null.
     */
    public interface View extends IBaseView {
        void onLoadResult(boolean success, String message, List<Bank> bankList);

        void onLoadLhhResult(boolean success, String message, List<BankLhh> bankList);
    }
}
