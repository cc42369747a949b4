/*
 * Sends loan-calculation and repayment-schedule requests for the stored user and hands the results
 * back through callbacks instead of view methods. Both methods read the User saved under the key
 * "user" and send its token first, so a user must be stored before either is called. Each response
 * goes through a CommonTransformer built with the view before the callback runs. loanForm passes
 * the server's LoanForm on unchanged, while repayForm reshapes its result into Items for a list.
 */
package cn.com.norronix.gjj.presenter.overt;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.LoanForm;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;
import cn.dalnedex.android.library.presenter.tools.CommonTransformer;

import me.drakeet.multitype.Items;

public class LoanCalculatedPresenter extends IPresenter<IBaseView> {

    public LoanCalculatedPresenter(IBaseView view) {
        super(view);
    }

    /**
     * All arguments go to the server as strings, unchanged. The callback gets the LoanForm,
     * which is null when the response carries no result.
     */
    public void loanForm(String year, String baseLoan, String combineLoan, String loanType, String repayForm,
                         String returnDate, String repayType, String loanPeriod, String identityType, LoanCallBack callBack) {
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().loanCalculation(user.token, year, baseLoan, combineLoan, loanType, repayForm, returnDate,
                repayType, loanPeriod, identityType)
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> callBack.onResult(response.isSuccess(), response.getMsg(), response.result));
    }

    /**
     * Builds the list the callback shows in a fixed order: first a Category heading that carries
     * result.lxhj, then every entry of result.list. The sixth request argument is always "01".
     */
    public void repayForm(String dkqsrq, String loanTotal, String yearRate, String dkys, RepayCallBack callBack) {
        final User user = App.simpleStore().getObject(User.class, "user");
        Gjj.main().returnLoan(user.token, dkqsrq, loanTotal, yearRate, dkys, "01")
                .compose(new CommonTransformer<>(getView(), true))
                .subscribe(response -> {
                    // Stays null when the call fails or the result is missing. The callback must
                    // therefore handle null items, even when success is true but no result came
                    // back.
                    Items items = null;
                    if (response.isSuccess() && response.result != null) {
                        items = new Items();
                        items.add(new Category("利息合计：" + response.result.lxhj + "元"));
                        items.addAll(response.result.list);
                    }
                    callBack.onResult(response.isSuccess(), response.getMsg(), items);
                });
    }


    public interface LoanCallBack {
        void onResult(boolean success, String msg, LoanForm form);
    }

    public interface RepayCallBack {
        void onResult(boolean success, String msg, Items items);
    }

}
