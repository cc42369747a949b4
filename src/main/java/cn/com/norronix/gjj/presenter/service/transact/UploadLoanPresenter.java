/*
 * Submits the loan signing by calling agreeLoanInfo with the agree flag true and the "qy" action,
 * and reports success and message to onSubmitResult.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

public class UploadLoanPresenter extends IPresenter<UploadLoanPresenter.View> {
    public UploadLoanPresenter(View view) {
        super(view);
    }

    public void submit(String surety1, String type, String loanId, String desc, String order, String withdraw1, String withdraw2) {
        // loan-agree has no fields for the file ids: the server holds the pictures sent through ftp-upload.
        User user = App.simpleStore().getObject(User.class, "user");
        // The id slot gets the account number grzh from the stored user's info, not a loan id.
        // surety1 and type fill the two surety slots that RevokeLoanPresenter fills with surety1
        // and surety2.
        Gjj.main().agreeLoanInfo(user.getToken(), user.getInfo().grzh, surety1, type, true, "G", "qy")
                .compose(new CommonTransformer<>(getView(), true, true))
                .subscribe(response -> getView().onSubmitResult(response.isSuccess(), response.getMsg()));
    }

    public interface View extends IBaseView {

        void onSubmitResult(boolean success, String msg);
    }
}
