/*
 * Exercises the property-fee, loan-repayment and retirement withdrawal screens end to end under
 * Robolectric against the test `server`. `setUp` signs in and keeps `account`, the first account
 * of the signed-in person in the server state. Tests set fields on it before opening a screen and
 * read it back after submitting to check balances. `open` has to run first, because it records the
 * activity that `awaitComplete` watches and returns the fragment that the view helpers use. A
 * typical flow fills the form with `type` and `pick`, switches to SMS verification with `smsCode`,
 * submits with `click`, then checks the completion page, the account, the newest ledger row and
 * the server's log lines.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.norronix.gjj.App;
import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.overt.SimpleCompleteFragment;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import gjjserver.State;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawals: property fee (31), loan repayment (20) and retirement (50), from their screens. */
@RunWith(RobolectricTestRunner.class)
public class ExtractTest extends ScreenTest {

    /**
     * ID_CARD is used to sign in and is expected in the face-page request; MOBILE is the number
     * whose logged SMS code `smsCode` reads.
     */
    static final String ID_CARD = "110105199003075213", MOBILE = "13800138000";

    /**
     * Taken from `server.state()` in `setUp`; the tests expect changes the server makes after a
     * submit to show up in this object's fields.
     */
    State.Account account;
    SimpleActivity activity;

    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, ID_CARD);
        account = server.state().person(ID_CARD).accounts.get(0);
    }

    /** The newest row of the account's ledger on the server. */
    State.LedgerRow lastRow() {
        // Reads the ledger live from the server state; an account with no rows would make
        // `get(rows.size() - 1)` throw.
        java.util.List<State.LedgerRow> rows = server.state().ledger.get(account.grzh);
        return rows.get(rows.size() - 1);
    }

    /** Opens a withdrawal screen and waits for the account and the extractable amount. */
    Fragment open(String path) throws Exception {
        activity = Screens.open(RouteUtil.builderWithFragment(path));
        Fragment f = activity.getCurrentFragment();
        TextView balance = f.getView().findViewById(R.id.accountTv);
        // Non-empty account text is the signal that the screen's data has arrived; some tests
        // check the allowed amount right after this returns.
        Screens.await("the account", 10000, () -> balance.getText().length() > 0);
        return f;
    }

    static <T extends View> T view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** Taps a view and runs what it posts (ButterKnife takes further taps only after that). */
    static void click(Fragment f, int id) {
        view(f, id).performClick();
        // Idling the main looper runs whatever the click posted, so the next `click` is not
        // ignored.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static Editable amount(Fragment f) {
        return ((EditText) view(f, R.id.extractTv)).getText();
    }

    static void type(Fragment f, int id, String text) {
        TextView v = view(f, id);
        v.setText(text);
    }

    /** The newest shown dialog that fits, or null. */
    static Dialog dialog(Predicate<Dialog> fits) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back to the oldest and skips any that are no longer
        // showing, so an earlier, closed picker is never returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && fits.test(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first NumberPicker under `v`, or null when there is
     * none.
     */
    static NumberPicker wheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker w = wheel(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** Taps a row until its picker shows (the list loads on demand), picks the item and confirms. */
    static void pick(Fragment f, int row, String item) {
        // A one-element array lets the polling lambda hand back the dialog it found.
        Dialog[] picker = new Dialog[1];
        Screens.await("the picker of " + item, 10000, () -> {
            picker[0] = dialog(d -> wheel(d.getWindow().getDecorView()) != null);
            // The row is tapped again only while no picker is showing, so polling keeps asking
            // until the on-demand list loads without stacking pickers.
            if (picker[0] == null) {
                view(f, row).performClick();
            }
            return picker[0] != null;
        });
        NumberPicker wheel = wheel(picker[0].getWindow().getDecorView());
        // Selects the wheel position whose displayed value equals `item`.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        picker[0].getWindow().getDecorView().findViewById(R.id.sureTv).performClick();
    }

    /** Switches the verification to SMS, asks for a code and types the one the server sent. */
    void smsCode(Fragment f) {
        // A null tag on the toggle is taken to mean SMS is not yet selected; clicking only then
        // keeps a second call from switching back.
        if (view(f, R.id.facePageTv).getTag() == null) {
            click(f, R.id.facePageTv);
        }
        click(f, R.id.getVerifyCodeTv);
        // Waits until the server has logged a code for MOBILE, then types that code.
        Screens.await("the SMS code", 10000, () -> server.loggedSmsCode(MOBILE) != null);
        type(f, R.id.verifyCodeEt, server.loggedSmsCode(MOBILE));
    }

    void awaitComplete() {
        Screens.await("the completion page", 10000, () -> activity.getCurrentFragment() instanceof SimpleCompleteFragment);
    }

    @Test
    public void propertyFeeWithdrawalBySmsTakesItFromTheBalance() throws Exception {
        Fragment f = open("/service/transact/extractProperty");
        assertEquals("35620.50元", ((TextView) view(f, R.id.accountTv)).getText().toString());
        assertEquals("2000.0元", ((TextView) view(f, R.id.allowExtractTv)).getText().toString());
        type(f, R.id.extractTv, "1500.5");
        type(f, R.id.bankEt, "6222020200112233445");
        pick(f, R.id.bankNameEt, "中国银行");
        pick(f, R.id.bankLhhEt, "中国银行股份有限公司人民路支行");
        // Changing the bank after a branch was picked hides the branch row, and the expected log
        // line has an empty field where a branch number would go.
        pick(f, R.id.bankNameEt, "中国工商银行"); // the branch of the first bank is not sent
        assertEquals(View.GONE, view(f, R.id.bankLhhEt).getVisibility());
        smsCode(f);
        click(f, R.id.submitBtn);
        awaitComplete();
        assertTrue(server.logLines().contains("extract 100000000001 31 1500.50 to 中国工商银行  6222020200112233445"));

        // 35620.50 − 1500.50 = 34120.00 for the balance, and 2000.00 − 1500.50 = 499.50 for what
        // remains withdrawable.
        assertEquals(new BigDecimal("34120.00"), account.grzhye);
        assertEquals(new BigDecimal("499.50"), account.wyfje);
        State.LedgerRow row = lastRow();
        assertEquals(-1500.5, row.fse, 0.001);
        assertEquals("支出", row.type);
        assertEquals("34120.00", row.grzhye);

        SimpleActivity query = Screens.open(RouteUtil.builderWithFragment("/service/query/account"));
        TextView balance = query.getCurrentFragment().getView().findViewById(R.id.balanceCtv);
        Screens.await("the new balance", 10000, () -> "34120.00元".contentEquals(balance.getText()));
    }

    @Test
    public void loanRepaymentWithdrawalToBankOfChinaSendsTheBranchNumber() throws Exception {
        // Set before opening, so the screen loads 800 as the allowed amount.
        account.dkhkje = new BigDecimal("800.00");
        Fragment f = open("/service/transact/extractProvidentFund");
        assertEquals("800.0元", ((TextView) view(f, R.id.allowExtractTv)).getText().toString());
        // An amount over the cap is rejected as a whole, leaving the field empty.
        type(f, R.id.extractTv, "99999");
        assertEquals("", ((TextView) view(f, R.id.extractTv)).getText().toString()); // capped by MoneyInputFilter
        type(f, R.id.extractTv, "10");
        // The filter also checks edits, not just whole replacements: inserting "9" before "10" is
        // refused, while replacing "10" with "8" is accepted.
        amount(f).insert(0, "9"); // 910 would be over the cap
        assertEquals("10", amount(f).toString());
        amount(f).replace(0, 2, "8"); // a selection typed over
        assertEquals("8", amount(f).toString());
        type(f, R.id.extractTv, "12.");
        // A second decimal point arriving as a span is dropped.
        amount(f).append(new SpannableString(".")); // a second point, as a keyboard hands it on
        assertEquals("12.", amount(f).toString());
        type(f, R.id.extractTv, "801"); // under the filter's cap of 801, over the 800 allowed
        type(f, R.id.bankEt, "6216610100001234567");
        pick(f, R.id.bankNameEt, "中国银行");
        assertEquals(View.VISIBLE, view(f, R.id.bankLhhEt).getVisibility());
        // The amount is checked before the branch, so 801 gives the amount toast even though no
        // branch is chosen yet.
        click(f, R.id.submitBtn);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(f, R.id.extractTv, "800");
        click(f, R.id.submitBtn);
        assertEquals("请选择联行号", ShadowToast.getTextOfLatestToast());
        pick(f, R.id.bankLhhEt, "中国银行股份有限公司人民路支行");
        pick(f, R.id.bankNameEt, "中国建设银行");
        // Choosing Bank of China again clears the branch picked earlier, so submitting asks for a
        // branch once more.
        pick(f, R.id.bankNameEt, "中国银行"); // the branch is chosen again for the new bank
        assertEquals("", ((TextView) view(f, R.id.bankLhhEt)).getText().toString());
        click(f, R.id.submitBtn);
        assertEquals("请选择联行号", ShadowToast.getTextOfLatestToast());
        pick(f, R.id.bankLhhEt, "中国银行股份有限公司建设路支行");
        smsCode(f);
        click(f, R.id.submitBtn);
        awaitComplete();

        // 35620.50 − 800.00 = 34820.50, and the repayment amount drops to zero.
        assertEquals(new BigDecimal("34820.50"), account.grzhye);
        assertEquals(0, account.dkhkje.signum());
        // For Bank of China, the branch number sits between the bank name and the card number in
        // the log.
        assertTrue(server.logLines().contains("extract 100000000001 20 800.00 to 中国银行 104100000029 6216610100001234567"));
        assertEquals("偿还公积金贷款提取", lastRow().ywzy);
    }

    @Test
    public void retirementWithdrawalWarnsThenClosesTheAccount() throws Exception {
        Fragment f = open("/service/transact/extractRetirement");
        // The retirement screen pre-fills the whole balance.
        assertEquals("35620.50", ((TextView) view(f, R.id.extractTv)).getText().toString());
        type(f, R.id.bankEt, "6227000000000000001");
        pick(f, R.id.bankNameEt, "中国银行");
        pick(f, R.id.bankLhhEt, "中国银行股份有限公司人民路支行");
        pick(f, R.id.bankNameEt, "中国建设银行"); // the branch of the first bank is not sent
        smsCode(f);
        click(f, R.id.submitBtn);
        // Submitting shows a warning first; the withdrawal only goes ahead once the dialog's
        // positive button is pressed.
        MaterialDialog warning = (MaterialDialog) dialog(d -> d instanceof MaterialDialog);
        assertNotNull(warning);
        assertTrue(Screens.texts(warning.getView()).contains("提取后您当前账户会被注销"));
        warning.getActionButton(DialogAction.POSITIVE).performClick();
        awaitComplete();

        assertEquals(0, account.grzhye.signum());
        assertEquals("05", account.grzhzt);
        assertEquals("离退休提取", lastRow().ywzy);
        assertEquals("12", lastRow().gjhtqywlx);
        assertTrue(server.logLines().contains("extract 100000000001 50 35620.50 to 中国建设银行  6227000000000000001"));
        // Once the account is closed, another submit shows the closed-account toast, and idling
        // the looper runs the step that clears the stored user.
        activity.getCurrentFragment().getView().findViewById(R.id.submitBtn).performClick();
        assertEquals("您当前账户已销户，谢谢您的使用", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(App.simpleStore().get(User.class, "user"));
    }

    @Test
    public void formChecksShowTheirPrompts() throws Exception {
        // Lowers the withdrawable amount to 500.00 before opening, which the 501 check below
        // relies on.
        account.wyfje = new BigDecimal("500.00");
        Fragment f = open("/service/transact/extractProperty");
        // The prompts arrive in the form's check order: amount, amount over the limit, card
        // number, bank, then verification code.
        click(f, R.id.submitBtn);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(f, R.id.extractTv, "501"); // under the filter's cap of 501, over the 500 allowed
        click(f, R.id.submitBtn);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(f, R.id.extractTv, "100");
        click(f, R.id.submitBtn);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        type(f, R.id.bankEt, "6222020200112233445");
        click(f, R.id.submitBtn);
        assertEquals("请选择收款银行", ShadowToast.getTextOfLatestToast());
        pick(f, R.id.bankNameEt, "中国工商银行");
        // Switches to SMS so that a two-digit code fails the local code check.
        click(f, R.id.facePageTv);
        type(f, R.id.verifyCodeEt, "12");
        click(f, R.id.submitBtn);
        assertEquals(f.getString(R.string.prompt_fail_input_verify_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusesAnAmountAboveTheExtractableOneAndAWrongCode() throws Exception {
        Fragment f = open("/service/transact/extractProperty");
        type(f, R.id.extractTv, "1500");
        type(f, R.id.bankEt, "6222020200112233445");
        pick(f, R.id.bankNameEt, "中国工商银行");
        click(f, R.id.facePageTv);
        // An all-zero code passes the local checks but is refused by the server.
        type(f, R.id.verifyCodeEt, "000000");
        click(f, R.id.submitBtn);
        Screens.await("the refused code", 10000, () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        // Lowering the withdrawable amount inside `server.edit` makes the 1500 request exceed it,
        // so the server refuses it and cites 1000.00.
        server.edit(s -> account.wyfje = new BigDecimal("1000.00")); // another withdrawal meanwhile
        smsCode(f);
        click(f, R.id.submitBtn);
        Screens.await("the refusal", 10000, () -> "提取金额超过可提取金额1000.00元".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals, the balance is unchanged and the newest ledger row is still a
        // seeded one.
        assertEquals(new BigDecimal("35620.50"), account.grzhye);
        assertEquals("2026-11-15", lastRow().ywrq);
    }

    @Test
    public void faceVerificationAsksTheServerForTheFacePage() throws Exception {
        Fragment f = open("/service/transact/extractProperty");
        // Face verification is the default, and the submit label says so.
        assertEquals("人脸识别并提交", ((TextView) view(f, R.id.submitBtn)).getText().toString());
        type(f, R.id.extractTv, "100");
        type(f, R.id.bankEt, "6222020200112233445");
        pick(f, R.id.bankNameEt, "中国工商银行");
        click(f, R.id.submitBtn);
        // Submitting in face mode should make the app request the face page, with the signed-in ID
        // number in the query.
        Screens.await("the face page request", 10000, () -> server.logLines().stream()
                .anyMatch(l -> l.startsWith("GET /alipay/auth-url?idNum=" + ID_CARD)));
    }
}
