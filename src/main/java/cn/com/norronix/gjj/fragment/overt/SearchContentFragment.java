/*
 * Runs a search as the user types and lists mixed results: category headers, service modules and
 * news, each with its own view binder. Every text change shows the loading state and restarts at
 * page 1. When LoadMoreDelegate calls onLoadMore, the next page is requested with the presenter's
 * stored key. The visible loadMoreTv marks a page request in flight, and every result hides it.
 * The cancel menu item finishes the hosting activity.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import cn.com.norronix.gjj.model.News;
import cn.com.norronix.gjj.multitype.model.Category;
import cn.com.norronix.gjj.multitype.model.ServiceModule;
import cn.com.norronix.gjj.multitype.view.overt.SearchMenuViewBinder;
import cn.com.norronix.gjj.multitype.view.overt.SearchNewsViewBinder;
import cn.com.norronix.gjj.multitype.view.overt.SearchTitleViewBinder;
import cn.com.norronix.gjj.presenter.overt.SearchContentPresenter;
import cn.com.norronix.gjj.tool.LoadMoreDelegate;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import com.alibaba.android.arouter.facade.annotation.Route;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/public/search")
public class SearchContentFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, SearchContentPresenter.View, LoadMoreDelegate.LoadMoreSubject {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.contentView)
    RecyclerView recyclerView;
    @BindView(R.id.loadMoreTv)
    TextView loadMoreTv;
    @BindView(R.id.multipleStatusView)
    protected MultipleStatusView multipleStatusView;

    /**
     * onLoadMore passes presenter.key back in, so paging relies on the presenter keeping the last
     * searched text there.
     */
    SearchContentPresenter presenter = new SearchContentPresenter(this);
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    LoadMoreDelegate loadMore = new LoadMoreDelegate(this);
    /**
     * The search page to request, starting at 1. onLoadMore raises it, and a text change starts
     * again at 1.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_search_content, container, false);
        super.bindView(parent);
        toolbar.inflateMenu(R.menu.menu_cancel);
        toolbar.setOnMenuItemClickListener(this);
        adapter.register(Category.class, new SearchTitleViewBinder());
        adapter.register(ServiceModule.class, new SearchMenuViewBinder());
        adapter.register(News.class, new SearchNewsViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The delegate decides when to call onLoadMore, and isLoading keeps it from stacking
        // requests.
        loadMore.attach(recyclerView);
        return parent;
    }

    /**
     * AFTER_TEXT_CHANGED fires after each edit, so every keystroke sends a new search for page 1.
     */
    @OnTextChanged(value = R.id.searchTv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchChanged(CharSequence charSequence) {
        multipleStatusView.showLoading();
        presenter.search(charSequence.toString(), page = 1);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.cancelMenu)
            ActivitiesManager.getInstance().finishActivity(getActivity());
        // Returns true for any item, so the click counts as handled even when it is not the cancel
        // item.
        return true;
    }

    @Override
    public void onSearchResult(boolean success, String msg, Items items) {
        // Cleared on both branches, so a failed page request does not leave isLoading stuck at
        // true.
        loadMoreTv.setVisibility(View.GONE);
        if (success) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        } else
            multipleStatusView.showError(msg);
    }

    @Override
    public boolean isLoading() {
        return loadMoreTv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onLoadMore() {
        if (!isLoading()) {
            loadMoreTv.setVisibility(View.VISIBLE);
            // Pre-increment: right after a fresh search at page 1, this asks for page 2 of the
            // same key.
            presenter.search(presenter.key, ++page);
        }
    }
}
