/*
 * Loads repayment details for one loan account and date range into a BalanceDetailBlock for the
 * detail list. The response is mapped into a block whose status is error, empty or data, and each
 * row becomes a three-part ServiceDetailRow. Errors in the stream become an error block that keeps
 * the caller's blockId.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.LoanDebitDetail;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.event.BalanceDetailInfoEvent;
import cn.com.norronix.gjj.multitype.model.BalanceDetailBlock;
import cn.com.norronix.gjj.multitype.model.BalanceDetailModule;
import cn.com.norronix.gjj.multitype.model.ServiceDetailRow;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.Items;

public class LoanDebitDetailPresenter extends IPresenter<DetailContract.View> {
    public LoanDebitDetailPresenter(DetailContract.View v) {
        super(v);
    }


    /**
     * dkzh picks the loan account, and blockId is copied into every block this call produces,
     * whether data, empty or error.
     */
    public void load(String dkzh, int blockId, String startDate, String endDate) {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getLoanDebitDetails(user.token, dkzh, startDate, endDate)
                .compose(getView().bindToLifecycle())
                .map(response -> {
                    // The status starts at ERROR with the server message, is set to EMPTY on
                    // success, and to DATA when rows are present.
                    BalanceDetailBlock detailBlock = new BalanceDetailBlock(blockId, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR, response.getMsg());
                    if (response.isSuccess()) {
                        detailBlock.status = BalanceDetailInfoEvent.CONTENT_STATUS_EMPTY;
                        if (response.result != null && !response.result.isEmpty()) {
                            detailBlock.status = BalanceDetailInfoEvent.CONTENT_STATUS_DATA;
                            final Items detailItems = new Items();
                            for (LoanDebitDetail item : response.result) {
                                // The date and title are joined into one label. The amount always
                                // gets a leading "-", so a money value of 1500 shows as "-1500元".
                                // jzrq is the last field.
                                detailItems.add(new BalanceDetailModule(new ServiceDetailRow(item.date + " " + item.title, "-" + item.money + "元", item.jzrq)));
                            }
                            detailBlock.setValue(null, detailItems);
                        }
                    }
                    return detailBlock;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(blockDetail -> getView().onLoadResult(blockDetail),
                        e -> getView().onLoadResult(new BalanceDetailBlock(blockId, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR,
                                ErrorHandlers.errorMessage(e))));
    }
}
