/*
 * Drives the loan agreement screen in Robolectric against the test server kept by ScreenTest. Each
 * test signs in as one of three seeded members and opens the screen through agreement(). It then
 * waits on visible text, toasts or server state, never on fixed delays. Before a step whose start
 * is checked, the helpers drain the queue of started activities, so Screens.next or the picker
 * check sees only the start that step caused. Signing runs from the sign screen to confirm with an
 * SMS code, then to the upload of two pictures, and each test ends by checking the rows, statuses
 * and files on the server.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import gjjserver.State;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Loan agreement (贷款委托): the panel per state, signing alone with the ID pictures, revoking. */
@RunWith(RobolectricTestRunner.class)
public class LoanAgreementTest extends ScreenTest {

    /**
     * Members whose seeded agreement is normal, under review and refused; server rows are matched
     * to them through their sfz field.
     */
    static final String NORMAL = "110102198203154512", REVIEW = "110103198507206527", REFUSED = "110105198811093014";

    static SimpleActivity agreement() throws Exception {
        // getNextStartedActivity both reads and removes, so the empty loop clears starts left by
        // sign-in or an earlier screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // starts already seen (the picker's)
        }
        // Each call opens a fresh screen for whoever is signed in at that moment.
        return Screens.open(RouteUtil.builderWithFragment("/service/transact/loanAgreement"));
    }

    static void awaitText(Activity activity, String text) {
        // Matches against the string form of the whole text list, so the text may be part of a
        // longer label.
        Screens.await("\"" + text + "\" on screen", 10000, () -> Screens.texts(activity.getWindow().getDecorView()).toString().contains(text));
    }

    /** Taps a view once it shows; the looper runs first, as ButterKnife takes one tap per frame. */
    static void click(Activity activity, int id) {
        // Both checks are needed: findViewById can return null before the layout inflates, and
        // performClick on a hidden view would test nothing.
        Screens.await("view " + id, 10000, () -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
    }

    /** Asks for a code, reads it from the server's log and types it. */
    void typeSmsCode(Activity activity, String mobile) {
        click(activity, R.id.getVerifyCodeTv);
        // The masked number keeps the first three digits and those from index 7 on; 13900139003
        // gives 139****9003. Waiting for this toast makes sure the server has logged the code
        // before loggedSmsCode reads it.
        awaitToast("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7));
        ((EditText) activity.findViewById(R.id.verifyCodeEt)).setText(server.loggedSmsCode(mobile));
    }

    @Test
    public void eachAgreementStateShowsItsPanel() throws Exception {
        Screens.signIn(server, NORMAL);
        SimpleActivity normal = agreement();
        // The agreement number appears only once the answer has loaded, so the status and menu
        // checks below do not run on an empty screen.
        awaitText(normal, "XY202301050001");
        assertTrue(Screens.texts(normal.getWindow().getDecorView()).contains("正常"));
        assertNotNull(shadowOf(normal).getOptionsMenu().findItem(R.id.revokeMenu));

        Screens.signIn(server, REVIEW);
        SimpleActivity review = agreement();
        awaitText(review, "XY202405100002");
        List<String> texts = Screens.texts(review.getWindow().getDecorView());
        // The string form catches the two names that are followed by an opening bracket inside
        // longer labels, while "进行中" must be a whole text item.
        assertTrue(texts.toString(), texts.toString().contains("赵敏(") && texts.toString().contains("孙磊(") && texts.contains("进行中"));

        Screens.signIn(server, REFUSED);
        SimpleActivity refused = agreement();
        awaitText(refused, "XY202403180003");
        awaitText(refused, "审核不通过");
        assertTrue(refused.findViewById(R.id.submitBtn).isShown());

        // The member signed in is still REFUSED, so the fresh screen shows that member's agreement
        // with its status cleared.
        server.edit(s -> s.deducts.forEach(d -> d.zt = null)); // rows without their status: the not-passed panel
        SimpleActivity unknown = agreement();
        awaitText(unknown, "XY202403180003");
        assertTrue(unknown.findViewById(R.id.submitBtn).isShown());
    }

    @Test
    public void signingAloneSubmitsThePicturesAndPutsTheAgreementUnderReview() throws Exception {
        Screens.signIn(server, REFUSED);
        // Granted before any screen opens, since this test taps the upload screen's picture slots
        // later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SimpleActivity refused = agreement();
        click(refused, R.id.submitBtn); // apply again
        SimpleActivity sign = Screens.next(10000);
        click(sign, R.id.oneBtn);
        SimpleActivity confirm = Screens.next(10000);
        awaitText(confirm, "公积金账号：100000000103");
        typeSmsCode(confirm, "13900139003");
        click(confirm, R.id.submitBtn);
        SimpleActivity upload = Screens.next(10000);

        click(upload, R.id.submitBtn);
        // An empty upload is refused before any request, so the toast is read at once without
        // waiting.
        assertEquals(upload.getString(R.string.please_upload_loan_idcard), ShadowToast.getTextOfLatestToast());
        pickPicture(upload, R.id.picture1Iv, "front");
        // getOrDefault covers the time before the first upload creates the member's key; waiting
        // for one upload and then two keeps the picks in order.
        Screens.await("the front on the server", 10000, () -> server.state().uploads.getOrDefault(REFUSED, List.of()).size() == 1);
        pickPicture(upload, R.id.picture2Iv, "back");
        Screens.await("two pictures on the server", 10000, () -> server.state().uploads.getOrDefault(REFUSED, List.of()).size() == 2);
        Screens.idle(1000); // the answers reach the screen
        click(upload, R.id.submitBtn);
        // The upload screen finishes only after the submission succeeds, so the toast read next is
        // the success one.
        Screens.await("the submission", 10000, upload::isFinishing);
        assertEquals("签约资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        State.Deduct row = server.state().deducts.stream().filter(d -> d.sfz.equals(REFUSED)).findFirst().get();
        assertEquals("未审核", row.zt);
        // The first file id of the row must map to the bytes pickPicture wrote for the front.
        assertEquals("front", new String(server.state().files.get(row.files.get(0)), "UTF-8"));
        SimpleActivity after = agreement();
        awaitText(after, row.xybh);
        assertTrue(Screens.texts(after.getWindow().getDecorView()).contains("进行中"));
    }

    /** Taps a picture slot and answers the system picker the gallery stand-in opens with a picture. */
    static void pickPicture(Activity activity, int slot, String content) throws Exception {
        // The content string becomes the file's bytes, so the stored file can be compared with it
        // as text.
        File file = new File(activity.getCacheDir(), content + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        // Drains this activity's for-result starts so the picker check below sees only the start
        // caused by the tap.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // earlier starts
        }
        // A wait that passes at once, placed so a frame goes by before the slot is tapped.
        Screens.await("a frame", 1000, () -> true);
        activity.findViewById(slot).performClick();
        Screens.await("the picker", 10000, () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers with RESULT_OK and a file Uri as data, the shape in which the screen receives a
        // picked picture.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits for a toast, telling the last one shown when it does not come. */
    static void awaitToast(String text) {
        try {
            Screens.await("toast " + text, 10000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Reached only on timeout; it fails showing both the expected text and the latest
            // toast.
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void revokingANormalAgreementWithTheSmsCodeRemovesIt() throws Exception {
        Screens.signIn(server, NORMAL);
        SimpleActivity normal = agreement();
        awaitText(normal, "XY202301050001");
        normal.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, shadowOf(normal).getOptionsMenu().findItem(R.id.revokeMenu));
        SimpleActivity revoke = Screens.next(10000);
        awaitText(revoke, "XY202301050001");

        ((EditText) revoke.findViewById(R.id.verifyCodeEt)).setText("000");
        click(revoke, R.id.submitBtn);
        assertEquals(revoke.getString(R.string.prompt_fail_input_verify_code), ShadowToast.getTextOfLatestToast());
        ((EditText) revoke.findViewById(R.id.verifyCodeEt)).setText("999999");
        click(revoke, R.id.submitBtn);
        awaitToast("短信验证码错误");

        typeSmsCode(revoke, "13900139001");
        click(revoke, R.id.submitBtn);
        awaitToast("撤销签约成功");
        // Revoking removes the member's row entirely rather than changing its status.
        assertTrue(server.state().deducts.stream().noneMatch(d -> d.sfz.equals(NORMAL)));

        SimpleActivity after = agreement();
        click(after, R.id.oneBtn); // no agreement: the sign panel; the loan has no draft on the server
        awaitToast("未查询到可签约的公积金贷款");
        assertEquals(View.VISIBLE, after.findViewById(R.id.doubleBtn).getVisibility());
    }
}
