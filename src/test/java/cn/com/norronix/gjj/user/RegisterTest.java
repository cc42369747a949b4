/*
 * Tests registration and the forgotten-password reset, each ending with a login attempt. checkPage
 * opens the login form, follows the given link and types ID, name and phone on the page that
 * opens. setPassword expects the next activity to be SetPasswordFragment and fills in both
 * password fields. reachesSecondFactor submits the login form and reports whether the
 * VerifyCodeFragment page is reached. Further tests cover refusals from the server and the local
 * checks on the two new-password fields.
 */
package cn.com.norronix.gjj.user;

import static cn.com.norronix.gjj.user.UserScreens.click;
import static cn.com.norronix.gjj.user.UserScreens.page;
import static cn.com.norronix.gjj.user.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.user.LoginFragment;
import cn.com.norronix.gjj.fragment.user.LoginNewFragment;
import cn.com.norronix.gjj.fragment.user.SetPasswordFragment;
import cn.com.norronix.gjj.fragment.user.ValidateLoginFragment;
import cn.com.norronix.gjj.fragment.user.VerifyCodeFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register and reset a forgotten password, each followed by logging in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ScreenTest {

    /**
     * A person the server knows but who has not registered yet; after registering, the phone is
     * stored on this person.
     */
    static final String NEW_ID = "110105198506121234";

    /** From the login form's link (registerTv or forgetPasswordTv), the check page with the person typed in. */
    static View checkPage(int link, String id, String name, String phone) throws Exception {
        SimpleActivity login = Screens.open(RouteUtil.builderWithFragment("/public/login"));
        // link is the id of the login form view to tap, such as R.id.registerTv or
        // R.id.forgetPasswordTv.
        click(page((LoginNewFragment) login.getCurrentFragment(), LoginFragment.class).getView(), link);
        SimpleActivity activity = Screens.next(10000);
        View view = activity.getCurrentFragment().getView();
        type(view, R.id.idCardEt, id);
        type(view, R.id.nameEt, name);
        type(view, R.id.phoneEt, phone);
        return view;
    }

    /**
     * Must be called after the step that starts the set-password screen, because it takes the next
     * started activity.
     */
    static void setPassword(String first, String second) throws Exception {
        SimpleActivity activity = Screens.next(10000);
        View view = activity.getCurrentFragment().getView();
        assertTrue(activity.getCurrentFragment() instanceof SetPasswordFragment);
        type(view, R.id.passwordEt, first);
        type(view, R.id.newPasswordEt, second);
        click(view, R.id.submitBtn);
    }

    static boolean reachesSecondFactor(String id, String password) throws Exception {
        LoginNewFragment host = LoginTest.submitForm(id, password);
        try {
            // page signals a missing page with an AssertionError, which is turned into false here.
            page(host, VerifyCodeFragment.class);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        View view = checkPage(R.id.registerTv, NEW_ID, "李四", "13600136000");
        // Switches the page to the SMS code; without it, submit goes to the face check as in the
        // reset test.
        click(view, R.id.facePageTv);
        click(view, R.id.getVerifyCodeTv);
        Screens.await("the SMS code", 10000, () -> server.loggedSmsCode("13600136000") != null);
        type(view, R.id.verifyCodeEt, server.loggedSmsCode("13600136000"));
        click(view, R.id.submitBtn);
        setPassword("pass1234", "pass1234");
        Screens.await("the registration", 10000, () -> "注册成功，请登录".equals(ShadowToast.getTextOfLatestToast()));
        // The phone is stored both on the person and on the first account.
        assertEquals("13600136000", server.state().person(NEW_ID).mobile);
        assertEquals("13600136000", server.state().person(NEW_ID).accounts.get(0).sjhm);
        assertTrue(reachesSecondFactor(NEW_ID, "pass1234"));
    }

    @Test
    public void resetForgottenPasswordWithFaceCheck() throws Exception {
        View view = checkPage(R.id.forgetPasswordTv, LoginTest.ID, "张三", "13800138000");
        // No switch to SMS here, so submit leads to the face check that passFace completes.
        click(view, R.id.submitBtn);
        UserScreens.passFace();
        setPassword("newpass99", "newpass99");
        Screens.await("the reset", 10000, () -> "密码重置成功，请使用新密码登录".equals(ShadowToast.getTextOfLatestToast()));
        // The new password reaches the second factor, while the old abc12345 is then refused by
        // the server.
        assertTrue(reachesSecondFactor(LoginTest.ID, "newpass99"));
        LoginTest.submitForm(LoginTest.ID, "abc12345");
        Screens.await("the refusal", 10000, () -> "身份证号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theServerRefusesStrangersAndSecondRegistrations() throws Exception {
        // A person the server has no record of is refused when the code is requested.
        View view = checkPage(R.id.registerTv, "110105197001010011", "赵六", "13500135000");
        click(view, R.id.getVerifyCodeTv);
        Screens.await("the refusal", 10000, () -> "未查询到您的公积金缴存信息，请核对身份证号和姓名".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded member is refused as already registered.
        type(view, R.id.idCardEt, LoginTest.ID);
        type(view, R.id.nameEt, "张三");
        click(view, R.id.getVerifyCodeTv);
        Screens.await("the refusal", 10000, () -> "该用户已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        // A ten-digit phone is refused locally, so the toast is asserted without waiting.
        type(view, R.id.phoneEt, "1380013800");
        click(view, R.id.getVerifyCodeTv);
        assertEquals(LoginTest.str(R.string.prompt_fail_input_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewPasswordIsTypedTwiceAlike() throws Exception {
        // The set-password route is opened directly, with no check step before it.
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/public/setPassword"));
        View view = activity.getCurrentFragment().getView();
        type(view, R.id.passwordEt, "pass1234");
        // A seven-character second entry gives the length prompt, and a nine-character one that
        // differs gives the confirm prompt, so the length check comes before the match check.
        type(view, R.id.newPasswordEt, "pass123");
        click(view, R.id.submitBtn);
        assertEquals(LoginTest.str(R.string.prompt_fail_input_password), ShadowToast.getTextOfLatestToast());
        type(view, R.id.newPasswordEt, "pass12345");
        click(view, R.id.submitBtn);
        assertEquals(LoginTest.str(R.string.prompt_fail_input_config_password), ShadowToast.getTextOfLatestToast());
    }
}
