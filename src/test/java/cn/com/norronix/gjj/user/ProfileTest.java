/*
 * Tests the member profile screen at /user/info, with setUp signing in the member from LoginTest.
 * openProfile waits until the gender text shows, which marks the server's data as loaded. A field
 * is edited by tapping its row, typing into the dialog found under the tag inputFrag and
 * confirming. Saving goes through the submitMenu item, and the result is checked in the person's
 * profile map on the server. The avatar test answers the gallery pick with a generated PNG and
 * waits for the upload.
 */
package cn.com.norronix.gjj.user;

import static cn.com.norronix.gjj.user.UserScreens.click;
import static cn.com.norronix.gjj.user.UserScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.user.ProfileFragment;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile: loaded from the server, a field edited and saved, the avatar changed. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ScreenTest {


    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, LoginTest.ID);
    }

    static SimpleActivity openProfile() throws Exception {
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/user/info"));
        assertTrue(activity.getCurrentFragment() instanceof ProfileFragment);
        // Shown values only make sense once this text appears; before that the view still holds
        // its empty layout.
        Screens.await("the profile", 10000, () -> Screens.texts(activity.getCurrentFragment().getView()).contains("男"));
        return activity;
    }

    @Test
    public void editAFieldSaveAndReopen() throws Exception {
        // Set before the screen opens, so the loaded profile shows this field as 会计师, asserted
        // below.
        server.edit(s -> s.person(LoginTest.ID).profile.put("zhichen", "133"));
        SimpleActivity activity = openProfile();
        View view = activity.getCurrentFragment().getView();
        assertTrue(Screens.texts(view).contains("010-12345678"));
        assertTrue(Screens.texts(view).contains("会计师"));
        click(view, R.id.houseAddressCtv);
        // The edit dialog is a framework DialogFragment, so it is looked up in the activity's
        // framework fragment manager.
        DialogFragment input = (DialogFragment) activity.getFragmentManager().findFragmentByTag("inputFrag");
        // The dialog's root view is used so that type and click search the dialog window and not
        // the screen.
        View dialog = input.getDialog().findViewById(R.id.editText).getRootView();
        type(dialog, R.id.editText, "示例路99号");
        click(dialog, R.id.sureTv);
        Shadows.shadowOf(activity).clickMenuItem(R.id.submitMenu);
        Screens.await("the saving", 10000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The address row is saved under the jtzz key.
        assertEquals("示例路99号", server.state().person(LoginTest.ID).profile.get("jtzz"));

        // Going back and opening the profile again shows the value as reloaded from the server.
        activity.onBackPressed();
        assertTrue(Screens.texts(openProfile().getCurrentFragment().getView()).contains("示例路99号"));
    }

    @Test
    public void aMemberWhoFilledLittleFillsTheEmptyFieldsAndSaves() throws Exception {
        // The same ID as LoginTest.TWO_ACCOUNTS.
        String wang = "11010519881111222X";
        // Three coded fields are given values before sign-in; the loop below fills telephone,
        // address and income.
        server.edit(s -> s.person(wang).profile.putAll(java.util.Map.of("zhiye", "17", "zhichen", "023", "xueli", "20")));
        // Signing in again switches from setUp's member to this one.
        Screens.signIn(server, wang);
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/user/info"));
        View view = activity.getCurrentFragment().getView();
        Screens.await("the profile", 10000, () -> Screens.texts(view).contains("女"));
        int[] fields = {R.id.telephoneCtv, R.id.houseAddressCtv, R.id.houseIncomeCtv};
        String[] values = {"010-7654321", "示例路7号", "6000"};
        // fields and values are paired by index; each pass opens the dialog, types and confirms
        // before the next row is tapped.
        for (int i = 0; i < fields.length; i++) {
            click(view, fields[i]);
            View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("inputFrag")).getDialog().findViewById(R.id.editText).getRootView();
            type(dialog, R.id.editText, values[i]);
            click(dialog, R.id.sureTv);
        }
        Shadows.shadowOf(activity).clickMenuItem(R.id.submitMenu);
        Screens.await("the saving", 10000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("示例路7号", server.state().person(wang).profile.get("jtzz"));
    }

    @Test
    public void changeTheAvatarFromTheGallery() throws Exception {
        SimpleActivity activity = openProfile();
        click(activity.getCurrentFragment().getView(), R.id.avatarTv);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A small 40 by 30 PNG is written to the cache directory so the pick result points at a
        // real image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file's Uri, as the gallery would after a pick.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The new avatar address contains /fs/avatar-.
        Screens.await("the upload", 10000, () -> User.get().avatar != null && User.get().avatar.contains("/fs/avatar-"));
        // The part after the last slash, e.g. avatar-x.png from .../fs/avatar-x.png, is the key in
        // the server's files map.
        String name = User.get().avatar.substring(User.get().avatar.lastIndexOf('/') + 1);
        assertTrue(server.state().files.get(name).length > 0);
    }
}
