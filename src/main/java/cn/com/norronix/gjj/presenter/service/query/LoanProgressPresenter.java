/*
 * Offers two loan-progress queries for an IBaseView, each reporting through its own callback
 * interface. load fetches the user's loan list through CommonTransformer. loadDetail fetches the
 * approval steps of one loan and turns them into OrderProgress items marked done, in progress or
 * not started. On a thrown error both pass false, the message from ErrorHandlers and a null list.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.LoanInfoNew;
import cn.com.norronix.gjj.model.LoanProgress;
import cn.com.norronix.gjj.model.OrderProgress;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class LoanProgressPresenter extends IPresenter<IBaseView> {
    public LoanProgressPresenter(IBaseView view) {
        super(view);
    }

    public void load(LoadCallBack callBack) {
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().queryLoanInfoListNew(user.token)
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> callBack.onLoadResult(response.isSuccess(),
                        response.getMsg(), response.result),
                        e -> callBack.onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }

    public void loadDetail(String bid, DetailCallBack callBack) {
        // Unlike load, this method shows progress itself, binds the request to the view's
        // lifecycle and hides progress in doFinally.
        getView().showProgress(true);
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getLoanApproval(user.getToken(), bid)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    // list stays null when the call fails or returns no steps, and the callback
                    // then receives null along with the response's success flag and message.
                    List<OrderProgress> list = null;
                    if (response.isSuccess() && response.result != null && !response.result.isEmpty()) {
                        list = new ArrayList<>();
                        int size = response.result.size();
                        // type carries state from the previous step: 2 is done, 1 in progress and
                        // 0 not started. Only a step right after a done step becomes 1. For
                        // example, yxbz values 3, 3, 1, 1 give types 2, 2, 1, 0, and 1, 3 give 0,
                        // 2.
                        int type = 0;
                        for (int i = 0; i < size; i++) {
                            LoanProgress info = response.result.get(i);
                            // yxbz 为 3 表示该步骤已完成，其后的第一步为进行中
                            if (info.yxbz != 3) {
                                if (type == 2) {
                                    type = 1;
                                } else {
                                    type = 0;
                                }
                            } else {
                                type = 2;
                            }
                            // The label text follows type, and the last argument is true only for
                            // the final step.
                            OrderProgress item = new OrderProgress(info.dkhj, type == 2 ? "办理完成" : (type == 1 ? "进行中" : "未开始"), info.clrq, type, i == size - 1);
                            list.add(item);
                        }
                    }
                    callBack.onLoadResult(response.isSuccess(), response.getMsg(), list);
                }, e -> callBack.onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }

    public interface LoadCallBack {
        void onLoadResult(boolean isSuccess, String msg, List<LoanInfoNew> list);
    }

    public interface DetailCallBack {
        void onLoadResult(boolean isSuccess, String msg, List<OrderProgress> list);
    }
}
