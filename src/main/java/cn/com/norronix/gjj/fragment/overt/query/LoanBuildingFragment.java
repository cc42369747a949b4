/*
 * Shows a paged, searchable list of LoanBuilding entries. The current search key and page number
 * are shared state. Debounced text from the search field resets page to 1 and reloads,
 * LoadMoreDelegate calls onLoadMore to fetch the next page, and onLoadResult either replaces the
 * list (page 1) or appends to it. The visibility of loadMoreTv is the only in-flight flag:
 * onLoadMore shows it, onLoadResult hides it, and isLoading and showProgress read it.
 */
package cn.com.norronix.gjj.fragment.overt.query;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.norronix.gjj.model.LoanBuilding;
import cn.com.norronix.gjj.multitype.view.overt.LoanBuildingViewBinder;
import cn.com.norronix.gjj.presenter.overt.query.LoanBuildingPresenter;
import cn.com.norronix.gjj.tool.LoadMoreDelegate;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.ToolbarFragment;
import cn.dalnedex.android.library.tool.ScreenInfo;
import cn.dalnedex.android.library.tool.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/public/service/loanBuilding")
public class LoanBuildingFragment extends ToolbarFragment implements LoanBuildingPresenter.View, LoadMoreDelegate.LoadMoreSubject {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadMoreTv)
    TextView loadMoreTv;

    LoanBuildingPresenter presenter = new LoanBuildingPresenter(this);
    LoadMoreDelegate loadMore = new LoadMoreDelegate(this);
    MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Holds the page of the latest request. It starts at 1, goes up before a load-more call and
     * goes back down if that call fails.
     */
    int page = 1;
    /**
     * The key of the current search; load-more requests reuse it so later pages match the same
     * search.
     */
    String key = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_loan_building, container, false);
        super.bindToolbarView(view, R.string.label_loan_building);

        adapter.register(LoanBuilding.class, new LoanBuildingViewBinder());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a gap under every row, sized by ScreenInfo.getPercentHeightSize(20).
                outRect.bottom = ScreenInfo.getPercentHeightSize(20);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The first page is loaded directly with an empty key. The text watcher below also emits
        // the field's current text when subscribed, which leads to a page-1 load with that text
        // after the debounce.
        presenter.load("", page);
        loadMore.attach(recyclerView);

        // Typing is debounced by 800 ms, so only the text left after a pause starts a search.
        // Debounce emits off the main thread, so results are moved back to the main thread before
        // the fragment state is touched.
        RxTextView.textChanges(view.findViewById(R.id.searchEt))
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // A new key always restarts at page 1, which makes onLoadResult clear the list
                    // before adding the results.
                    page = 1;
                    key = charSequence.toString();
                    presenter.load(key, page);
                });


        return view;
    }

    @Override
    public void showProgress(boolean show) {
        // While a load-more request is in flight the footer already shows progress, so a request
        // to show progress is dropped. A request to hide is always passed on.
        if (show && isLoading()) {
            return;
        }
        super.showProgress(show);
    }

    @Override
    public void onLoadResult(boolean result, String message, List<LoanBuilding> data) {
        // The footer is hidden first on every result, success or failure, which ends the in-flight
        // state that isLoading reads.
        loadMoreTv.setVisibility(View.GONE);
        if (result) {
            List items = adapter.getItems();
            // If the adapter has no items, a new list is started. Otherwise page 1 clears the list
            // in place and later pages append. Example: page 1 gives 10 rows, then page 2 adds 10
            // more, leaving 20 items.
            if (items == null || items.isEmpty()) {
                items = new ArrayList<>();
            } else if (page == 1) {
                items.clear();
            }
            items.addAll(data);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            // A failed page is undone, so the next onLoadMore asks for the same page again; page 1
            // stays at 1.
            if (page > 1) {
                page--;
            }
            ToastUtils.showLong(message);
        }
    }

    @Override
    public boolean isLoading() {
        return loadMoreTv.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onLoadMore() {
        // Keeps a second page request from starting while one is in flight; the footer shown next
        // marks the request as running.
        if (!isLoading()) {
            loadMoreTv.setVisibility(View.VISIBLE);
            page++;
            presenter.load(key, page);
        }
    }
}
