/*
 * Loads data on how busy the halls are and gives the list to the view, showing progress from the
 * call until the request ends. The request is bound to the view's lifecycle and its result is
 * delivered on the Android main thread. doFinally hides progress after both success and error. An
 * error arrives as success false with a readable message and a null list.
 */
package cn.com.norronix.gjj.presenter.overt.query;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.HallBusy;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class HallBusyPresenter extends IPresenter<HallBusyPresenter.View> {

    public HallBusyPresenter(View view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        Gjj.main().getHallBusys()
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(
                        data -> getView().onLoadResult(data.isSuccess(), data.getMsg(), data.result),
                        e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null)
                );
    }

    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, List<HallBusy> busies);
    }
}
