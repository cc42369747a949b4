package cn.com.norronix.gjj.presenter.service.transact;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.DebitInfo;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Builds the loan signing information and checks the returned records against single or two-person
 * signing.
 */
public class LoanAgreementPresenter extends IPresenter<LoanAgreementPresenter.View> {

    public LoanAgreementPresenter(View view) {
        super(view);
    }

    /**
     * 生成贷款签约信息并校验签约条件
     *
     * @param single true:单人 false：双人
     */
    public void sign(boolean single) {
        getView().showProgress(true);
        // The dialog cannot be dismissed while the request runs. doFinally hides it on success,
        // error or disposal.
        getView().setProgressCancelable(false);
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj
                .main()
                .generateLoanInfo(user.getToken(), "G", "qy")
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    // Only a successful response is checked against the signing conditions. A
                    // failed response keeps its own message. A single signing passes only with
                    // exactly one record, a two-person one with exactly two.
                    if (response.isSuccess()) {
                        if (response.result == null || response.result.size() != (single ? 1 : 2)) {
                            response.setError("你当前不符合" + (single ? "单人" : "双人") + "签约条件");
                        }
                    }
                    // The view is always notified. DebitInfo wraps the result even when it is
                    // null.
                    getView().onSignResult(response.isSuccess(), response.getMsg(), single, new DebitInfo(response.result));
                });
    }

    public interface View extends IBaseView {

        void onSignResult(boolean success, String msg, boolean single, DebitInfo debitInfo);
    }
}
