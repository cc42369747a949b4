/*
 * Watches a RecyclerView's scrolling and asks the subject for the next page once a downward scroll
 * reaches the last item and the subject says it is not already loading. Each attach call adds one
 * more listener.
 */
package cn.com.norronix.gjj.tool;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 加载更多：列表向下滚动到最后一项且当前没有在加载时，通知 subject 加载下一页。
 */
public class LoadMoreDelegate {

    private final LoadMoreSubject subject;

    public LoadMoreDelegate(LoadMoreSubject subject) {
        this.subject = subject;
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // only a scroll towards the end counts
                if (dy <= 0) return;
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // A LinearLayoutManager (or a subclass such as GridLayoutManager) is at the end
                // when the last visible position is the final index, e.g. 19 of 20 items. Other
                // managers fall back to whether the list can still scroll down.
                boolean atEnd = manager instanceof LinearLayoutManager
                        ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1
                        : !view.canScrollVertically(1);
                // isLoading stops the request from firing again on every scroll event while a page
                // is still loading.
                if (atEnd && !subject.isLoading()) {
                    subject.onLoadMore();
                }
            }
        });
    }

    public interface LoadMoreSubject {
        boolean isLoading();

        void onLoadMore();
    }
}
