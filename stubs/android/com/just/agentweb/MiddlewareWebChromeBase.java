package com.just.agentweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb (Justson): a WebChromeClient in AgentWeb's chain; what a subclass passes
 * on with super goes to the next one, the last driving the progress indicator.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {

    WebChromeClient next;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }
}
