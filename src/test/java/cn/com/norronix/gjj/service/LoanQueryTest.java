/*
 * Checks the loan screens for one member: the history list of contracts, one contract's fields,
 * and its repayment ledger, plus the empty and offline states. Expected values come from the
 * server's seeded state through loan(), so the test follows the seed rather than copying it.
 * view() looks up ids inside the current fragment's view and is also used by LoanProgressTest.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.service.query.LoanDetailFragment;
import cn.com.norronix.gjj.fragment.service.query.LoanFragment;
import cn.com.norronix.gjj.fragment.service.query.LoanHistoryFragment;
import cn.com.norronix.gjj.tool.QueryDate;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.widget.MultipleStatusView;

import gjjserver.State;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loan query: the contracts, one contract's fields, its repayment ledger. */
@RunWith(RobolectricTestRunner.class)
public class LoanQueryTest extends ScreenTest {

    static final String ID_CARD = "110105199003075213";

    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, ID_CARD);
    }

    /**
     * Finds a seeded loan by stateid; get() fails the test if none matches.
     */
    State.Loan loan(String stateid) {
        return server.state().loans.stream().filter(l -> l.stateid.equals(stateid)).findFirst().get();
    }

    static View view(SimpleActivity activity, int id) {
        return activity.getCurrentFragment().getView().findViewById(id);
    }

    @Test
    public void historyOpensTheContractAndItsLedger() throws Exception {
        SimpleActivity history = Screens.open(RouteUtil.builderWithFragment("/service/query/loanHistory"));
        assertTrue(history.getCurrentFragment() instanceof LoanHistoryFragment);
        RecyclerView list = (RecyclerView) view(history, R.id.contentView);
        // Both counts are waited for, so getChildAt(0) and getChildAt(1) exist when read.
        Screens.await("the loans", 10000, () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(List.of("合同编号：GJJ2019000101", "贷款金额：300000.00元", "贷款期数：240 期"), Screens.texts(list.getChildAt(0)));
        // The status shows as the pure text of the contract row rather than as a separate view.
        assertEquals("还款中", ((PureRowTextView) list.getChildAt(0).findViewById(R.id.htbhCtv)).getPureText(false));
        assertTrue(Screens.texts(list.getChildAt(1)).contains("合同编号：GJJ2015-0088"));
        assertEquals("结清", ((PureRowTextView) list.getChildAt(1).findViewById(R.id.htbhCtv)).getPureText(false));

        list.getChildAt(0).performClick();
        SimpleActivity loanScreen = Screens.next(10000);
        assertTrue(loanScreen.getCurrentFragment() instanceof LoanFragment);
        PureRowTextView balance = (PureRowTextView) view(loanScreen, R.id.balanceCtv);
        Screens.await("the contract", 10000, () -> balance.getText().length() > 0);
        State.Loan loan = loan("L0001");
        // The balance is the server's dkye with 元 appended.
        assertEquals(loan.dkye + "元", balance.getText().toString());
        assertEquals("GJJ2019000101", ((PureRowTextView) view(loanScreen, R.id.htbhCtv)).getText().toString());
        assertEquals("等额本息", ((PureRowTextView) view(loanScreen, R.id.hkfsCtv)).getText().toString());
        assertEquals("3.25%", ((PureRowTextView) view(loanScreen, R.id.dkllCtv)).getText().toString());
        assertEquals("1701.59元", ((PureRowTextView) view(loanScreen, R.id.qhkeCtv)).getText().toString());

        balance.performClick();
        SimpleActivity ledger = Screens.next(10000);
        assertTrue(ledger.getCurrentFragment() instanceof LoanDetailFragment);
        // The ledger's default range: the last six months up to today.
        QueryDate range = QueryDate.recentlyMonthDayByToday(6);
        // Dates are compared as strings, inclusive at both ends, so this holds only while jzrq
        // uses the range's format.
        long inRange = loan.repayments.stream().filter(r -> r.jzrq.compareTo(range.start) >= 0 && r.jzrq.compareTo(range.end) <= 0).count();
        // Makes sure the seed puts enough repayments in range for the count check to mean
        // something.
        assertTrue(inRange >= 5);
        RecyclerView rows = (RecyclerView) view(ledger, R.id.contentView);
        Screens.await("the ledger", 10000, () -> rows.getAdapter().getItemCount() == inRange);
        State.Repayment last = loan.repayments.get(loan.repayments.size() - 1);
        // The last repayment of the seed must be among the rows shown.
        Screens.await("the rows shown", 10000, () -> Screens.texts(rows).contains("正常还款 " + last.jzrq));
        assertTrue(Screens.texts(rows).contains("本金：" + last.bjje + "元  利息：" + last.lxje + "元"));
        assertEquals(ledger.getString(R.string.format_last_detail, String.valueOf(inRange)),
                ((android.widget.TextView) view(ledger, R.id.promptTv)).getText().toString());
    }

    @Test
    public void loanWithoutIdShowsTheFirstOfTheHistory() throws Exception {
        // The route carries no loan id; the checks below show the screen falls back to the first
        // contract of the history.
        SimpleActivity loanScreen;
        synchronized (server.state()) { // the server holds the answer: a tap on the balance before it does nothing
            loanScreen = Screens.open(RouteUtil.builderWithFragment("/service/query/loan"));
            view(loanScreen, R.id.balanceCtv).performClick();
        }
        PureRowTextView hth = (PureRowTextView) view(loanScreen, R.id.htbhCtv);
        Screens.await("the contract", 10000, () -> hth.getText().length() > 0);
        assertEquals("GJJ2019000101", hth.getText().toString());
    }

    @Test
    public void noLoansShowsTheEmptyStateAndNoServerTheNoNetworkState() throws Exception {
        // With no loans, the history shows only the empty-state text.
        server.edit(s -> s.loans.clear());
        SimpleActivity history = Screens.open(RouteUtil.builderWithFragment("/service/query/loanHistory"));
        MultipleStatusView status = (MultipleStatusView) view(history, R.id.multipleStatusView);
        Screens.await("the empty state", 10000, () -> Screens.texts(status).equals(List.of("暂无数据")));

        server.stop();
        // A fresh screen opened after the stop finds no server and shows the no-network text.
        SimpleActivity offline = Screens.open(RouteUtil.builderWithFragment("/service/query/loanHistory"));
        MultipleStatusView failed = (MultipleStatusView) view(offline, R.id.multipleStatusView);
        Screens.await("the no-network state", 10000, () -> Screens.texts(failed).contains("网络连接失败"));
    }
}
