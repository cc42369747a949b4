/*
 * Exercises the service tab and the query screens for one signed-in member. It covers the tab's
 * groups and a single-group list page, the fund account and its ledger tabs with the date filter,
 * and the filter's own refusals. It also covers the house subsidy account, whose ledger tabs are
 * filtered by a type the app sends to the server. Ledger screens host one page fragment per tab,
 * and page() finds a tab's view by its title resource, so a test can look at a page that is not
 * current. Several tests edit or re-route the server first and stop it last to reach the failure
 * state.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.fragment.service.ServiceListFragment;
import cn.com.norronix.gjj.fragment.service.query.AccountDetailFragment;
import cn.com.norronix.gjj.fragment.service.query.AccountFragment;
import cn.com.norronix.gjj.fragment.service.query.DetailPageFragment;
import cn.com.norronix.gjj.fragment.service.query.HouseSubsidyDetailFragment;
import cn.com.norronix.gjj.fragment.service.query.LoanHistoryFragment;
import cn.com.norronix.gjj.fragment.service.query.PrintProveFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import gjjserver.Reply;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Service tab and lists, account and its ledger with the date filter, house subsidy and its ledger. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest extends ScreenTest {

    static final String ID_CARD = "110105199003075213";

    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, ID_CARD);
    }

    @Test
    public void serviceTabShowsThreeGroupsEachEntryOpensItsScreenAndAListPageShowsOneGroup() throws Exception {
        // MainActivity is started with no intent.
        MainActivity main = Screens.show(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View tab = main.getCurrentFragment().getView();
        RecyclerView groups = tab.findViewById(R.id.contentView);
        // The tab's list holds three groups as items, though not all are laid out at once.
        Screens.await("three groups", 5000, () -> groups.getAdapter().getItemCount() == 3);
        assertTrue(Ui.texts(tab).containsAll(List.of("查询业务", "账户查询", "贷款进度查询", "网上办事", "提前还款", "证明打印")));
        // The third group sits below the first screen, so it is scrolled in to be checked.
        groups.scrollToPosition(2);
        Screens.await("便民服务", 5000, () -> Ui.texts(tab).containsAll(List.of("便民服务", "业务网点", "合作银行")));
        groups.scrollToPosition(0);
        // Scrolling back and running the main looper lays out the first group again before its
        // entries are tapped.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        Ui.click(tab, "贷款信息查询");
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof LoanHistoryFragment);
        Ui.click(tab, "证明打印");
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof PrintProveFragment);

        // The tab=2 parameter limits the page to the online-services group: six entries, and no
        // query entry.
        SimpleActivity list = Screens.open(RouteUtil.builderWithFragment("/public/service", "ep-zkgjj://public/service?tab=2"));
        ServiceListFragment page = (ServiceListFragment) list.getCurrentFragment();
        RecyclerView cells = page.getView().findViewById(R.id.contentView);
        Screens.await("the 网上办事 entries", 5000, () -> cells.getAdapter().getItemCount() == 6);
        assertTrue(Ui.texts(page.getView()).containsAll(List.of("网上办事", "物业费提取", "委托扣划签约", "证明打印")));
        assertFalse(Ui.texts(page.getView()).contains("账户查询"));
    }

    @Test
    public void accountShowsTheFundAccountWithMaskedIdAndTheBalanceOpensTheLedger() throws Exception {
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/service/query/account"));
        AccountFragment account = (AccountFragment) activity.getCurrentFragment();
        Screens.await("the account", 10000, () -> Ui.texts(account.getView()).contains("100000000001"));
        // The ID card keeps its first four and last four characters, with the ten between masked.
        assertTrue(Ui.texts(account.getView()).containsAll(List.of("1101**********5213", "正常", "200000001", "示例科技有限公司",
                "35620.50元", "960.00元", "8000.00元", "1920.00元", "2026-11")));

        Ui.tap(activity.findViewById(R.id.balanceCtv));
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof AccountDetailFragment);

        // an account sent without its status shows 正常; a load that fails shows its error
        server.route("/teruser/search/account-info", req -> Reply.ok(List.of(Map.of("grzh", "100000000009"))));
        // The re-routed answer holds only the account number, and the screen still shows 正常 as the
        // status.
        View bare = Screens.open(RouteUtil.builderWithFragment("/service/query/account")).getWindow().getDecorView();
        Screens.await("the account without status", 10000, () -> Ui.texts(bare).containsAll(List.of("100000000009", "正常")));
        server.stop();
        View failed = Screens.open(RouteUtil.builderWithFragment("/service/query/account")).getWindow().getDecorView();
        Screens.await("the error", 10000, () -> Ui.texts(failed).contains("网络连接失败，请检查网络"));
    }

    @Test
    public void ledgerTabsShowTheLastSixMonthsAndTheDateFilterReloadsTheCurrentTab() throws Exception {
        // The test expects 汇缴C to fall outside the default six-month range but inside twelve
        // months, while 提取B and 汇缴A fall in both.
        server.edit(s -> s.ledger.put("100000000001", List.of(Ui.row(250, 1920, "汇缴C"), Ui.row(40, -500, "提取B"), Ui.row(10, 1920, "汇缴A"))));
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/service/query/accountDetail"));
        AccountDetailFragment detail = (AccountDetailFragment) activity.getCurrentFragment();
        TextView prompt = activity.findViewById(R.id.promptTv);
        View all = page(detail, R.string.nav_all);
        // The prompt filling in too means the count below belongs to the loaded page.
        Screens.await("the ledger", 10000, () -> Ui.texts(all).contains("汇缴A") && prompt.length() > 0);
        assertTrue(Ui.texts(all).containsAll(List.of("提取B", "-500.0元", "1920.0元")));
        assertFalse(Ui.texts(all).contains("汇缴C"));
        // The prompt counts only the records in range.
        assertEquals("共2条明细记录", prompt.getText().toString());

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        View income = page(detail, R.string.nav_income);
        Screens.await("the income tab", 10000, () -> Ui.texts(income).contains("汇缴A"));
        assertFalse(Ui.texts(income).contains("提取B"));
        // One prompt serves every tab and shows the count of the tab now current.
        assertEquals("共1条明细记录", prompt.getText().toString());

        Shadows.shadowOf(activity).clickMenuItem(R.id.filterMenu);
        SimpleActivity filter = Screens.next(10000);
        Ui.tap(filter.findViewById(R.id.time3Tv));
        Ui.tap(filter.findViewById(R.id.confirmBtn));
        ShadowActivity shadow = Shadows.shadowOf(filter);
        assertTrue(filter.isFinishing());
        // The filter screen's result is handed back to the ledger activity by hand, together with
        // the code and intent it finished with.
        Shadows.shadowOf(activity).receiveResult(filter.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Twelve months brings 汇缴C into the income tab, and the count rises to two.
        Screens.await("the income tab over 12 months", 10000, () -> Ui.texts(income).contains("汇缴C"));
        assertEquals("共2条明细记录", prompt.getText().toString());
        // Only the current tab reloads, so the all tab still lacks 汇缴C.
        assertFalse(Ui.texts(all).contains("汇缴C"));
    }

    @Test
    public void dateFilterRefusesNoStartNoEndAndAnEndBeforeTheStart() throws Exception {
        SimpleActivity filter = Screens.open(RouteUtil.builderWithFragment("/service/query/dateFilter"));
        TextView start = filter.findViewById(R.id.startTimeEt);
        TextView end = filter.findViewById(R.id.endTimeEt);
        Ui.tap(filter.findViewById(R.id.confirmBtn));
        // With no start date the filter refuses before checking anything else.
        assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());

        Ui.tap(start);
        Ui.pickDate(0);
        // After this pick the start field must hold today's date.
        assertEquals(java.time.LocalDate.now().toString(), start.getText().toString());
        Ui.tap(filter.findViewById(R.id.confirmBtn));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        Ui.tap(end);
        Ui.pickDate(-1);
        // After this pick the end field must hold the date one year back, which is earlier than
        // the start.
        assertEquals(java.time.LocalDate.now().minusYears(1).toString(), end.getText().toString());
        Ui.tap(filter.findViewById(R.id.confirmBtn));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        // Every refusal keeps the filter screen open.
        assertFalse(filter.isFinishing());
    }

    @Test
    public void houseSubsidyShowsTheAccountAndItsLedgerIsFilteredByTheServer() throws Exception {
        server.edit(s -> s.houseLedger.put("300000000001", List.of(Ui.row(20, -3000, "补贴提取"), Ui.row(5, 400, "住房补贴"))));
        SimpleActivity activity;
        synchronized (server.state()) { // the server holds the answer: a tap on the balance before it does nothing
            activity = Screens.open(RouteUtil.builderWithFragment("/service/query/houseSubsidy"));
            // The tap lands before the account has loaded.
            Ui.tap(activity.findViewById(R.id.balanceCtv));
        }
        View view = activity.getCurrentFragment().getView();
        Screens.await("the subsidy account", 10000, () -> Ui.texts(view).contains("300000000001"));
        assertTrue(Ui.texts(view).containsAll(List.of("1101**********5213", "正常", "12800.00元", "400.00元", "2026-11")));

        // Once the account has loaded, the same tap opens the ledger.
        Ui.tap(activity.findViewById(R.id.balanceCtv));
        SimpleActivity ledger = Screens.next(10000);
        HouseSubsidyDetailFragment detail = (HouseSubsidyDetailFragment) ledger.getCurrentFragment();
        View all = page(detail, R.string.nav_all);
        Screens.await("the subsidy ledger", 10000, () -> Ui.texts(all).contains("住房补贴"));
        // Income shows with a plus sign and spending with a minus.
        assertTrue(Ui.texts(all).containsAll(List.of("补贴提取", "+400.0元", "-3000.0元")));

        ((ViewPager) ledger.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 is the spending tab.
        View spending = page(detail, R.string.nav_expenditure);
        Screens.await("the spending tab", 10000, () -> Ui.texts(spending).contains("补贴提取"));
        assertFalse(Ui.texts(spending).contains("住房补贴"));
        // The server log must show the house-detail request carrying type=01 and the account, so
        // the filter is applied on the server.
        assertTrue(server.logLines().stream().anyMatch(l -> l.contains("house-detail") && l.contains("type=01") && l.contains("houseAccount=300000000001")));
    }

    /** The view of a ledger screen's page for the tab titled res. */
    static View page(Fragment detail, int res) {
        // Only pages already added to the child fragment manager are found; a missing page fails
        // with its resource id.
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof DetailPageFragment && ((DetailPageFragment) f).pageType == res) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + res);
    }
}
