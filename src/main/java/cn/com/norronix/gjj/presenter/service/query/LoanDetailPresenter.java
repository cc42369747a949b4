/*
 * Loads the detail records of one loan for a date range and hands the view a single
 * BalanceDetailBlock built from them. load shows progress, reads the stored user for its token and
 * calls getLoanInfoDetails with the fixed arguments 1 and 100. It then maps the response to a
 * block and delivers it on the main thread, and doFinally hides progress. Success and failure both
 * reach onLoadResult, and a failure arrives as an error-status block.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.LoanInfoDetail;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.event.BalanceDetailInfoEvent;
import cn.com.norronix.gjj.multitype.model.BalanceDetailBlock;
import cn.com.norronix.gjj.multitype.model.BalanceDetailModule;
import cn.com.norronix.gjj.multitype.model.ServiceDetailRow;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.Items;

public class LoanDetailPresenter extends IPresenter<DetailContract.View> {
    public LoanDetailPresenter(DetailContract.View view) {
        super(view);
    }

    /**
     * viewType is copied into every block this method produces. That includes the error block
     * built from a thrown error, which takes its text from ErrorHandlers.errorMessage.
     */
    public void load(String id, int viewType, String startTime, String endTime) {
        getView().showProgress(true);
        User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getLoanInfoDetails(user.getToken(), id, startTime, endTime, 1, 100)
                .compose(getView().bindToLifecycle())
                .map(tResponse -> {
                    // The block starts in error status with the server message. A successful
                    // response lowers it to empty, and a non-empty result raises it to data, so a
                    // failed response keeps error status and its message.
                    BalanceDetailBlock block = new BalanceDetailBlock(viewType, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR, tResponse.getMsg());
                    if (tResponse.isSuccess()) {
                        block.status = BalanceDetailInfoEvent.CONTENT_STATUS_EMPTY;
                        if (tResponse.result != null && !tResponse.result.isEmpty()) {
                            block.status = BalanceDetailInfoEvent.CONTENT_STATUS_DATA;
                            Items items = new Items();
                            for (LoanInfoDetail bean : tResponse.result) {
                                // Each record becomes one row holding the title, a principal and
                                // interest line, the amount and the date. For example, bjje 500
                                // and lxje 20 give "本金：500元  利息：20元".
                                items.add(new BalanceDetailModule(new ServiceDetailRow(bean.getTitle(), "本金：" + bean.bjje + "元  利息：" + bean.lxje + "元", bean.money + "元", bean.date)));
                            }
                            block.setValue(null, items);
                        }
                    }
                    return block;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onLoadResult(response),
                        error -> getView().onLoadResult(new BalanceDetailBlock(viewType, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR, ErrorHandlers.errorMessage(error))));
    }
}
