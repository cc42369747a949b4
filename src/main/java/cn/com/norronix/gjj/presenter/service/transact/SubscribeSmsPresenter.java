/*
 * Loads and saves the user's two SMS subscription switches, jctq and dkyw. load reads them from
 * the getPwSms result, keeps them in fields and reports them. subscribe sends them back as 1 or 0
 * together with a phone number. Both show progress and hide it in doFinally, and subscribe also
 * makes the progress non-cancelable.
 */
package cn.com.norronix.gjj.presenter.service.transact;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SubscribeSmsPresenter  extends IPresenter<SubscribeSmsPresenter.View> {
    public SubscribeSmsPresenter(View view) {
        super(view);
    }

    /**
     * Hold the last loaded values and start as false. After a failed load the previous values are
     * reported again.
     */
    boolean mJctq = false;
    boolean mDkyw = false;

    /**
     * 加载短信订阅
     */
    public void load() {
        User user = App.simpleStore().getObject(User.class, "user");
        getView().showProgress(true);
        Gjj
                .main()
                .getPwSms(user.getToken())
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> {
                    if (response.isSuccess() && response.result != null) {
                        // Only the value 1 counts as subscribed. 0, 2 or any other number reads as
                        // false.
                        mJctq = response.result.get("jctq").getAsInt() == 1;
                        mDkyw = response.result.get("dkyw").getAsInt() == 1;
                    }
                    getView().onLoanResult(response.isSuccess(), response.getMsg(), mJctq, mDkyw);
                });
    }

    /**
     * 订阅
     */
    public void subscribe(boolean jctq, boolean dkyw, String phone) {
        User user = App.simpleStore().getObject(User.class, "user");
        getView().showProgress(true);
        getView().setProgressCancelable(false);
        // true is sent as 1 and false as 0. The fields are not updated here, so they keep the
        // values from the last load.
        Gjj
                .main()
                .setPwSms(user.getToken(), jctq ? 1 : 0, dkyw ? 1 : 0, phone)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onSubscribeResult(response.isSuccess(), response.getMsg()));
    }

    public interface View extends IBaseView {

        void onLoanResult(boolean success, String msg, boolean jctq, boolean dkyw);

        void onSubscribeResult(boolean success, String msg);
    }
}
