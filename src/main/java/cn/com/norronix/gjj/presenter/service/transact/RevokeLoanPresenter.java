/*
 * Revokes a one- or two-person loan signing by calling agreeLoanInfo with the agree flag false and
 * the "cxqy" action. The outcome goes to onRevokeResult.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

public class RevokeLoanPresenter  extends IPresenter<RevokeLoanPresenter.View> {
    public RevokeLoanPresenter(View view) {
        super(view);
    }

    /**
     * 单双人撤销
     *
     * @param surety1    担保人1
     * @param surety2 担保人2
     */
    public void revoke(String id, String surety1, String surety2) {
        User user = App.simpleStore().getObject(User.class, "user");
        // Same endpoint as UploadLoanPresenter.submit. The two differ only by false and "cxqy"
        // here against true and "qy" there.
        Gjj
                .main()
                .agreeLoanInfo(user.getToken(), id, surety1, surety2, false, "G", "cxqy")
                .compose(getView().bindToLifecycle())
                .compose(new CommonTransformer<>(getView(), true, true))
                .subscribe(response -> getView().onRevokeResult(response.isSuccess(), response.getMsg()));
    }

    public interface View extends IBaseView {

        void onRevokeResult(boolean success, String msg);
    }
}
