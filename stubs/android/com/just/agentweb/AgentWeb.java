/*
 * Setup happens in the constructor that createAgentWeb calls, so createAgentWeb already returns
 * the AgentWeb itself and ready only hands it back, whereas AgentWeb's createAgentWeb returns a
 * separate PreAgentWeb object.
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AgentWeb (Justson): puts an android.webkit.WebView (with a progress bar over its
 * top when an indicator is asked for) into the given parent, applies the settings, chains the
 * middleware clients in the order given, loads the page, adds JavaScript interfaces, runs
 * JavaScript, goes back in the history and passes the activity's lifecycle to the web view.
 */
public class AgentWeb {

    private final WebView webView;

    private AgentWeb(Builder builder) {
        Activity activity = builder.activity;
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar indicator = null;
        if (builder.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.getProgressDrawable().setColorFilter(builder.indicatorColor, PorterDuff.Mode.SRC_IN);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        }
        builder.parent.addView(frame, builder.layoutParams);
        if (builder.settings != null) builder.settings.apply(this, webView);

        WebViewClient client = new DefaultWebClient(frame, builder.errorLayout, builder.errorClickId);
        for (int i = builder.clients.size() - 1; i >= 0; i--) {
            builder.clients.get(i).next = client;
            client = builder.clients.get(i);
        }
        webView.setWebViewClient(client);

        final ProgressBar bar = indicator;
        WebChromeClient chrome = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (bar == null) return;
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        };
        for (int i = builder.chromes.size() - 1; i >= 0; i--) {
            builder.chromes.get(i).next = chrome;
            chrome = builder.chromes.get(i);
        }
        webView.setWebChromeClient(chrome);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** Goes one page back when the history allows; false when there is nothing to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class JsAccessEntrace {

        /** Runs the script (a leading "javascript:" is dropped) in the current page. */
        public void callJs(String js) {
            webView.evaluateJavascript(js.startsWith("javascript:") ? js.substring(11) : js, null);
        }
    }

    public class JsInterfaceHolder {

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {

        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            webView.stopLoading();
            ViewGroup frame = (ViewGroup) webView.getParent();
            if (frame != null && frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
            webView.destroy();
        }
    }

    public static class Builder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        int indicatorColor;
        AbsAgentWebSettings settings;
        final List<MiddlewareWebChromeBase> chromes = new ArrayList<>();
        final List<MiddlewareWebClientBase> clients = new ArrayList<>();
        int errorLayout;
        int errorClickId = -1;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            this.indicator = true;
            this.indicatorColor = color;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            chromes.add(chrome);
            return this;
        }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            clients.add(client);
            return this;
        }

        /** The layout laid over a failed page; a tap on clickId (-1: the whole layout) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickId;
            return this;
        }

        /** DefaultWebClient never opens other apps, which is what DISALLOW asks for. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            // The argument is ignored here, unlike AgentWeb, which keeps the chosen way for its
            // DefaultWebClient and also offers ways that ask before opening other apps or open
            // them directly.
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
