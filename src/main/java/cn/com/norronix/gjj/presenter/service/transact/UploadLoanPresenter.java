package cn.com.norronix.gjj.presenter.service.transact;

import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

/**
 * Presenter for loan material submission. Results reach the view through onSubmitResult.
 */
public class UploadLoanPresenter extends IPresenter<UploadLoanPresenter.View> {
    public UploadLoanPresenter(View view) {
        super(view);
    }

    public void submit(String surety1, String type, String loanId, String desc, String order, String withdraw1, String withdraw2) {
    }

    public interface View extends IBaseView {

        void onSubmitResult(boolean success, String msg);
    }
}
