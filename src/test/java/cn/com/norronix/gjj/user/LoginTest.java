/*
 * Drives the login screen through its pages against the test server. submitForm opens the login
 * route, fills the LoginFragment page inside the LoginNewFragment host and taps login. It returns
 * the host so tests can reach the next page, VerifyCodeFragment, through page. The tests cover: a
 * password plus SMS code login, including a retry after the server was down; a face check followed
 * by choosing one of two fund accounts and binding a phone; a failed face check; local field
 * checks and a wrong password; and a weak password that leads to changing it. Results are read
 * both from User.get() and from the server's sessions and person records.
 */
package cn.com.norronix.gjj.user;

import static cn.com.norronix.gjj.user.UserScreens.click;
import static cn.com.norronix.gjj.user.UserScreens.page;
import static cn.com.norronix.gjj.user.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.fragment.user.BindPhoneFragment;
import cn.com.norronix.gjj.fragment.user.LoginFragment;
import cn.com.norronix.gjj.fragment.user.LoginNewFragment;
import cn.com.norronix.gjj.fragment.user.ValidateLoginFragment;
import cn.com.norronix.gjj.fragment.user.VerifyCodeFragment;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTest {

    /**
     * A seeded member the tests expect to have the name 张三, account 100000000001 and phone
     * 13800138000.
     */
    static final String ID = "110105199003075213";
    /**
     * A member with two fund accounts: the first is listed as 100000000003(封存), and the second,
     * 100000000004, has no phone yet.
     */
    static final String TWO_ACCOUNTS = "11010519881111222X";

    /** Opens the login screen and sends the form; returns the host of its pages. */
    static LoginNewFragment submitForm(String id, String password) throws Exception {
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/public/login"));
        LoginNewFragment host = (LoginNewFragment) activity.getCurrentFragment();
        View form = page(host, LoginFragment.class).getView();
        type(form, R.id.accountEt, id);
        type(form, R.id.passwordEt, password);
        // The tap returns before any server reply, so callers await what follows.
        click(form, R.id.loginBtn);
        return host;
    }

    @Test
    public void logInWithPasswordAndSmsCode() throws Exception {
        LoginNewFragment host = submitForm(ID, "abc12345");
        View verify = page(host, VerifyCodeFragment.class).getView();
        // Without this tap, submit on this page leads to the face check, as the face tests show;
        // with it, the SMS code fields are used.
        click(verify, R.id.facePageTv);
        // a request lost on the network lets the user ask again
        int port = server.port();
        server.stop();
        click(verify, R.id.getVerifyCodeTv);
        // The button becoming enabled again shows that the failed request freed it for another
        // attempt.
        Screens.await("the code button back", 10000, () -> verify.findViewById(R.id.getVerifyCodeTv).isEnabled());
        server.start(port);
        click(verify, R.id.getVerifyCodeTv);
        Screens.await("the SMS code", 10000, () -> server.loggedSmsCode("13800138000") != null);
        type(verify, R.id.verifyCodeEt, server.loggedSmsCode("13800138000"));
        click(verify, R.id.submitBtn);

        assertTrue(Screens.next(10000) instanceof MainActivity);
        User user = User.get();
        assertTrue(user.isLoggedIn());
        assertEquals("张三", user.getRealName());
        // The session behind the client's token must point at the member's single account.
        assertEquals("100000000001", server.state().sessions.get(user.token).grzh);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithFaceCheckAndChooseTheFundAccount() throws Exception {
        LoginNewFragment host = submitForm(TWO_ACCOUNTS, "abc12345");
        click(page(host, VerifyCodeFragment.class).getView(), R.id.submitBtn);
        UserScreens.passFace();

        Screens.await("the account choice", 10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Item 0 is the first account, shown with its suffix.
        assertEquals("100000000003(封存)", list.getAdapter().getItem(0).toString());
        // Position 1 picks the second account, 100000000004.
        list.performItemClick(null, 1, 1);

        // the chosen account has no phone yet: binding one is offered
        SimpleActivity bind = Screens.next(10000);
        assertTrue(bind.getCurrentFragment() instanceof BindPhoneFragment);
        User user = User.get();
        // Both the client's info and the server's session must switch to the chosen account.
        assertEquals("100000000004", user.getInfo().grzh);
        assertEquals("100000000004", server.state().sessions.get(user.token).grzh);
        View view = bind.getCurrentFragment().getView();
        type(view, R.id.phoneEt, "13711112222");
        click(view, R.id.getVerifyCodeTv);
        Screens.await("the SMS code", 10000, () -> server.loggedSmsCode("13711112222") != null);
        type(view, R.id.verifyCodeEt, server.loggedSmsCode("13711112222"));
        click(view, R.id.confirmBtn);
        assertTrue(Screens.next(10000) instanceof MainActivity);
        // accounts.get(1) is the chosen account, so the bound phone lands on it and not on the
        // first.
        assertEquals("13711112222", server.state().person(TWO_ACCOUNTS).accounts.get(1).sjhm);
        assertEquals("13711112222", User.get().getInfo().sjhm);
    }

    @Test
    public void aFaceCheckNotPassedIsRefused() throws Exception {
        LoginNewFragment host = submitForm(ID, "abc12345");
        click(page(host, VerifyCodeFragment.class).getView(), R.id.submitBtn);
        UserScreens.face(false);
        assertEquals("人脸认证未通过", ShadowToast.getTextOfLatestToast());
        assertTrue(!User.get().isLoggedIn());
    }

    @Test
    public void theFormChecksItsFieldsAndTheServerThePassword() throws Exception {
        // A 17-digit ID, one digit short, is refused by the form before any request is sent, so
        // the toast is checked at once.
        LoginNewFragment host = submitForm("11010519900307521", "abc12345");
        assertEquals(str(R.string.prompt_fail_input_idcard), ShadowToast.getTextOfLatestToast());
        View form = page(host, LoginFragment.class).getView();
        type(form, R.id.accountEt, ID);
        // Seven characters are refused locally; the eight-character abc12345 passes the form in
        // the other tests.
        type(form, R.id.passwordEt, "abc1234");
        click(form, R.id.loginBtn);
        assertEquals(str(R.string.prompt_fail_input_password), ShadowToast.getTextOfLatestToast());

        // This password passes the form but is wrong, so the refusal comes from the server and
        // must be awaited.
        type(form, R.id.passwordEt, "abc123456");
        click(form, R.id.loginBtn);
        Screens.await("the refusal", 10000, () -> "身份证号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWeakPasswordLeadsToChangingIt() throws Exception {
        // The stored hash is replaced so that the server accepts 12345678 as this member's
        // password.
        server.edit(s -> s.person(ID).password = "254a4a79ca1f096b3712674ad1bdebda"); // md5 of 12345678
        submitForm(ID, "12345678");
        Screens.await("the prompt", 10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the prompt opens the password change screen checked below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        SimpleActivity change = Screens.next(10000);
        ValidateLoginFragment validate = (ValidateLoginFragment) change.getCurrentFragment();
        // The change screen receives the ID that was typed into the login form.
        assertEquals(ID, validate.idcard);
        assertTrue(Screens.texts(validate.getView()).contains("修改密码"));
    }

    /**
     * Resolves a string resource through the application; the other user tests use it to compare
     * toasts with prompts.
     */
    static String str(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }
}
