package com.just.agentweb;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb (Justson): the last WebViewClient of the chain. It never opens other apps;
 * when the main frame fails it lays the error layout over the page, and a tap on it (or on its
 * view with the given id) reloads.
 */
public class DefaultWebClient extends WebViewClient {

    private final FrameLayout frame;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;

    DefaultWebClient(FrameLayout frame, int errorLayout, int errorClickId) {
        this.frame = frame;
        this.errorLayout = errorLayout;
        this.errorClickId = errorClickId;
    }

    @Override
    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
        if (errorLayout == 0 || errorView != null) return;
        errorView = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
        errorView.setClickable(true);
        View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
        reload.setOnClickListener(v -> {
            frame.removeView(errorView);
            errorView = null;
            view.reload();
        });
        frame.addView(errorView);
    }

    /** How links to other apps are handled; only DISALLOW (never open them) is supported. */
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
