/*
 * Presenter for the loan reservation screen: it lists reservation slots for a service hall, then
 * books or cancels one slot. Every call reads the stored user's token and shows a progress
 * indicator until the stream finishes. Results are delivered on the Android main thread and are
 * tied to the view's lifecycle. load always queries the first entry of serviceHalls. reservation
 * and cancel change the passed LoanReservation in place and hand the same object back, so the view
 * can redraw that row.
 */
package cn.com.norronix.gjj.presenter.overt.transact;

import android.text.Html;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.LoanReservation;
import cn.com.norronix.gjj.model.ServiceHall;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class LoanReservationPresenter extends IPresenter<LoanReservationPresenter.View> {

    public LoanReservationPresenter(View v) {
        super(v);
    }

    /**
     * Fetches the slots for the first hall in serviceHalls. The list shown is built in the
     * subscriber, and the view also receives the hall list so it can label the query.
     */
    public void load() {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        // serviceHalls is a field initialiser, so it is already filled when load runs; get(0)
        // depends on that list holding at least one hall.
        Gjj.main().getLoanReservations(user.getToken(), serviceHalls.get(0).id)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(result -> {
                    final Items items = new Items();
                    // The explanatory footer is added only when slots exist, so an empty or null
                    // result gives an empty Items list rather than a lone footer.
                    if (result.result != null && !result.result.isEmpty()) {
                        items.addAll(result.result);
                        items.add(new Category(Html.fromHtml(getView().string(R.string.txt_explain_loan_reservation))));
                    }
                    // On failure the view gets null for both the halls and the items, so
                    // onLoadResult must accept nulls.
                    getView().onLoadResult(result.isSuccess(), result.getMsg(), serviceHalls, items);
                }, e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null, null));
    }


    /**
     * Books the given slot. The second argument is derived as 6 minus syyyh, so a slot with syyyh
     * 2 sends 4; cancel derives it the same way.
     */
    public void reservation(LoanReservation loanReservation) {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().reservationLoan(user.getToken(), 6 - loanReservation.syyyh,
                loanReservation.lsh, loanReservation.yyrq, loanReservation.getYysj(), "0000")
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    // yyzt is changed only on success, so a failed booking leaves the object's
                    // state as it was before the call.
                    if (response.isSuccess()) {
                        loanReservation.yyzt = "1";
                    }
                    getView().onHandleResult(response.isSuccess(), response.getMsg(), loanReservation);
                }, e -> getView().onHandleResult(false, ErrorHandlers.errorMessage(e), loanReservation));
    }

    /**
     * Cancels the given slot with the same token, lsh, yyrq and time arguments as reservation,
     * without the extra trailing code.
     */
    public void cancel(LoanReservation loanReservation) {
        getView().showProgress(true);
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().cancelReservationLoan(user.getToken(), 6 - loanReservation.syyyh,
                loanReservation.lsh, loanReservation.yyrq, loanReservation.getYysj())
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // On success the status is reset to the empty string, which differs from
                        // the "1" that reservation sets.
                        loanReservation.yyzt = "";
                    }
                    getView().onHandleResult(response.isSuccess(), response.getMsg(), loanReservation);
                }, e -> getView().onHandleResult(false, ErrorHandlers.errorMessage(e), loanReservation));
    }

    /**
     * Double-brace initialiser: an anonymous ArrayList subclass whose instance block adds the
     * single hall with id "01".
     */
    List<ServiceHall> serviceHalls = new ArrayList<ServiceHall>() {
        {
            add(new ServiceHall("01", "市中心"));
        }
    };

    /**
     * Callbacks the screen implements. onLoadResult receives the hall list and the list items, and
     * onHandleResult receives the updated reservation after a book or cancel.
     */
    public interface View extends IBaseView {

        void onLoadResult(boolean success, String message, List<ServiceHall> serviceHalls, Items items);

        void onHandleResult(boolean success, String message, LoanReservation loanReservation);
    }
}
