/*
 * Shows one type of news as a list that grows page by page. The type is read from the arguments
 * set by newFragment. NewsPresenter fetches a page with an empty key, and onLoadResult either
 * replaces the list for page 1 or appends later pages. LoadMoreDelegate asks for more through
 * isLoading and onLoadMore. The visible loadMoreTv doubles as the in-flight flag, and every result
 * hides it again. Tapping an item routes to its uri through ARouter.
 */
package cn.com.norronix.gjj.fragment.overt;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.norronix.gjj.model.News;
import cn.com.norronix.gjj.multitype.view.overt.NewsViewBinder;
import cn.com.norronix.gjj.presenter.overt.NewsPresenter;
import cn.com.norronix.gjj.tool.LoadMoreDelegate;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseFragment;
import cn.dalnedex.android.library.tool.ToastUtils;
import cn.dalnedex.android.library.widget.MultipleStatusView;
import cn.dalnedex.android.library.widget.decoration.RecycleViewDivider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class NewsPageFragment extends BaseFragment implements NewsPresenter.View, NewsViewBinder.OnItemClickListener, LoadMoreDelegate.LoadMoreSubject {

    private static final String PARAM_KEY_TYPE = "type";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.loadMoreTv)
    TextView loadMoreTv;

    LoadMoreDelegate loadMore = new LoadMoreDelegate(this);
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    NewsPresenter presenter = new NewsPresenter(this);
    /**
     * The last page requested. It is set to 1 when the view is created, raised by onLoadMore, and
     * lowered again when that page fails.
     */
    int page = 1;

    int mType;

    /**
     * The type is stored in the arguments so it is available again when the system recreates the
     * fragment.
     */
    public static Fragment newFragment(int type) {
        NewsPageFragment fragment = new NewsPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.frag_news_page, container, false);
        super.bindView(parent);
        mType = getArguments().getInt(PARAM_KEY_TYPE);
        adapter.register(News.class, new NewsViewBinder(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Requests page 1 of this type with an empty key, also when the view is made again.
        presenter.load("", mType, page = 1);
        loadMore.attach(recyclerView);
        return parent;
    }

    // Only the first load shows the full-page loading state
    @Override
    protected void showProgress(boolean show, String msg) {
        // Hide requests are not acted on here; the loading state ends when a successful result
        // calls showContent.
        if (show && adapter.getItemCount() == 0)
            multipleStatusView.showLoading();
    }

    @Override
    public void onLoadResult(boolean success, String msg, List<News> list) {
        // Hiding it first clears the in-flight flag that isLoading reads, for success and failure
        // alike.
        loadMoreTv.setVisibility(View.GONE);
        if (success) {
            List items = adapter.getItems();
            // With nothing shown yet, a new list is made and the status view switches to content.
            // With items shown and page 1, the old items are cleared so the reload replaces them.
            if (items == null || items.isEmpty()) {
                items = new ArrayList<>();
                multipleStatusView.showContent();
            } else if (page == 1)
                items.clear();
            // For example, 10 shown items plus a page 2 result of 10 gives 20 rows, while the same
            // result on page 1 gives 10.
            items.addAll(list);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            // Undoes onLoadMore's increment, so the next request asks for the same page again. For
            // example, a failed page 3 leaves page at 2.
            if (page > 1)
                page--;
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void onItemClick(News news) {
        ARouter.getInstance()
                .build(Uri.parse(news.uri))
                .withString("removeCls", "ctitle,headblank")
                .navigation(getActivity());
    }

    @Override
    public boolean isLoading() {
        return loadMoreTv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onLoadMore() {
        if (!isLoading()) {
            loadMoreTv.setVisibility(View.VISIBLE);
            // Pre-increment: with page at 2, this requests page 3.
            presenter.load("", mType, ++page);
        }
    }
}
