/*
 * Tests the home fragment against the fake server. The first test waits for the four home modules,
 * then taps a banner page, a notice, a main-menu tile, a recommended tile and the search box, and
 * checks the screen each one opens. It then binds one extra module by hand to show that each
 * module's grid keeps its own menu list. The second test stops the server to get the error view,
 * restarts it on the same port and retries, then drives the pull-to-refresh handler directly.
 * Loads are counted from the server's log.
 */
package cn.com.norronix.gjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.activity.RsWebActivity;
import cn.com.norronix.gjj.fragment.HomeFragment;
import cn.com.norronix.gjj.fragment.overt.NewsFragment;
import cn.com.norronix.gjj.fragment.overt.SearchContentFragment;
import cn.com.norronix.gjj.fragment.overt.query.ServiceHallFragment;
import cn.com.norronix.gjj.multitype.model.HomeModule;
import cn.com.norronix.gjj.store.constant.AppConstant;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import com.bigkoo.convenientbanner.ConvenientBanner;

import gjjserver.GjjServer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ScreenTest {

    /**
     * Every screen opened from a home tile here is cast to SimpleActivity; a screen of another
     * type throws ClassCastException instead of failing the instanceof check.
     */
    private static Object fragmentOf(Activity activity) {
        return ((SimpleActivity) activity).getCurrentFragment();
    }

    @Test
    public void eachKindOfHomeTileOpensItsScreen() throws Exception {
        MainActivity main = Screens.open(RouteUtil.builder("/public/navigation"));
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // Four adapter items are the modules the seeded server returns; position 3 is the
        // recommended module used further down.
        Screens.await("the home page", 10000, () -> list.getAdapter().getItemCount() == 4);
        // the newest notice ("03" news) leads the notices
        assertTrue(Screens.texts(list).contains("关于调整住房公积金缴存基数的通知"));

        // banner page 0: ep-zkgjj://public/new, a fragment route
        ViewPager banner = (ViewPager) Screens.first(list, ConvenientBanner.class).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertTrue(fragmentOf(Screens.next(10000)) instanceof NewsFragment);
        // a notice: the server's http page, opened in the in-app web page
        Screens.tap(list, "关于调整住房公积金缴存基数的通知");
        RsWebActivity web = Screens.next(10000);
        WebView webView = Screens.first(web.getWindow().getDecorView(), WebView.class);
        // The expected URL is built from the server's base URL plus the page path for notice id 3.
        assertEquals(server.url() + "news/page?id=3", Shadows.shadowOf(webView).getLastLoadedUrl());
        // main menu tile, then a recommended one (scrolled to)
        Screens.tap(list, "新闻资讯");
        assertTrue(fragmentOf(Screens.next(10000)) instanceof NewsFragment);
        // Scrolling first gets the recommended module laid out, because its tiles can only be
        // found by text once they are bound.
        list.scrollToPosition(3);
        Screens.await("the recommended services", 5000, () -> Screens.find(list, "业务网点") != null);
        Screens.tap(list, "业务网点");
        assertTrue(fragmentOf(Screens.next(10000)) instanceof ServiceHallFragment);
        // the search box
        home.getView().findViewById(R.id.searchTv).performClick();
        assertTrue(fragmentOf(Screens.next(10000)) instanceof SearchContentFragment);

        // a second recommended module: each module's grid keeps its own menus
        MultiTypeAdapter modules = (MultiTypeAdapter) list.getAdapter();
        HomeModule<?> recommend = (HomeModule<?>) modules.getItems().get(3);
        // Copies the adapter's items and adds to the copy, then hands it back with setItems,
        // instead of editing the adapter's own list.
        Items items = new Items(modules.getItems());
        items.add(new HomeModule<>(3, "更多服务", recommend.list.subList(0, 1)));
        modules.setItems(items);
        // The added module is never reached by scrolling, so its view holder is created and bound
        // by hand alongside position 3's.
        RecyclerView.ViewHolder first = modules.createViewHolder(list, modules.getItemViewType(3));
        RecyclerView.ViewHolder second = modules.createViewHolder(list, modules.getItemViewType(4));
        modules.onBindViewHolder(first, 3);
        modules.onBindViewHolder(second, 4);
        // The seeded recommended module has four menus and the added one has a single menu; if the
        // grids shared one list, both counts would match.
        assertEquals(4, Screens.first(first.itemView, RecyclerView.class).getAdapter().getItemCount());
        assertEquals(1, Screens.first(second.itemView, RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsTheErrorViewAndRetryAndPullLoadAgain() throws Exception {
        // The endpoint is read before the stop because its port is needed to restart the server on
        // the same address.
        String endpoint = AppConstant.ENDPOINT;
        server.stop();
        MainActivity main = Screens.open(RouteUtil.builder("/public/navigation"));
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        View status = home.getView().findViewById(R.id.multipleStatusView);
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        Screens.await("the no-network view", 10000, () -> Screens.find(status, "网络连接失败") != null);
        assertEquals(0, list.getAdapter().getItemCount());

        server = new GjjServer().start(Integer.parseInt(endpoint.replaceAll(".*:(\\d+)/$", "$1")));
        Screens.tap(status, "点击重试");
        Screens.await("the home page after retry", 10000, () -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, list.getVisibility());

        // The count is taken after the retry, so the pull can be checked as exactly one more
        // request.
        int loads = homeLoads();
        // the pull's end: its handler (PtrFrameLayout's scrolling runs on a clock the test holds still)
        PtrFrameLayout ptr = home.getView().findViewById(R.id.contentView);
        ((PtrHandler) ReflectionHelpers.getField(ptr, "mPtrHandler")).onRefreshBegin(ptr);
        Screens.await("a reload by pull", 10000, () -> homeLoads() == loads + 1);
    }

    private int homeLoads() {
        // Counts log lines that start with the home-list GET, whatever query string follows.
        return (int) server.logLines().stream().filter(l -> l.startsWith("GET /home/list")).count();
    }
}
