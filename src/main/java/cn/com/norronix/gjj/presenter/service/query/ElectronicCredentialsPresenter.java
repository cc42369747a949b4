/*
 * Fetches PDF proof documents and passes their address to the view. The payment-proof path copies
 * the returned fileUrl into the response message. The view then receives that message both as the
 * message and as the url. CommonTransformer is applied to every request, with the view and true as
 * arguments.
 */
package cn.com.norronix.gjj.presenter.service.query;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.tool.QueryDate;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ElectronicCredentialsPresenter extends IPresenter<ElectronicCredentialsPresenter.View> {
    public ElectronicCredentialsPresenter(View v) {
        super(v);
    }

    /**
     * Default range built by QueryDate from the value 24, relative to today. Its start and end are
     * used when load is called with only a type.
     */
    QueryDate date = QueryDate.recentlyMonthDayByToday(24);

    /**
     * Requests the payment proof for a date range chosen by the caller.
     */
    public void load(@PDFType String type, String startDate, String endDate) {
        final User user = User.get();
        Gjj.main().getPersonalPaymentProve(user.getToken(), startDate, endDate)
                .map(result -> {
                    // fileUrl is copied into the message only on success and only when the key is
                    // present. Otherwise the message stays the server's text.
                    if (result.isSuccess() && result.result.has("fileUrl")) {
                        result.setMsg(result.result.get("fileUrl").getAsString());
                    }
                    return result;
                }).compose(new CommonTransformer<>(getView(), true))
                .subscribe(r -> {
                    getView().onLoadResult(r.isSuccess(), r.getMsg(), r.getMsg());
                });
    }

    public void load(@PDFType String type) {
        final User user = User.get();
        // GRJCZM selects the payment proof over the default range. Any other value, ZFGJJJCZM
        // included, takes the electronic-credentials request.
        if (PDFType.GRJCZM.equals(type)) {
            Gjj.main().getPersonalPaymentProve(user.getToken(), date.start, date.end)
                    .map(result -> {
                        if (result.isSuccess() && result.result.has("fileUrl")) {
                            result.setMsg(result.result.get("fileUrl").getAsString());
                        }
                        return result;
                    }).compose(new CommonTransformer<>(getView(), true))
                    .subscribe(r -> {
                        getView().onLoadResult(r.isSuccess(), r.getMsg(), r.getMsg());
                    });
        } else {
            Gjj.main().getElectronicCredentials(user.getToken())
                    .compose(new CommonTransformer<>(getView(), true))
                    .subscribe(r -> {
                        // This branch passes no fileUrl mapping, so the url given to the view is
                        // the response message as returned.
                        getView().onLoadResult(r.isSuccess(), r.getMsg(), r.getMsg());
                    });
        }
    }

    /**
     * Source-retained annotation that marks the accepted type strings. Its constants are the
     * values that load checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PDFType {
        String ZFGJJJCZM = "1";
        String GRJCZM = "2";
    }

    public interface View extends IBaseView {

        void onLoadResult(boolean success, String message, String url);
    }
}
