/*
 * Sends the user's agreement for one loan record. It passes the stored user's token, the grzh
 * field of the user info, id, remark, true, and the fixed values "G" and "qy". Progress is shown
 * first, and the response's success flag and message reach View.onAgreeResult.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

public class ConfirmLoanPresenter extends IPresenter<ConfirmLoanPresenter.View> {
    public ConfirmLoanPresenter(View view) {
        super(view);
    }

    public void agree(String id, String remark) {
        getView().showProgress(true);
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().agreeLoanInfo(user.getToken(), user.getInfo().grzh, id, remark, true, "G", "qy")
                .compose(new CommonTransformer<>(getView(), true, true))
                .subscribe(response -> getView().onAgreeResult(response.isSuccess(), response.getMsg()));
    }

    public interface View extends IBaseView {
        void onAgreeResult(boolean isSuccess, String msg);
    }
}
