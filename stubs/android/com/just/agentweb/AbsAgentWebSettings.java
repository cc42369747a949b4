package com.just.agentweb;

import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb (Justson): the web view's settings. AgentWeb applies them to its web view
 * (JavaScript and DOM storage on, page fitted to the width, UTF-8), asks for the downloader and
 * then binds itself to the subclass.
 */
public abstract class AbsAgentWebSettings implements WebListenerManager {

    final void apply(AgentWeb agentWeb, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        setDownloader(webView, null);
        bindAgentWebSupport(agentWeb);
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
        webView.setDownloadListener(downloadListener);
        return this;
    }
}
