/*
 * Checks the loan progress list and one application's approval steps for the member that
 * LoanQueryTest uses, signed in before each test. openNewest() opens the list, checks both seeded
 * rows and taps the first one, returning the detail screen it starts. The list screen is kept in a
 * field so a test can tap that row again after stopping the server and see the load fail.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.service.query.LoanProgressFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.widget.MultipleStatusView;


import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loan progress: the applications, one application's approval steps. */
@RunWith(RobolectricTestRunner.class)
public class LoanProgressTest extends ScreenTest {


    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, LoanQueryTest.ID_CARD);
    }

    /**
     * Set by openNewest and reused by the failure test to tap the same row again.
     */
    SimpleActivity list;

    /** Opens the progress list and taps the newest application (the seed's one under approval). */
    SimpleActivity openNewest() throws Exception {
        list = Screens.open(RouteUtil.builderWithFragment("/service/query/loanProgress"));
        RecyclerView rows = (RecyclerView) LoanQueryTest.view(list, R.id.recyclerView);
        // Waits for laid-out children, not only adapter items, since getChildAt below needs them.
        Screens.await("the applications", 10000, () -> rows.getChildCount() == 2);
        // The newest application comes first, with exactly its number, repayment way and date as
        // texts.
        assertEquals(List.of("SQ20261105031", "等额本金", "2026-11-05"), Screens.texts(rows.getChildAt(0)));
        assertTrue(Screens.texts(rows.getChildAt(1)).contains("SQ20190502007"));
        rows.getChildAt(0).performClick();
        return Screens.next(10000);
    }

    @Test
    public void applicationShowsItsStepsDoneInProgressAndNotStarted() throws Exception {
        SimpleActivity detail = openNewest();
        assertTrue(detail.getCurrentFragment() instanceof LoanProgressFragment);
        RecyclerView steps = (RecyclerView) LoanQueryTest.view(detail, R.id.jdRv);
        // The adapter must hold six steps, but only the first five are read, so at least five must
        // be laid out.
        Screens.await("the steps", 10000, () -> steps.getAdapter().getItemCount() == 6 && steps.getChildCount() >= 5);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            PureRowTextView top = steps.getChildAt(i).findViewById(R.id.topCtv);
            shown.add(top.getText() + " " + top.getPureText(false));
        }
        // Steps before the current one are done and those after it have not started.
        assertEquals(List.of("受理 办理完成", "审批 办理完成", "签订合同 进行中", "抵押登记 未开始", "放款 未开始"), shown);
        assertEquals("SQ20261105031", ((PureRowTextView) LoanQueryTest.view(detail, R.id.dkhtCtv)).getText().toString());
        assertEquals("150000.00元", ((PureRowTextView) LoanQueryTest.view(detail, R.id.dkjeCtv)).getText().toString());
        assertEquals("等额本金", ((PureRowTextView) LoanQueryTest.view(detail, R.id.hkfsCtv)).getText().toString());
    }

    @Test
    public void applicationWithoutStepsShowsTheEmptyStateAndAFailedLoadItsError() throws Exception {
        // Every application loses its steps, so the detail screen has nothing to list.
        server.edit(s -> s.loanApplications.forEach(a -> a.steps.clear()));
        SimpleActivity detail = openNewest();
        MultipleStatusView status = (MultipleStatusView) LoanQueryTest.view(detail, R.id.multipleStatusView);
        Screens.await("the empty state", 10000, () -> Screens.texts(status).equals(List.of("暂无数据")));

        // With the server stopped, tapping the kept list row again opens a new detail screen whose
        // load fails.
        server.stop();
        ((RecyclerView) LoanQueryTest.view(list, R.id.recyclerView)).getChildAt(0).performClick();
        MultipleStatusView failed = (MultipleStatusView) LoanQueryTest.view(Screens.next(10000), R.id.multipleStatusView);
        Screens.await("the error", 10000, () -> Screens.texts(failed).contains("网络连接失败，请检查网络"));
    }
}
