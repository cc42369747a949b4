/*
 * Opens the in-app web activity on the fake server's article pages and drives the WebView's
 * clients by hand. The first test fetches the real page over HTTP and pulls out its title. It then
 * plays the title and page-finished callbacks, and checks the toolbar title, the element-removal
 * script, the JavaScript interface's app info and back navigation through history. The second test
 * calls the interface's close and waits for the activity to finish.
 */
package cn.com.norronix.gjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.RsWebActivity;
import cn.com.norronix.gjj.webview.AndroidInterface;
import cn.com.norronix.zkgjj.R;


import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app web page over Robolectric's WebView, which loads nothing itself: the test plays the
 * engine's part (page finished, title received, a link followed) with the server's real page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends ScreenTest {

    @Test
    public void aNewsLinkOpensInThePageWithItsTitleCleanUpBackAndInterface() throws Exception {
        String url = server.url() + "news/page?id=3";
        RsWebActivity web = Screens.open(Uri.parse(url));
        WebView view = Screens.first(web.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadow = Shadows.shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());

        String html;
        // Fetches the article straight from the server, so the title handed to the chrome client
        // is exactly what the page declares.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // (?s) lets the dot match newlines, so the whole document collapses to the text between
        // the title tags; a page with no title tag would come back unchanged.
        String title = html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        // The article goes into history first, so a later link adds a second entry that back can
        // return from.
        shadow.pushEntryToHistory(url);
        view.getWebChromeClient().onReceivedTitle(view, title);
        shadow.getWebViewClient().onPageFinished(view, url);
        assertEquals("关于调整住房公积金缴存基数的通知", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        // the link's removeCls "ctitle,headblank" runs as script removing those elements
        assertTrue(shadow.getLastEvaluatedJavascript().contains("getElementsByClassName('ctitle')"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("getElementsByClassName('headblank')"));

        AndroidInterface js = (AndroidInterface) shadow.getJavascriptInterface("AndroidInterface");
        // The app info is JSON text carrying versionName 1.0, the same version the about screen
        // shows.
        assertTrue(js.getAppInfo().contains("\"versionName\": \"1.0\""));

        // a link followed in the page: back returns to the article first, then leaves
        shadow.pushEntryToHistory(server.url() + "news/page?id=2");
        web.onBackPressed();
        // With two entries, the first back press calls goBack on the WebView once and leaves the
        // activity open; the second press finishes it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void thePagesCloseCallEndsTheScreen() throws Exception {
        RsWebActivity web = Screens.open(Uri.parse(server.url() + "news/page?id=1"));
        WebView view = Screens.first(web.getWindow().getDecorView(), WebView.class);
        ((AndroidInterface) Shadows.shadowOf(view).getJavascriptInterface("AndroidInterface")).close();
        Screens.await("the screen to close", 5000, web::isFinishing);
    }
}
