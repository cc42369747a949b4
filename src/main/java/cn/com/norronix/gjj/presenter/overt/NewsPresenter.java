/*
 * Loads one page of news of a given type and reports it to the view, with progress shown for the
 * length of the request. The request is tied to the view's lifecycle and its result is delivered
 * on the Android main thread. doFinally hides progress after both success and error.
 */
package cn.com.norronix.gjj.presenter.overt;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.News;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class NewsPresenter extends IPresenter<NewsPresenter.View> {

    public NewsPresenter(NewsPresenter.View view) {
        super(view);
    }

    public void load(String name, int type, int page) {
        getView().showProgress(true);
        // The type is sent with a leading zero, so type 3 becomes "03", and each page holds 20
        // entries. An error reaches onLoadResult with success false, a message from ErrorHandlers
        // and a null list.
        Gjj.main().getNewsList(name, "0" + type, page, 20)
                .compose(getView().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> getView().showProgress(false))
                .subscribe(response -> getView()
                        .onLoadResult(response.isSuccess(), response.getMsg(), response.result),
                        e -> getView().onLoadResult(false, ErrorHandlers.errorMessage(e), null));
    }


    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, List<News> list);
    }

}
