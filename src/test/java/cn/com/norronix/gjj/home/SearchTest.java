/*
 * Tests the search screen against the fake server. Typing into the box runs a search that lists
 * matching services under one heading and matching news under another, with the news paged. The
 * first test adds 22 items containing the keyword, then checks the headings, paging by scroll,
 * opening a service and an article, a new keyword starting at page 1, and that two quick keywords
 * never mix their news. The second covers a keyword that matches nothing, an empty keyword, and
 * the error view when the server is down. searches() counts news-search requests in the server's
 * log.
 */
package cn.com.norronix.gjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.RsWebActivity;
import cn.com.norronix.gjj.fragment.overt.query.ServiceHallFragment;
import cn.com.norronix.gjj.model.News;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import gjjserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ScreenTest {

    @Test
    public void aKeywordListsMatchingServicesAndNewsWithPaging() throws Exception {
        server.edit(s -> {
            for (int i = 1; i <= 22; i++) {
                State.News n = new State.News();
                n.id = "p" + i;
                n.type = "01";
                n.title = "网点服务调整公告" + i;
                // February 2023 dates, so item 22 is the newest of the added items and sits near
                // the top of the news.
                n.timestamp = String.format("2023-02-%02d 09:00:00", i);
                s.news.add(n);
            }
        });
        SimpleActivity screen = Screens.open(RouteUtil.builderWithFragment("/public/search"));
        RecyclerView list = screen.getCurrentFragment().getView().findViewById(R.id.contentView);
        ((EditText) screen.findViewById(R.id.searchTv)).setText("网点");
        Screens.await("the results", 10000, () -> list.getAdapter().getItemCount() > 0);
        List<String> texts = Screens.texts(list);
        // The services heading comes before both the service rows and the news heading.
        assertEquals("服务功能", texts.get(0));
        assertTrue(texts.contains("业务网点"));
        assertTrue(texts.contains("新闻资讯"));
        // The count holds headings and service rows as well as news, so only the difference is
        // checked after the scroll.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        // With 20 news to a page, 22 matching items leave 2 for the second page, the increase
        // awaited here.
        Screens.await("the next page", 10000, () -> list.getAdapter().getItemCount() == firstPage + 2);

        list.scrollToPosition(0);
        Screens.await("the top", 5000, () -> Screens.find(list, "业务网点") != null);
        Screens.tap(list, "业务网点");
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof ServiceHallFragment);
        Screens.tap(list, "网点服务调整公告22");
        RsWebActivity web = Screens.next(10000);
        WebView view = Screens.first(web.getWindow().getDecorView(), WebView.class);
        assertEquals(server.url() + "news/page?id=p22", Shadows.shadowOf(view).getLastLoadedUrl());

        // a new keyword starts again at page 1
        ((EditText) screen.findViewById(R.id.searchTv)).setText("节假日");
        Screens.await("the new results", 10000, () -> Screens.find(list, "关于节假日期间暂停办理业务的通知") != null);

        // two keywords typed before either answer: each answer lists its own keyword's news only
        long asked = searches();
        ((EditText) screen.findViewById(R.id.searchTv)).setText("网点服务调整公告1");
        ((EditText) screen.findViewById(R.id.searchTv)).setText("节假日");
        Screens.await("both answers", 10000, () -> searches() == asked + 2);
        // After both answers have been served, a further 1.5 seconds lets whichever answer lands
        // last reach the adapter.
        Screens.idle(1500);
        List<String> titles = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof News) titles.add(((News) item).title);
        }
        // Either answer may land last, so either keyword's news alone passes, but never a mix. The
        // prefix "网点服务调整公告1" also matches items 10 to 19, hence startsWith rather than an exact
        // list.
        assertTrue(titles.toString(), titles.equals(Collections.singletonList("关于节假日期间暂停办理业务的通知"))
                || titles.stream().allMatch(t -> t.startsWith("网点服务调整公告1")));
    }

    @Test
    public void aKeywordMatchingNothingListsNothingAndAnEmptyOneListsEverySearchableServiceAndAllNews() throws Exception {
        SimpleActivity screen = Screens.open(RouteUtil.builderWithFragment("/public/search"));
        RecyclerView list = screen.getCurrentFragment().getView().findViewById(R.id.contentView);
        EditText box = screen.findViewById(R.id.searchTv);
        box.setText("没有这个词");
        // The list being shown marks the finished search; it must then hold no rows at all, not
        // even a heading.
        Screens.await("the result", 10000, list::isShown);
        assertEquals(0, list.getAdapter().getItemCount());

        box.setText("");
        Screens.await("the result", 10000, list::isShown);
        // 服务功能 + the 13 services not hidden from search + 新闻资讯 + the 4 news
        assertEquals(1 + 13 + 1 + 4, list.getAdapter().getItemCount());

        // the server gone: the error view, not the spinner for ever
        server.stop();
        box.setText("节假日");
        // With the server stopped, the search has to end in the error text rather than loading for
        // ever.
        Screens.await("the error view", 10000, () -> Screens.find(screen.getWindow().getDecorView(), "网络连接失败，请检查网络") != null);
    }

    private long searches() {
        // Counts GET lines for the news-search endpoint; each keyword that reaches the server adds
        // one.
        return server.logLines().stream().filter(l -> l.startsWith("GET /policy/list")).count();
    }
}
