/*
 * Asks the server for the current app version and passes it to the View, with progress shown for
 * the length of the call. Errors come back through the same onAppVersionResult, as a failure with
 * a message and a null version, so the View handles both outcomes in one method.
 */
package cn.com.norronix.gjj.presenter;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.AppVersion;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * main presenter
 */
public class MainPresenter extends IPresenter<MainPresenter.View> {

    public interface View extends cn.dalnedex.android.library.presenter.IBaseView {
        void onAppVersionResult(boolean success, String msg, AppVersion result);
    }

    public MainPresenter(MainPresenter.View view) {
        super(view);
    }

    public void loadAppVersion() {
        getView().showProgress(true);
        Gjj.main().getAppVersion()
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onAppVersionResult(response.isSuccess(), response.getMsg(), response.result),
                        e -> getView().onAppVersionResult(false, ErrorHandlers.errorMessage(e), null));
    }
}
