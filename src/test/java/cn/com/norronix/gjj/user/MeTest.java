/*
 * Checks the Me tab of MainActivity in both its logged-out and logged-in states. meTab shows
 * MainActivity, selects the third tab and waits until MeFragment has a view. info reads the
 * infoCtv row's pure text. The tests cover the login entry, the member's name and phone, the
 * account entry, and logging out through a confirm dialog, after which a member route falls back
 * to login. They also change the bound phone: an ID and name check, then the new phone with a
 * wrong code and then the right one.
 */
package cn.com.norronix.gjj.user;

import static cn.com.norronix.gjj.user.UserScreens.click;
import static cn.com.norronix.gjj.user.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import cn.com.norronix.common.view.PureRowTextView;
import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.fragment.MeFragment;
import cn.com.norronix.gjj.fragment.user.BindNewPhoneFragment;
import cn.com.norronix.gjj.fragment.user.LoginNewFragment;
import cn.com.norronix.gjj.fragment.user.ValidateIdCardFragment;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: its two states, its entries, log out, and changing the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class MeTest extends ScreenTest {

    static View meTab() {
        // The tab's view belongs to this activity and stays in use for later taps within one test.
        MainActivity main = Screens.show(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The fragment attaches only after the tab switch has run, so it is awaited rather than
        // read at once.
        Screens.await("the Me tab", 5000, () -> main.getCurrentFragment() instanceof MeFragment && main.getCurrentFragment().getView() != null);
        return main.getCurrentFragment().getView();
    }

    /**
     * Empty when logged out and the bound phone when logged in, as the tests assert.
     */
    static String info(View me) {
        return ((PureRowTextView) me.findViewById(R.id.infoCtv)).getPureText(false);
    }

    @Test
    public void loggedOutTheTabOffersLogin() throws Exception {
        View me = meTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.loginTv).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.loginOutTv).getVisibility());
        assertEquals("", info(me));
        click(me, R.id.loginTv);
        SimpleActivity login = Screens.next(10000);
        assertTrue(login.getCurrentFragment() instanceof LoginNewFragment);
    }

    @Test
    public void loggedInTheTabShowsTheMemberAndLogsOut() throws Exception {
        // Sign-in must happen before meTab so the tab is built in the logged-in state.
        Screens.signIn(server, LoginTest.ID);
        View me = meTab();
        assertTrue(Screens.texts(me).contains("张三"));
        assertEquals("13800138000", info(me));
        click(me, R.id.gjjCtv);
        SimpleActivity account = Screens.next(10000);
        // Compared by simple name because the tested fragment class is not imported here.
        assertEquals("AccountFragment", account.getCurrentFragment().getClass().getSimpleName());

        click(me, R.id.loginOutTv);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Logging out only happens once the dialog is confirmed.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.await("the logged-out tab", 5000, () -> me.findViewById(R.id.loginTv).getVisibility() == View.VISIBLE);
        assertFalse(User.get().isLoggedIn());
        // member screens ask for login again
        SimpleActivity next = Screens.open(RouteUtil.builderWithFragment("/user/info"));
        assertTrue(next.getCurrentFragment() instanceof LoginNewFragment);
    }

    /** From the Me tab: ID and name checked against the member, then the new phone with its SMS code. */
    @Test
    public void changeTheBoundPhone() throws Exception {
        Screens.signIn(server, LoginTest.ID);
        click(meTab(), R.id.phoneRelationCtv);
        SimpleActivity validate = Screens.next(10000);
        assertTrue(validate.getCurrentFragment() instanceof ValidateIdCardFragment);
        View view = validate.getCurrentFragment().getView();
        // This ID differs from the member's only in its last digit and is refused without waiting,
        // so the check is made on the page.
        type(view, R.id.idCardEt, "110105199003075214");
        type(view, R.id.realNameEt, "张三");
        click(view, R.id.nextTepBtn);
        assertEquals(LoginTest.str(R.string.prompt_fail_input_error_idcard), ShadowToast.getTextOfLatestToast());
        // Only the ID is retyped; the name typed above stays in its field.
        type(view, R.id.idCardEt, LoginTest.ID);
        click(view, R.id.nextTepBtn);

        SimpleActivity bind = Screens.next(10000);
        assertTrue(bind.getCurrentFragment() instanceof BindNewPhoneFragment);
        view = bind.getCurrentFragment().getView();
        type(view, R.id.phoneEt, "13822223333");
        click(view, R.id.getVerifyCodeTv);
        Screens.await("the SMS code", 10000, () -> server.loggedSmsCode("13822223333") != null);
        // Chooses a code sure to differ from the logged one: 111111 when the server logged 000000,
        // otherwise 000000.
        type(view, R.id.verifyCodeEt, "000000".equals(server.loggedSmsCode("13822223333")) ? "111111" : "000000");
        click(view, R.id.confirmBtn);
        Screens.await("the refusal", 10000, () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the client still holds the old phone.
        assertEquals("13800138000", User.get().getInfo().sjhm);

        type(view, R.id.verifyCodeEt, server.loggedSmsCode("13822223333"));
        click(view, R.id.confirmBtn);
        Screens.await("the binding", 10000, () -> "手机号码绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success closes the bind screen and updates the phone both on the server's first account
        // and in the client's info.
        assertTrue(bind.isFinishing());
        assertEquals("13822223333", server.state().person(LoginTest.ID).accounts.get(0).sjhm);
        assertEquals("13822223333", User.get().getInfo().sjhm);
    }
}
