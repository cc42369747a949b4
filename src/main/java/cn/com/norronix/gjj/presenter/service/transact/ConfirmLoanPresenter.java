package cn.com.norronix.gjj.presenter.service.transact;

import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

/**
 * Presenter for confirming a loan. The outcome is reported through View.onAgreeResult.
 */
public class ConfirmLoanPresenter extends IPresenter<ConfirmLoanPresenter.View> {
    public ConfirmLoanPresenter(View view) {
        super(view);
    }

    public void agree(String id, String remark) {
        getView().showProgress(true);
    }

    /**
     * Receives the agreement outcome as a success flag and message.
     */
    public interface View extends IBaseView {
        void onAgreeResult(boolean isSuccess, String msg);
    }
}
