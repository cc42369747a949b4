package cn.com.norronix.gjj.user;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.AppEntryActivity;
import cn.com.norronix.gjj.activity.RsWebActivity;


import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Shadows;

/** What the account tests share: the pages of a fragment stack, typing, and passing the face check. */
final class UserScreens {

    private UserScreens() {
    }

    /** Waits until the host's child pages include a visible one of the class and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Fragment host, Class<T> cls) {
        Fragment[] found = new Fragment[1];
        Screens.await(cls.getSimpleName(), 10000, () -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.isVisible()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a view; ButterKnife's debounce (re-enabled by a post that a finished screen may never run) is let through. */
    static void click(View root, int id) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        root.findViewById(id).performClick();
        Screens.await("the click", 2000, () -> true);
    }

    /**
     * The face check as a user passes it: the web page the app opened is visited (the sign-in
     * stand-in marks it passed and redirects), the page's redirect reaches the app's web client as
     * in a WebView, and the return link's screen (AppEntryActivity) comes up.
     */
    static void passFace() throws Exception {
        face(true);
    }

    /** As passFace; without the visit, the page's return link is followed all the same. */
    static void face(boolean visit) throws Exception {
        RsWebActivity web = Screens.next(10000);
        WebView view = Screens.first(web.getWindow().getDecorView(), WebView.class);
        String back = "ep-zkgjj://public/appEntry?source=register&";
        if (visit) {
            HttpURLConnection c = (HttpURLConnection) new URL(Shadows.shadowOf(view).getLastLoadedUrl()).openConnection();
            c.setInstanceFollowRedirects(false);
            back = c.getHeaderField("Location");
            c.disconnect();
        }
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, back);
        AppEntryActivity entry = Screens.next(10000);
        Screens.await("the face result", 10000, entry::isFinishing);
    }
}
