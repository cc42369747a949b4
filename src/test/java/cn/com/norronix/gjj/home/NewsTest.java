/*
 * Tests the news screen's tabs. setUp adds 25 older items of type 02, so the all-news tab needs
 * two pages of twenty. The test opens the news route and checks for five tabs, pages the first tab
 * by scrolling, selects the notices tab and opens an article in the web activity. It then moves
 * the pager away and back to see the first tab rebuilt from page 1, and finally stops the server
 * to see a failed next page drop its loading footer. page() finds a tab's list by the type
 * argument that each page fragment carries.
 */
package cn.com.norronix.gjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.RsWebActivity;
import cn.com.norronix.gjj.fragment.overt.NewsFragment;
import cn.com.norronix.gjj.fragment.overt.NewsPageFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import gjjserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ScreenTest {


    @Before
    public void setUp() throws Exception {
        // 25 more items of 中心动态 ("02"), published before the seed's, so that "全部" has two pages
        server.edit(s -> {
            for (int i = 1; i <= 25; i++) {
                State.News n = new State.News();
                n.id = "d" + i;
                n.type = "02";
                n.title = "中心动态第" + i + "期";
                // Dates run from 2023-01-01 to 2023-01-25, all older than the seed's 2024 items,
                // so in a newest-first list they sort after those items.
                n.timestamp = String.format("2023-01-%02d 09:00:00", i);
                s.news.add(n);
            }
        });
    }

    /**
     * Looks only among the attached child fragments and throws AssertionError when none has that
     * type; the notices-tab wait below catches this so it can keep polling.
     */
    static RecyclerView page(NewsFragment news, int type) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsPageFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    @Test
    public void tabsListTheirTypeTwentyAPageMoreAtTheEndAndAnItemOpensItsArticle() throws Exception {
        SimpleActivity screen = Screens.open(RouteUtil.builderWithFragment("/public/new"));
        NewsFragment news = (NewsFragment) screen.getCurrentFragment();
        TabLayout tabs = news.getView().findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());

        RecyclerView all = page(news, 0);
        // Twenty is one page: the request for a page asks for count=20.
        Screens.await("the first page", 10000, () -> all.getAdapter().getItemCount() == 20);
        // newest first: the seed's 2024 items lead
        assertEquals("关于调整住房公积金缴存基数的通知", Screens.texts(all).get(0));
        all.scrollBy(0, 100000);
        // The seed's 4 news plus the 25 added make 29, so the second page brings the remaining 9.
        Screens.await("the second page", 10000, () -> all.getAdapter().getItemCount() == 29);

        tabs.getTabAt(3).select();
        Screens.await("the notices tab", 10000, () -> {
            try {
                // The type 3 tab's list may not exist until the tab is selected, so page() can
                // throw while this waits.
                return page(news, 3).getAdapter().getItemCount() == 2;
            } catch (AssertionError e) {
                return false;
            }
        });
        RecyclerView notices = page(news, 3);
        // Checks that the notices tab asked for type 03, page 1, 20 items, with an empty key.
        assertTrue(server.logLines().stream().anyMatch(l -> l.contains("/policy/list?key=&type=03&page=1&count=20")));
        Screens.tap(notices, "关于节假日期间暂停办理业务的通知");
        RsWebActivity web = Screens.next(10000);
        WebView view = Screens.first(web.getWindow().getDecorView(), WebView.class);
        assertEquals(server.url() + "news/page?id=2", Shadows.shadowOf(view).getLastLoadedUrl());

        // away from 全部 (its view goes once a scroll ends, as drawing would end the tabs' one) and back: made again from page 1
        ViewPager pager = news.getView().findViewById(R.id.viewPager);
        // Jumping to item 4 without animation moves far enough away that the pager drops the first
        // tab's view, and coming back makes it again.
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(0, false);
        Screens.await("全部 again", 10000, () -> page(news, 0).getAdapter().getItemCount() == 20);
        // Two page-1 requests for type 00: the first load and the rebuild after coming back.
        assertEquals(2, server.logLines().stream().filter(l -> l.contains("type=00&page=1&")).count());

        // the next page with the server gone: the loading footer goes, so a later scroll asks again
        server.stop();
        RecyclerView again = page(news, 0);
        // The footer is not inside the list but in the list's grandparent view.
        View more = ((View) again.getParent().getParent()).findViewById(R.id.loadMoreTv);
        // made again at its end: a little up, then down to the end
        again.scrollBy(0, -100);
        again.scrollBy(0, 100000);
        // Reaching the end shows the footer at once; once the request to the stopped server fails,
        // it has to go, or no later scroll would ask again.
        assertEquals(View.VISIBLE, more.getVisibility());
        Screens.await("the footer to go", 10000, () -> more.getVisibility() == View.GONE);
    }
}
