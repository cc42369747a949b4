/*
 * Declares the view contract for showing one News item: onLoadResult carries a success flag, a
 * message and the News, and load receives the item's id.
 */
package cn.com.norronix.gjj.presenter.overt;

import cn.com.norronix.gjj.model.News;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

public class NewsDetailPresenter extends IPresenter<NewsDetailPresenter.View> {

    public NewsDetailPresenter(View view) {
        super(view);
    }

    public void load(String id) {

    }

    public interface View extends IBaseView {
        void onLoadResult(boolean success, String msg, News news);
    }

}
