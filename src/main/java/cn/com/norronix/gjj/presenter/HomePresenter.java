/*
 * Loads the home screen content and turns it into the ordered multitype list the View renders. A
 * separate call, queryIm, reports whether the IM feature is started. load shows progress and
 * clears it in doFinally whether the call succeeds or fails. Its errors go to onErrorResult, along
 * with whether they came from the network.
 */
package cn.com.norronix.gjj.presenter;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.ImInfo;
import cn.com.norronix.gjj.multitype.model.HomeModule;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.Items;

/**
 * home
 */

public class HomePresenter extends IPresenter<HomePresenter.View> {

    public interface View extends IErrorView {
        void onImInfoResult(boolean success, String msg, boolean isStart);

        void onLoadResult(boolean success, String msg, Items result);
    }

    public HomePresenter(View view) {
        super(view);
    }

    public void load() {
        getView().showProgress(true);
        Gjj.main().getHome()
                .compose(getView().bindToLifecycle())
                .map(homeResponse -> {
                    // The wrapper takes its status and message from homeResponse. Its result is
                    // set to the built list only when the response succeeds.
                    Response<Items> items = new Response<>(homeResponse);
                    if (homeResponse.isSuccess()) {
                        Items ms = new Items();
                        // The modules are added in a fixed order, banner, main menu, notice, then
                        // recommended, and the list renders in that order. Only the recommended
                        // module gets a title.
                        ms.add(new HomeModule(HomeModule.TYPE_BANNER, "", homeResponse.result.banner));
                        ms.add(new HomeModule(HomeModule.TYPE_MAIN_MENU, "", homeResponse.result.main));
                        ms.add(new HomeModule(HomeModule.TYPE_NOTICE, "", homeResponse.result.notice));
                        ms.add(new HomeModule(HomeModule.TYPE_RECOMMEND_MENU, "推荐服务", homeResponse.result.recommend));

                        items.result = ms;
                    }
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(responses -> getView().onLoadResult(responses.isSuccess(), responses.getMsg(), responses.result),
                        e -> getView().onErrorResult(ErrorHandlers.isNetWorkError(e), ErrorHandlers.errorMessage(e)));
    }

    public void queryIm() {
        // This call shows no progress, and its errors are dropped by the empty handler, so the
        // View hears nothing on failure.
        Gjj.main().getImInfo()
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().onImInfoResult(response.isSuccess(),
                        response.getMsg(),
                        response.result == null ? false : response.result.isStart),
                        e -> {
                        });
    }
}
