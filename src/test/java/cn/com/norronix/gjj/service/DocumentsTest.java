/*
 * Drives the app's monthly-debit, electronic-credential and proof-printing screens under
 * Robolectric against the test `server` from ScreenTest, and checks both the views and the
 * generated PDFs. Each test signs in, seeds or reroutes server state with `server.edit` or
 * `server.route`, opens a screen by route, and taps its views. It then follows the next activity
 * with `Screens.next`. Where a document is produced, `preview` and `text` check the preview
 * screen's file name, download the URL it was handed, verify the PDF header and return the
 * extracted text for assertions. `deduction` builds the debit rows that the first test seeds.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.FilePreviewActivity;
import cn.com.norronix.gjj.fragment.service.query.LoanDebitDetailFragment;
import cn.com.norronix.gjj.store.constant.AppConstant;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import gjjserver.Reply;
import gjjserver.State;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Monthly debit and its deductions; electronic credentials, the deposit proof and the loan-settlement proof. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends ScreenTest {


    /**
     * Runs before every test, so each one starts signed in as QueryTest.ID_CARD; the second half
     * of the first test deliberately signs in again as someone else.
     */
    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, QueryTest.ID_CARD);
    }

    @Test
    public void monthlyDebitShowsTheAgreementAndItsBorrowersAndTheBalanceOpensTheDeductions() throws Exception {
        // Seeds three deductions: rows 300 and 10 days old for the first agreement, and one 20
        // days old for the second agreement, which belongs to another user.
        server.edit(s -> {
            s.deductions.put("AY2024000123", List.of(deduction(300), deduction(10)));
            s.deductions.put("XY202301050001", List.of(deduction(20)));
        });
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/service/query/monthDebit"));
        View view = activity.getCurrentFragment().getView();
        // The agreement number showing up is the signal that the summary has loaded; the
        // containsAll check right after relies on that, and its message prints every text found if
        // it fails.
        Screens.await("the agreement", 10000, () -> Ui.texts(view).contains("AY2024000123"));
        assertTrue(Ui.texts(view).toString(), Ui.texts(view).containsAll(List.of("正常", "中国建设银行\n6217000010001234567",
                "2024-05-20", "2044-04-20", "20号", "286500.00元", "1850.36元", "张三（1101**********5213）", "本人", "李梅（1101**********6628）", "配偶")));

        Ui.tap(activity.findViewById(R.id.dkyeCtv));
        SimpleActivity detail = Screens.next(10000);
        assertTrue(detail.getCurrentFragment() instanceof LoanDebitDetailFragment);
        View page = QueryTest.page(detail.getCurrentFragment(), R.string.nav_all);
        // The awaited line is the year-month prefix of `recent` plus the summary text, which is
        // exactly what `deduction` stores in jyny and zy.
        String recent = LocalDate.now().minusDays(10).toString();
        Screens.await("the deductions", 10000, () -> Ui.texts(page).contains(recent.substring(0, 7) + " 按月抵扣"));
        assertTrue(Ui.texts(page).containsAll(List.of("-1850.36元", recent)));
        // Only the 10-day-old row is counted; the 300-day-old row seeded for the same agreement is
        // expected not to be listed.
        assertEquals("共1条明细记录", ((TextView) detail.findViewById(R.id.promptTv)).getText().toString());

        // every agreement the summary shows has its deductions: one borrower's own
        Screens.signIn(server, LoanAgreementTest.NORMAL);
        // After signing in as LoanAgreementTest.NORMAL, the summary must show XY202301050001, and
        // its detail page must list the row dated 20 days back.
        SimpleActivity other = Screens.open(RouteUtil.builderWithFragment("/service/query/monthDebit"));
        Screens.await("the agreement", 10000, () -> Ui.texts(other.getCurrentFragment().getView()).contains("XY202301050001"));
        Ui.tap(other.findViewById(R.id.dkyeCtv));
        View his = QueryTest.page(((SimpleActivity) Screens.next(10000)).getCurrentFragment(), R.string.nav_all);
        Screens.await("the deductions", 10000, () -> Ui.texts(his).contains(LocalDate.now().minusDays(20).toString()));
    }

    @Test
    public void electronicCredentialsOpenTheGeneratedDocumentsOrTheEmptyPrompt() throws Exception {
        Screens.signIn(server, "11010519881111222X"); // a sealed (02) account
        SimpleActivity type1 = Screens.open(RouteUtil.builderWithFragment("/service/query/electronicCredentials"));
        Ui.click(type1.getCurrentFragment().getView(), "住房公积金缴存证明表");
        // `preview` consumes the next started activity, so it has to follow the click that opens
        // the document.
        String pdf = preview("住房公积金缴存证明表.pdf");
        assertTrue(pdf, pdf.contains("个人账号：100000000003") && pdf.contains("姓名：王五") && pdf.contains("账户余额：15360.00元"));
        // Checking for the literal "null" catches any field printed from a missing value.
        assertTrue(pdf, pdf.contains("账户状态：封存") && !pdf.contains("null"));

        // The third row gets type code "09"; the assertions below expect the document to list it
        // as 年终结息.
        State.LedgerRow interest = Ui.row(60, 35.5, null);
        interest.gjhtqywlx = "09";
        server.edit(s -> s.ledger.put("100000000003", List.of(Ui.row(800, 1920, "汇缴旧"), Ui.row(30, 1920, "汇缴新"), interest)));
        // The deep link's type=2 selects the second credential list, which offers the personal
        // deposit printout.
        SimpleActivity type2 = Screens.open(RouteUtil.builderWithFragment("/service/query/electronicCredentials",
                "ep-zkgjj://service/query/electronicCredentials?type=2"));
        Ui.click(type2.getCurrentFragment().getView(), "个人缴存证明打印表");
        pdf = preview("个人缴存证明打印表.pdf");
        // The period is expected to start 24 months before today, and the row labelled 汇缴旧 is
        // expected to be left out while 汇缴新 is included.
        assertTrue(pdf, pdf.contains("汇缴新") && pdf.contains("年终结息") && pdf.contains("期间：" + LocalDate.now().minusMonths(24)));
        assertFalse(pdf.contains("汇缴旧"));

        // Only the row expected to be left out remains, so the same click must produce the
        // empty-data toast instead of a preview.
        server.edit(s -> s.ledger.put("100000000003", List.of(Ui.row(800, 1920, "汇缴旧"))));
        Ui.click(type2.getCurrentFragment().getView(), "个人缴存证明打印表");
        Screens.await("the empty prompt", 10000, () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void depositProofChecksItsDatesAndOpensTheProofOfTheRange() throws Exception {
        server.edit(s -> s.ledger.put("100000000001", List.of(Ui.row(200, 1920, "汇缴半年前"), Ui.row(30, -800, "提取一月前"))));
        SimpleActivity prove = Screens.open(RouteUtil.builderWithFragment("/service/print/prove"));
        Ui.tap(prove.findViewById(R.id.jczmCtv));
        SimpleActivity proof = Screens.next(10000);
        TextView start = proof.findViewById(R.id.startTimeEt);
        TextView end = proof.findViewById(R.id.endTimeEt);
        // The start field defaults to 24 months before today.
        assertEquals(LocalDate.now().minusMonths(24).toString(), start.getText().toString());

        // After a preset range, the end date is moved back with `Ui.pickDate(-1)`; confirm must
        // reject an end date that lies before the start.
        Ui.tap(proof.findViewById(R.id.time1Tv));
        Ui.tap(end);
        Ui.pickDate(-1);
        Ui.tap(proof.findViewById(R.id.confirmBtn));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        // Writing the fields directly bypasses the pickers; a start in 2020 with today as the end
        // exceeds 24 months and triggers the length check.
        start.setText("2020-01-01"); // beyond what the pickers offer
        end.setText(LocalDate.now().toString());
        Ui.tap(proof.findViewById(R.id.confirmBtn));
        assertEquals("查询周期不能超过24月", ShadowToast.getTextOfLatestToast());
        // An empty start must produce the missing-start toast, so each of the three checks is
        // exercised separately.
        start.setText("");
        Ui.tap(proof.findViewById(R.id.confirmBtn));
        assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());

        // The second preset range is accepted; the proof must include the withdrawal row, leave
        // out 汇缴半年前, and report 0.00 as the period's deposits.
        Ui.tap(proof.findViewById(R.id.time2Tv));
        Ui.tap(proof.findViewById(R.id.confirmBtn));
        String pdf = preview("个人缴存证明打印.pdf");
        assertTrue(pdf, pdf.contains("提取一月前") && pdf.contains("-800.00元") && pdf.contains("期间缴存合计：0.00元"));
        assertFalse(pdf.contains("汇缴半年前"));
    }

    @Test
    public void loanSettlementProofIsOfferedForSettledLoansOnlyAndOpensTheGeneratedProof() throws Exception {
        SimpleActivity prove = Screens.open(RouteUtil.builderWithFragment("/service/print/prove"));
        Ui.tap(prove.findViewById(R.id.jqzmCtv));
        SimpleActivity settle = Screens.next(10000);
        RecyclerView list = settle.findViewById(R.id.contentView);
        // Both the adapter count and the laid-out child count must reach 2, because `getChildAt`
        // only returns rows that have been bound.
        Screens.await("the loans", 10000, () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View settled = list.getChildAt(1);
        assertEquals("合同编号：GJJ2015-0088", ((TextView) settled.findViewById(R.id.htbhCtv)).getText().toString());
        // Only the settled loan, which is the second row, offers the print action; the first row's
        // button is hidden.
        assertEquals(View.VISIBLE, settled.findViewById(R.id.zmdyTv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.zmdyTv).getVisibility());

        Ui.tap(settled.findViewById(R.id.zmdyTv));
        FilePreviewActivity preview = Screens.next(10000);
        // The preview URL must be the file endpoint followed by the dkjqzm- prefix.
        assertTrue(preview.getIntent().getStringExtra("previewUrl").startsWith(AppConstant.ENDPOINT_FILE + "dkjqzm-"));
        String pdf = text(preview, "贷款结清证明打印.pdf");
        assertTrue(pdf, pdf.contains("合同编号：GJJ2015-0088") && pdf.contains("结清日期：2024-09-30") && pdf.contains("借款人：张三"));

        // The print route is replaced with an ok reply that carries no file, so a second tap must
        // show the empty-data toast rather than open a preview.
        server.route("/teruser/print/dkjqdy", req -> Reply.ok(null)); // answered without a file
        Ui.tap(settled.findViewById(R.id.zmdyTv));
        Screens.await("the empty prompt", 10000, () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a 1850.36 monthly deduction dated `daysAgo` days before today, and sets jyny to the
     * first seven characters of that ISO date, its yyyy-MM part.
     */
    static State.DebitRow deduction(int daysAgo) {
        State.DebitRow r = new State.DebitRow();
        r.zy = "按月抵扣";
        r.dkje = "1850.36";
        r.jzrq = LocalDate.now().minusDays(daysAgo).toString();
        r.jyny = r.jzrq.substring(0, 7);
        return r;
    }

    /** The file preview the app opened next: its name, and the text of the document its URL serves. */
    static String preview(String name) throws Exception {
        return text(Screens.next(10000), name);
    }

    static String text(FilePreviewActivity preview, String name) throws Exception {
        // The shown file name must match before the content is read.
        assertEquals(name, ((TextView) preview.findViewById(R.id.nameTv)).getText().toString());
        try (InputStream in = new URL(preview.getIntent().getStringExtra("previewUrl")).openStream()) {
            byte[] bytes = in.readAllBytes();
            // The first five bytes must be the PDF header, so a non-PDF response fails here
            // instead of in text extraction.
            assertTrue(new String(bytes, 0, 5).equals("%PDF-"));
            return Ui.pdfText(bytes);
        }
    }
}
