/*
 * Loads housing subsidy details for a year and date range and builds a BalanceDetailBlock for the
 * detail list. The response is mapped into a block whose status is error, empty or data. Each
 * detail becomes a row showing the balance and a signed amount. Stream errors become an error
 * block that keeps the caller's blockId.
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

public class HouseSubsidyDetailPresenter extends IPresenter<DetailContract.View> {

    public HouseSubsidyDetailPresenter(DetailContract.View v) {
        super(v);
    }

    public void load(int blockId, final int type, String year, final String start, String end) {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        // Type 0 sends null, so the query is not filtered. Any other type is prefixed with "0", so
        // 2 becomes "02". The request asks for page 1 with up to 100 rows.
        Gjj.main().getHouseSubsidyDetails(user.getToken(), year, type == 0 ? null : "0" + type, start, end, 1, 100)
                .compose(getView().bindToLifecycle())
                .map(response -> {
                    // The status starts at ERROR with the server message, becomes EMPTY on
                    // success, and becomes DATA only when rows are returned.
                    BalanceDetailBlock detailBlock = new BalanceDetailBlock(blockId, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR, response.getMsg());
                    if (response.isSuccess()) {
                        detailBlock.status = BalanceDetailInfoEvent.CONTENT_STATUS_EMPTY;
                        if (response.result != null && !response.result.isEmpty()) {
                            detailBlock.status = BalanceDetailInfoEvent.CONTENT_STATUS_DATA;
                            final Items detailItems = new Items();
                            for (BalanceDetail item : response.result) {
                                // Every returned row is kept. The second column shows the balance
                                // from zhye, and the amount gets the sign symbol from getTypeSym
                                // before the 元 suffix.
                                detailItems.add(new BalanceDetailModule(new ServiceDetailRow(item.getTitle(),
                                        "余额：" + item.zhye + "元", item.getTypeSym() + item.money + "元",
                                        item.date)));
                            }
                            detailBlock.setValue(null, detailItems);
                        }
                    }
                    return detailBlock;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    getView().showProgress(false);
                })
                .subscribe(result -> getView().onLoadResult(result),
                        e -> getView().onLoadResult(new BalanceDetailBlock(blockId, BalanceDetailInfoEvent.CONTENT_STATUS_ERROR,
                                ErrorHandlers.errorMessage(e))));
    }
}
