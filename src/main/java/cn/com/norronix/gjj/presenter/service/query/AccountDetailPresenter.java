/*
 * Loads one page of account transaction details for a date range and turns it into a
 * BalanceDetailBlock for the view's detail list. The response is mapped into a block whose status
 * is error, empty or data, and rows are filtered by the requested type. The block keeps the
 * caller's blockId so the view can match it to the section that asked for it. Errors in the stream
 * become an error block carrying the message from ErrorHandlers.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.BalanceDetail;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.event.BalanceDetailInfoEvent;
import cn.com.norronix.gjj.multitype.model.BalanceDetailBlock;
import cn.com.norronix.gjj.multitype.model.BalanceDetailModule;
import cn.com.norronix.gjj.multitype.model.ServiceDetailRow;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.Items;

public class AccountDetailPresenter extends IPresenter<DetailContract.View> {

    public AccountDetailPresenter(DetailContract.View v) {
        super(v);
    }

    /**
     * type is sent with a "0" prefix, so type 1 becomes "01" and type 0 becomes "00". The query
     * asks for page 1 with up to 100 rows.
     */
    public void load(int blockId, final int type, final String start, String end) {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().getAccountDetails(user.getToken(), "0" + type, start, end, 1, 100)
                .compose(getView().bindToLifecycle())
                .map(response -> {
                    // The block starts as an error block holding the server message. It is then
                    // raised to empty when the call succeeds, and to data when rows come back.
                    BalanceDetailBlock detailBlock = new BalanceDetailBlock(blockId, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR, response.getMsg());
                    if (response.isSuccess()) {
                        detailBlock.status = BalanceDetailInfoEvent.CONTENT_STATUS_EMPTY;
                        if (response.result != null && !response.result.isEmpty()) {
                            // The status becomes DATA before filtering, so if the type filter
                            // drops every row the block still reports DATA with an empty item
                            // list.
                            detailBlock.status = BalanceDetailInfoEvent.CONTENT_STATUS_DATA;
                            final Items detailItems = new Items();
                            for (BalanceDetail item : response.result) {
                                // type 0 keeps all rows, 1 only negative amounts, 2 only positive amounts
                                if (type == 0
                                        || type == 1 && item.money < 0
                                        || type == 2 && item.money > 0) {
                                    // Each kept row shows the title, an empty second column, the
                                    // amount with a 元 suffix, and the date.
                                    detailItems.add(new BalanceDetailModule(new ServiceDetailRow(item.getTitle(), "", item.money + "元", item.date)));

                                }
                            }
                            detailBlock.setValue(null, detailItems);
                        }
                    }
                    return detailBlock;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(result -> getView().onLoadResult(result),
                        e -> getView().onLoadResult(new BalanceDetailBlock(blockId, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR,
                                ErrorHandlers.errorMessage(e))));
    }
}
