/*
 * Loads the stored user's housing subsidy record and passes it to the view along with the server's
 * success flag and message, showing progress until the request ends.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.HouseSubsidy;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HouseSubsidyPresenter extends IPresenter<HouseSubsidyPresenter.View> {
    public HouseSubsidyPresenter(View v) {
        super(v);
    }

    public void load() {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getHouseSubsidy(user.getToken())
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    // response.result is passed as returned, so it may be null even on success.
                    // Stream errors pass false, the ErrorHandlers message and null.
                    getView().onLoadResult(response.isSuccess(), response.getMsg(), response.result);
                }, e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }

    public interface View extends IBaseView {

        void onLoadResult(boolean success, String message, HouseSubsidy houseSubsidy);
    }
}
