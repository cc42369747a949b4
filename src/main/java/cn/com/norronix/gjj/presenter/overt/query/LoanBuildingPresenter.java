/*
 * Searches loan buildings by name, one page of 20 at a time, and reports each page to the view.
 * Progress shows from the call until the request ends, and the result is delivered on the Android
 * main thread. An error reaches onLoadResult with success false, a message from ErrorHandlers and
 * a null list.
 */
package cn.com.norronix.gjj.presenter.overt.query;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.LoanBuilding;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoanBuildingPresenter extends IPresenter<LoanBuildingPresenter.View> {

    public LoanBuildingPresenter(View view) {
        super(view);
    }

    public void load(String name, int page) {
        getView().showProgress(true);
        Gjj.main().getLoanBuildings(name, page, 20)
                .debounce(1500, TimeUnit.MILLISECONDS )
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView().onLoadResult(response.isSuccess(), response.getMsg(), response.result),
                        e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }


    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, List<LoanBuilding> list);
    }

}
