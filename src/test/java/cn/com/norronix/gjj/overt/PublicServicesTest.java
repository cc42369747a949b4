/*
 * Checks the public service lists against the test server: service halls, bank branches, loan
 * buildings with paging and search, the hall waiting index, and the guide page reached from the
 * main screen's service tab. open routes to a fragment path and returns its view. started takes
 * the next activity the app launched off Robolectric's queue, so each call returns the launch
 * after the one before. Taps go through Screens.tap by visible text. Phone rows are expected to
 * start a dial intent with a tel: URI, and address rows a view intent with a geo: URI.
 */
package cn.com.norronix.gjj.overt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.activity.RsWebActivity;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PublicServicesTest extends ScreenTest {

    static View open(String path) throws Exception {
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment(path));
        return activity.getCurrentFragment().getView();
    }

    /**
     * Removes the intent it returns, so a test that taps twice reads each launch in turn.
     */
    static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void serviceHallsListAddressHoursAndPhoneThatDialAndOpenTheMap() throws Exception {
        View screen = open("/public/service/hall");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Screens.await("the halls", 10000, () -> list.getAdapter().getItemCount() == 3);
        // The hours are checked after the hall's name is tapped, so the list's texts must hold
        // them by that point.
        Screens.tap(list, "市中心服务大厅");
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.contains("时间：08:30-12:00  13:30-17:30"));
        Screens.tap(list, "热线电话：010-12329");
        assertEquals("tel:010-12329", started().getData().toString());
        Screens.tap(list, "地址电话：人民路88号");
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI carries the hall's coordinates with the address as the query text.
        assertEquals("geo:39.517,116.392?q=人民路88号", map.getData().toString());
    }

    @Test
    public void bankBranchesShowThreeRowsABank() throws Exception {
        View screen = open("/public/service/bank");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Screens.await("the banks", 10000, () -> list.getAdapter().getItemCount() == 2);
        Screens.tap(list, "建设银行市分行营业部");
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.contains("地址电话：建设大道2号") && texts.contains("贷款电话：010-88002002")
                && texts.contains("咨询电话：95533"));
        Screens.tap(list, "咨询电话：95533");
        assertEquals("tel:95533", started().getData().toString());
        Screens.tap(list, "地址电话：建设大道2号");
        assertEquals("geo:39.512,116.385?q=建设大道2号", started().getData().toString());
    }

    @Test
    public void loanBuildingsPageOnScrollSearchByNameAndOpenTheDetail() throws Exception {
        View screen = open("/public/service/loanBuilding");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // the first page, asked for on opening and again by the search box's first (empty) text
        Screens.await("the first page", 10000, () -> list.getAdapter().getItemCount() == 20
                && server.logLines().stream().filter(l -> l.startsWith("GET /convenient/loan-builds")).count() == 2);
        // A timed await: it holds for half a second, so both answers to the first-page requests
        // are in before scrolling; the 2000 ms limit leaves room above that delay.
        long settled = System.currentTimeMillis() + 500;
        Screens.await("the answers", 2000, () -> System.currentTimeMillis() > settled);
        // Scrolling far past the end asks for the next page; the count going from 20 to 25 means
        // that page holds 5 buildings.
        list.scrollBy(0, 100000);
        Screens.await("the next page", 10000, () -> list.getAdapter().getItemCount() == 25);

        Ui.type(screen, R.id.searchEt, "湾");
        // Searching one character cuts the list to the 4 buildings whose names match.
        Screens.await("the search", 10000, () -> list.getAdapter().getItemCount() == 4);
        Screens.tap(list, "星河湾");
        SimpleActivity detail = Screens.next(10000);
        List<String> texts = Screens.texts(detail.getCurrentFragment().getView());
        assertTrue(texts.toString(), texts.contains("星河湾") && texts.contains("楼盘地址：和平路244号") && texts.contains("放贷受理公告号：GG2024019"));
    }

    @Test
    public void aLoanBuildingsPageLostWithTheServerTakesTheLoadingFooterAway() throws Exception {
        View screen = open("/public/service/loanBuilding");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Screens.await("the first page", 10000, () -> list.getAdapter().getItemCount() == 20
                && server.logLines().stream().filter(l -> l.startsWith("GET /convenient/loan-builds")).count() == 2);
        // Lets the first page settle before the server is stopped, so the next-page request is the
        // one that fails.
        Screens.idle(500);
        server.stop();
        View more = screen.findViewById(R.id.loadMoreTv);
        list.scrollBy(0, 100000);
        // Right after the scroll the loading footer is showing; the request to the stopped server
        // fails, and the footer is then expected to go.
        assertEquals(View.VISIBLE, more.getVisibility());
        Screens.await("the footer to go", 10000, () -> more.getVisibility() == View.GONE);
    }

    @Test
    public void hallBusyIndexShowsWaitingCountsAndTheLabelForAHallWithoutNumbers() throws Exception {
        // Gives the second hall 7 people waiting, the figure the list must show.
        server.edit(s -> s.halls.get(1).queue.wait = 7);
        View screen = open("/public/service/hallBusy");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Screens.await("the halls", 10000, () -> list.getAdapter().getItemCount() == 3);
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.contains("当前等待：7人") && texts.contains("当前办结：41人"));
        // The third row is the hall with no queue numbers: its title keeps the hall's name as its
        // text and carries the label as its extra text.
        PureRowTextView closed = list.getChildAt(2).findViewById(R.id.titleCtv);
        assertEquals("南区服务点", closed.getText().toString());
        assertEquals("暂未开通叫号功能", closed.getPureText(false));
        // A hall without numbers shows the label in place of a zero waiting count.
        assertTrue(texts.toString(), !texts.contains("当前等待：0人"));
        // the closed hall's row, recycled for an open hall, loses the label
        ((MultiTypeAdapter) list.getAdapter()).onBindViewHolder(list.getChildViewHolder(list.getChildAt(2)), 0);
        // After rebinding with position 0's data, the same view no longer has the label.
        assertNull(closed.getPureText(false));
    }

    @Test
    public void serviceTabGuideOpensTheServersGuidePage() throws Exception {
        MainActivity main = Screens.show(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView groups = main.getCurrentFragment().getView().findViewById(R.id.contentView);
        Screens.await("the service tab", 10000, () -> groups.getAdapter().getItemCount() == 3);
        groups.scrollToPosition(2);
        Screens.await("the guide entry", 10000, () -> Screens.find(main.getWindow().getDecorView(), "服务指南") != null);
        Screens.tap(main.getWindow().getDecorView(), "服务指南");
        RsWebActivity web = Screens.next(10000);
        String url = web.getIntent().getStringExtra(RsWebActivity.EXTRA_URL);
        // The web screen receives the guide's URL as an extra; only its path end is checked here.
        assertTrue(url, url.endsWith("//guide/toCategory"));
        // the page as the web view gets it, from this test's server
        try (InputStream in = new URL(server.url() + "/guide/toCategory").openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<h3>贷款业务</h3>") && page.contains("租房提取"));
        }
    }
}
