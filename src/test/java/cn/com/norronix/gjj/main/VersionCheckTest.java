/*
 * Runs the main screen against the test server's version endpoint and checks the update dialog the
 * app shows in answer. Each test changes the server's version record first and then opens the
 * screen, so the dialog reflects the changed record. The last test stops the server before
 * opening, so the screen never gets an answer. openMainAndWaitForVersionCheck waits until the
 * server log shows the version request and then lets the UI settle, so the dialog, if any, has had
 * time to appear.
 */
package cn.com.norronix.gjj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends ScreenTest {

    /**
     * Returns the first AlertDialog among all dialogs shown so far in the test, not the newest, or
     * null when none was shown; the first test's second call relies on its first call having shown
     * none.
     */
    private AlertDialog openMainAndWaitForVersionCheck() {
        Screens.show(MainActivity.class, null);
        Screens.await("the version check", 10000, () -> server.logLines().stream().anyMatch(l -> l.contains("/common/version")));
        Screens.idle(1000);
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().orElse(null);
    }

    @Test
    public void updateIsOfferedOnlyWhenTheServersVersionIsNewer() {
        // With the server's version record left as it is, no dialog appears; raising the code to 2
        // below is what makes the update dialog appear.
        assertNull(openMainAndWaitForVersionCheck());

        server.edit(s -> s.version.aVersionCode = 2);
        AlertDialog dialog = openMainAndWaitForVersionCheck();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateHasNoWayRound() {
        server.edit(s -> s.version.aForceVersionCode = 2);
        AlertDialog dialog = openMainAndWaitForVersionCheck();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // A dialog that is not cancelable cannot be dismissed with back or an outside tap, so
        // together with the hidden negative button there is no way past it.
        assertFalse(org.robolectric.Shadows.shadowOf((Dialog) dialog).isCancelable());
    }

    @Test
    public void anUnreachableServerLeavesTheMainScreenQuiet() {
        server.stop();
        Screens.show(MainActivity.class, null);
        Screens.idle(3000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
