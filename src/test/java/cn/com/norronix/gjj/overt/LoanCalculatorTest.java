/*
 * Works the loan calculator's two tabs against the test server, with member ID signed in. setUp
 * opens the calculator route and keeps its fragment. page selects a tab and returns the view of
 * whichever child fragment is then current, so it must run before any field is touched. Tab 0 is
 * the loan trial: the server computes the amount, term and continuous-payment status from the
 * borrower's fund account. Tab 1 is the repayment trial, which returns a month-by-month schedule.
 * Results are read as formatted text, so the expected strings include the units the screen
 * appends.
 */
package cn.com.norronix.gjj.overt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.overt.LoanCalculatedFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorTest extends ScreenTest {

    /**
     * Both the signed-in member and the main borrower number typed into the form, so the server
     * finds this member's account for the trial.
     */
    static final String ID = "110105199003075213";
    LoanCalculatedFragment calculator;

    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, ID);
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/user/service/loanCalculated"));
        calculator = (LoanCalculatedFragment) activity.getCurrentFragment();
    }

    /** Taps the tab and returns its page. */
    View page(int index) {
        ((TabLayout) calculator.getView().findViewById(R.id.tabLayout)).getTabAt(index).select();
        // The condition holds at once, so this await only gives the tab switch a moment before the
        // current page is read.
        Screens.await("the page", 1000, () -> true);
        return calculator.getCurrentFragment().getView();
    }

    @Test
    public void loanTrialShowsWhatTheServerComputesFromTheMembersFund() {
        View form = page(0);
        Ui.type(form, R.id.zjhmEt, ID);
        // The price field is in units of ten thousand yuan: 80 becomes 800000, the figure used in
        // the comment below.
        Ui.type(form, R.id.fwzjEt, "80");
        Ui.pick(form, R.id.fwtsEt, 0);
        Ui.type(form, R.id.fwqxEt, "240");
        Ui.pick(form, R.id.sfcjrEt, 0);
        Ui.click(form, R.id.submitBtn);
        Screens.await("the result", 10000, () -> !Ui.text(form, R.id.dkjeEt).isEmpty());
        // balance 35620.50 × 20 = 712410, price 800000 × 0.8 = 640000: the lesser; 20 years at 2.85%
        assertEquals("640000.00元", Ui.text(form, R.id.dkjeEt));
        // Equal monthly instalments: with i = 0.0285 / 12 = 0.002375, 640000 × i / (1 − (1 +
        // i)^−240) ≈ 3501.5, and the interest is about 240 × 3501.56 − 640000 ≈ 200374.4.
        assertEquals("3501.56元", Ui.text(form, R.id.yhkeEt));
        assertEquals("200374.37元", Ui.text(form, R.id.dklxEt));
        assertEquals("240期", Ui.text(form, R.id.dkqxEt));
        assertEquals("连续6个月缴存", Ui.text(form, R.id.sflxjcEt));
    }

    @Test
    public void loanTrialWithALocalCoBorrowerAndTheDefaultTerm() {
        // Three months of continuous payment is under the six the server asks for, which is why
        // the loan amount below is 0.00.
        server.edit(s -> s.person(ID).accounts.get(0).lxjcys = 3);
        View form = page(0);
        Ui.type(form, R.id.zjhmEt, ID);
        Ui.type(form, R.id.fwzjEt, "100");
        Ui.pick(form, R.id.fwtsEt, 1);
        Ui.pick(form, R.id.sfcjrEt, 1);
        // This co-borrower number has no account on the server, so the first submit is refused;
        // the member's own number is used next.
        Ui.type(form, R.id.cjrzjhmEt, "11010519900307999X");
        Ui.pick(form, R.id.cjrbdjfEt, 1);
        Ui.click(form, R.id.submitBtn);
        Ui.toast("未查询到从借人的缴存信息");
        Ui.type(form, R.id.cjrzjhmEt, ID);
        Ui.click(form, R.id.submitBtn);
        Screens.await("the result", 10000, () -> !Ui.text(form, R.id.dkjeEt).isEmpty());
        // not paid 6 months in a row: no loan; the term runs to the retirement age
        assertEquals("未连续6个月缴存", Ui.text(form, R.id.sflxjcEt));
        assertEquals("0.00元", Ui.text(form, R.id.dkjeEt));
        // Worked example: at age 36 the term is (65 − 36) × 12 = 348 months, and at age 35 or
        // younger the 360 cap applies. The age is counted from the birth date inside ID, so the
        // expected term changes as today's date moves.
        int age = java.time.Period.between(java.time.LocalDate.of(1990, 3, 7), java.time.LocalDate.now()).getYears();
        assertEquals(Math.min(360, (65 - age) * 12) + "期", Ui.text(form, R.id.dkqxEt));
    }

    @Test
    public void loanFormChecksAndServerRefusals() {
        View form = page(0);
        // Each submit reports only the first failing check, so the fields are filled one at a time
        // in the screen's order of checks.
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请输入主借人证件账号");
        Ui.type(form, R.id.zjhmEt, ID);
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请输入房屋总价");
        // 1 × 10000 = 10000 yuan, under the 15000 lower bound in the message.
        Ui.type(form, R.id.fwzjEt, "1");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("房屋总价应在一万五千元与一千万元之间");
        Ui.type(form, R.id.fwzjEt, "100");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请选择房屋套数");
        Ui.pick(form, R.id.fwtsEt, 0);
        // 100 months is not a multiple of 12, so the term check rejects it.
        Ui.type(form, R.id.fwqxEt, "100");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("贷款期限应在0~360之间，且为12的整数倍");
        Ui.type(form, R.id.fwqxEt, "0");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请选择是否有从借人");
        Ui.pick(form, R.id.sfcjrEt, 1);
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请输入从借人证件号码");
        Ui.type(form, R.id.cjrzjhmEt, "110105199101011234");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请选择从借人是否本地缴存");
        Ui.pick(form, R.id.cjrbdjfEt, 0);
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请完善从借人相关数据");
        Ui.type(form, R.id.cjrjfjsEt, "6000");
        Ui.type(form, R.id.cjrzhyeEt, "20000");
        Ui.click(form, R.id.submitBtn);
        // the app lets 0 months through (0~360); the server asks for 12 at least
        Ui.toast("贷款期限应在12~360个月之间，且为12的整数倍");
        // Once the term is fixed to 120, the only remaining fault is a main borrower the server
        // cannot find.
        Ui.type(form, R.id.zjhmEt, "110105198001010000");
        Ui.type(form, R.id.fwqxEt, "120");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("未查询到主借人的缴存信息");
    }

    @Test
    public void repaymentTrialShowsTheMonthByMonthSchedule() {
        View form = page(1);
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请输入贷款金额");
        // The amount is also in ten-thousand-yuan units: 12 gives the 120000 yuan in the comment
        // below.
        Ui.type(form, R.id.dkjeEt, "12");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请输入房屋套数");
        Ui.type(form, R.id.fwtsEt, "1");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请输入贷款期限");
        Ui.type(form, R.id.dkqxEt, "12");
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请选择还款方式");

        Ui.pick(form, R.id.hkfsEt, 1);
        assertEquals("等额本金", Ui.text(form, R.id.hkfsEt));
        Ui.click(form, R.id.submitBtn);
        RecyclerView list = form.findViewById(R.id.recyclerView);
        // Thirteen items: twelve monthly rows plus one further item.
        Screens.await("the schedule", 10000, () -> list.getAdapter().getItemCount() == 13);
        // 120000 yuan over 12 months at 2.35%: 10000 principal a month, interest on what is left
        List<String> texts = Screens.texts(list);
        // Interest on the reducing balance: 10000 × (0.0235 / 12) × (12 + 11 + … + 1) = 10000 ×
        // 0.0019583 × 78 = 1527.50.
        assertTrue(texts.toString(), texts.contains("利息合计：1527.50元"));
        // The first month shows 1.0000 (10000 yuan of principal) and 0.0235 (235 yuan of interest,
        // 120000 × 0.0235 / 12), both in ten-thousand-yuan units.
        assertTrue(texts.toString(), texts.contains("1.0000万元") && texts.contains("0.0235万元"));

        Ui.type(form, R.id.fwtsEt, "3");
        Ui.click(form, R.id.submitBtn);
        // Only 1 or 2 homes are accepted on this tab; 3 is refused with the message shown.
        Ui.toast("房屋套数应为1或2");
    }
}
