/*
 * A frame layout that switches between its own content children and four status views by changing
 * visibility, never removing views. Each status view is inflated from its layout the first time it
 * is requested. It is then added after the content children and recorded in statusViews, which is
 * how showContent tells status views from content. Error and no-network views forward taps to
 * whatever retry listener is set at the moment of the tap.
 */
package cn.dalnedex.android.library.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dalnedex.android.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either its own children (the content) or one of the loading, empty, error and
 * no-network views, which are made from the library's layouts when first needed. Tapping the
 * error or no-network view calls the retry listener.
 */
public class MultipleStatusView extends FrameLayout {
    /**
     * Holds only the inflated status views; any child not in it is treated as content.
     */
    private final List<View> statusViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        loadingView = show(loadingView, R.layout.lib_status_loading, false);
    }

    public void showEmpty() {
        emptyView = show(emptyView, R.layout.lib_status_empty, false);
    }

    public void showError(String message) {
        // The message is set on every call, so a reused error view shows the latest text.
        errorView = show(errorView, R.layout.lib_status_error, true);
        ((TextView) errorView.findViewById(R.id.lib_status_message)).setText(message);
    }

    public void showNoNetwork() {
        noNetworkView = show(noNetworkView, R.layout.lib_status_no_network, true);
    }

    private View show(View view, @LayoutRes int layout, boolean retry) {
        // A null view means this status is shown for the first time; the caller stores the
        // returned view, so each layout is inflated once.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            if (retry) {
                view.setOnClickListener(v -> {
                    // Read at tap time, so a listener set after the view was made still applies.
                    if (onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                });
            }
            statusViews.add(view);
            addView(view);
        }
        show(view);
        return view;
    }

    /**
     * Shows view, or with null the content.
     */
    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With null, every content child becomes visible and every status view GONE; otherwise
            // only the given view stays visible and the content is hidden.
            boolean visible = view == null ? !statusViews.contains(child) : child == view;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
