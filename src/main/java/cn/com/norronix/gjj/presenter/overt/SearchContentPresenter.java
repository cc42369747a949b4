/*
 * Runs a paged news search and merges the matching service functions with the news hits gathered
 * so far into one Items list for the view. The field newses keeps hits across pages of the same
 * term, and key remembers the last term searched. Calls for one term must therefore come in page
 * order to build one continuous list. Results are delivered on the Android main thread, and an
 * error arrives with success false and null data.
 */
package cn.com.norronix.gjj.presenter.overt;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.api.type.Response;
import cn.com.norronix.gjj.model.News;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.com.norronix.gjj.tool.ErrorHandlers;
import cn.dalnedex.android.library.presenter.IBaseView;
import cn.dalnedex.android.library.presenter.IPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

public class SearchContentPresenter extends IPresenter<SearchContentPresenter.View> {

    private List<News> newses = new ArrayList<>();
    public String key = "";

    public SearchContentPresenter(View view) {
        super(view);
    }

    public void search(String name, int page) {
        // Starts a fresh list on page 1 or when the term changes. For example, search("a",1) then
        // search("a",2) leaves 40 hits when both pages are full, while a following search("b",2)
        // drops those 40. name must not be null, because equals is called on it.
        if (page == 1 || !name.equals(key))
            newses = new ArrayList<>();
        key = name;
        // this search's list: an answer of an earlier key still under way adds to its own list
        final List<News> found = newses;
        Gjj.main().getNewsList(name, "00", page, 20)
                .compose(getView().bindToLifecycle())
                .debounce(1500, TimeUnit.MILLISECONDS)
                .map(response -> {
                    Items items = new Items();
                    // On failure or a null result the map still builds an empty Items. Service
                    // matches are listed only when the news request succeeded, and they always
                    // come before the news heading.
                    if (response.isSuccess() && response.result != null) {
                        List<ServiceModule> list = ServiceModule.search(name);
                        if (list != null && !list.isEmpty()) {
                            items.add(new Category("服务功能"));
                            items.addAll(list);
                        }
                        if (!response.result.isEmpty()) {
                            items.add(new Category("新闻资讯"));
                            found.addAll(response.result);
                            // Every hit so far is added again, not just this page's, so each
                            // result holds the whole list up to this page.
                            items.addAll(found);
                        }
                    }
                    // The wrapper is built from the original response and the new items. The
                    // subscriber reads success and the message from it.
                    return new Response<>(response,items);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> getView().onSearchResult(data.isSuccess(), data.getMsg(), data.result),
                        e -> getView().onSearchResult(false, ErrorHandlers.errorMessage(e), null));
    }


    public interface View extends IBaseView {
        void onSearchResult(boolean success, String msg, Items data);
    }

}
