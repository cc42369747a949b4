/*
 * Runs the SMS subscription screen against the test server and checks the two switches there, jctq
 * for the pay box and dkyw for the loan box. setUp signs the member in and keeps the server's
 * account record. open waits until the boxes show the expected states and the server has logged an
 * sms-order-query request. submit types a code and taps submit. One test changes both switches
 * with the logged SMS code, then reopens the screen to see them loaded back; the other checks that
 * a short code and a wrong code leave the account as it was.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import gjjserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** SMS subscription: the two switches from the server, changed with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeSmsTest extends ScreenTest {

    /**
     * The number the tests pass to loggedSmsCode and issueSmsCode; the code the screen requests
     * must be logged under it.
     */
    static final String MOBILE = "13800138000";
    /**
     * The signed-in person's first account in the server state, read after the screen acts to see
     * what the server stored.
     */
    State.Account account;

    @Before
    public void setUp() throws Exception {
        // Sign-in must come first, because the screen and the account lookup both need the
        // signed-in member.
        Screens.signIn(server, LoanQueryTest.ID_CARD);
        account = server.state().person(LoanQueryTest.ID_CARD).accounts.get(0);
    }

    /** Opens the screen and waits for the switches the server holds (jctq on, dkyw off in the seed). */
    SimpleActivity open(boolean pay, boolean loan) throws Exception {
        SimpleActivity screen = Screens.open(RouteUtil.builderWithFragment("/service/transact/subscribeSms"));
        CheckBox payCb = screen.findViewById(R.id.payCb), loanCb = screen.findViewById(R.id.loanCb);
        // The logged sms-order-query is also required, so a match means the server's reply has
        // been applied and not just the boxes' initial state.
        Screens.await("the switches", 10000, () -> payCb.isChecked() == pay && loanCb.isChecked() == loan
                && server.logLines().stream().anyMatch(l -> l.contains("sms-order-query")));
        return screen;
    }

    void submit(SimpleActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.verifyCodeEt)).setText(code);
        screen.findViewById(R.id.submitBtn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the button's click debounce ends
    }

    @Test
    public void changingTheSwitchesWithTheSmsCodeIsKept() throws Exception {
        SimpleActivity screen = open(true, false);
        screen.findViewById(R.id.getVerifyCodeTv).performClick();
        // Both the logged code and the toast are awaited, so the code exists before it is read
        // below.
        Screens.await("the SMS code", 10000, () -> server.loggedSmsCode(MOBILE) != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送"));
        ((CheckBox) screen.findViewById(R.id.payCb)).setChecked(false);
        ((CheckBox) screen.findViewById(R.id.loanCb)).setChecked(true);
        // Submits exactly the code the server logged for MOBILE, so the server accepts it.
        submit(screen, server.loggedSmsCode(MOBILE));
        // Success is both the screen finishing and the saved toast; either alone would not prove
        // the save.
        Screens.await("the subscription saved", 10000, () -> screen.isFinishing() && "短信订阅已保存".equals(ShadowToast.getTextOfLatestToast()));
        // The unchecked pay box is stored as 0 and the checked loan box as 1.
        assertEquals(0, account.jctq);
        assertEquals(1, account.dkyw);

        // Reopening and waiting for (false, true) proves the server returns the saved switches,
        // not the seed.
        open(false, true);
    }

    @Test
    public void aShortOrWrongCodeIsRefused() throws Exception {
        SimpleActivity screen = open(true, false);
        ((CheckBox) screen.findViewById(R.id.loanCb)).setChecked(true);
        // A two-digit code fails the screen's own check, so the toast is asserted at once without
        // waiting for the server.
        submit(screen, "12");
        assertEquals(screen.getString(R.string.prompt_fail_input_verify_code), ShadowToast.getTextOfLatestToast());

        // A code is issued first so that "0000" is refused as wrong by the server rather than as
        // absent.
        server.issueSmsCode(MOBILE);
        submit(screen, "0000");
        Screens.await("the refusal", 10000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(1, account.jctq);
        assertEquals(0, account.dkyw);
        assertTrue(server.logLines().stream().anyMatch(l -> l.contains("sms-order")));
    }
}
