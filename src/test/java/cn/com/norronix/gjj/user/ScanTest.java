/*
 * Drives the scan screen by feeding decoded text to its ScannerView's handleDecode, with no camera
 * involved. Before each test a user is signed in against the test server and the camera permission
 * is granted. A web sign-in code is confirmed once and recorded by the server under that user, and
 * the same code scanned again is refused with a toast. A web address instead makes the screen
 * start an ACTION_VIEW intent for that address.
 */
package cn.com.norronix.gjj.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.ScanActivity;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.route.RouteUtil;

import com.mylhyl.zxing.scanner.ScannerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** QR login: the camera's decoded text confirms a web sign-in, or a web address opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends ScreenTest {


    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, LoginTest.ID);
        // Robolectric's shadow application grants the permission, so a permission check returns
        // granted and no dialog has to be answered.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanningAWebSignInCodeConfirmsIt() throws Exception {
        ScanActivity scan = Screens.open(RouteUtil.builder("/user/scan"));
        ScannerView scanner = scan.findViewById(R.id.scannerView);
        // The code reaches the screen as if the camera had read it, and the test requires
        // handleDecode to report it as handled.
        assertTrue(scanner.handleDecode("web-login-0001"));
        Screens.await("the confirmation", 10000, () -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's state maps the scanned code to the ID of the user who confirmed it.
        assertEquals(LoginTest.ID, server.state().qrLogins.get("web-login-0001"));

        // Scanning the same code a second time must be refused by the server, which shows up as a
        // different toast.
        assertTrue(scanner.handleDecode("web-login-0001"));
        Screens.await("the refusal", 10000, () -> "二维码已使用，请刷新后重新扫描".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aWebAddressOpensTheBrowser() throws Exception {
        ScanActivity scan = Screens.open(RouteUtil.builder("/user/scan"));
        ((ScannerView) scan.findViewById(R.id.scannerView)).handleDecode("https://example.org/page");
        // Robolectric records each intent the activity starts, and this takes the first one not
        // yet read.
        Intent view = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());
    }
}
