package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb (Justson): sets the listeners of the web view.
 */
public interface WebListenerManager {

    WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener);
}
