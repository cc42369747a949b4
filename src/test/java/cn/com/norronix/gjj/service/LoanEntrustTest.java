/*
 * Drives the entrust deduction screen, which shows a different fragment in R.id.frameLayout for
 * each state of the member's record. entrust() signs in and opens the route, and shown() waits for
 * a given fragment class to fill the frame layout. Signing, changing and cancelling all end in the
 * face check: the app starts a screen carrying a "url" extra. passFace fetches that url from the
 * test server without following redirects and passes the Location header to returnLink, which
 * opens AppEntryActivity with it as a view intent. The app then finishes the pending request and
 * toasts, and each test checks the record in the server's entrusts map, keyed by loan number.
 */
package cn.com.norronix.gjj.service;

import static cn.com.norronix.gjj.service.LoanAgreementTest.awaitText;
import static cn.com.norronix.gjj.service.LoanAgreementTest.awaitToast;
import static cn.com.norronix.gjj.service.LoanAgreementTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.AppEntryActivity;
import cn.com.norronix.gjj.activity.LoanEntrustActivity;
import cn.com.norronix.gjj.fragment.service.entrust.EntrustOperatFragment;
import cn.com.norronix.zkgjj.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import gjjserver.State;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Entrust deduction (委托扣划签约): sign, change and cancel through the face check, and the pending and reviewed records. */
@RunWith(RobolectricTestRunner.class)
public class LoanEntrustTest extends ScreenTest {

    /**
     * One member for each seeded record state: no record, signed, change under review, cancel
     * under review, and reviewed.
     */
    static final String NONE = "110105198811093014", SIGNED = "110102198203154512", CHANGING = "110103198507206527",
            CANCELLING = "110104197912250039", REVIEWED = "110106199002142046";


    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no screen here meets a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    LoanEntrustActivity entrust(String idCard) throws Exception {
        Screens.signIn(server, idCard);
        // Clears starts made during sign-in, so passFace and the template check take only starts
        // made by this screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // starts already seen
        }
        return Screens.open(Uri.parse("/service/loanEntrust"));
    }

    static Fragment shown(LoanEntrustActivity activity, Class<?> cls) {
        // The activity swaps fragments in R.id.frameLayout after the record loads, so a check
        // right after opening could see the previous one.
        Screens.await(cls.getSimpleName(), 10000, () -> cls.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout)));
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Picks the way of deduction in the picker dialog (0 主贷人冲还贷, 1 主贷人+从贷人冲还贷). */
    static void pickWay(View form, int index) {
        tap(form, R.id.hdfsRtv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sets the first wheel found in the dialog; tapping sure then confirms whatever that wheel
        // holds.
        wheel(dialog.getWindow().getDecorView()).setValue(index);
        dialog.findViewById(R.id.sureTv).performClick();
    }

    /** Taps a view of a fragment once it shows. */
    static void tap(View root, int id) {
        // Looks under the given root, not the whole window, and the view must exist there or the
        // condition throws.
        Screens.await("view " + id, 10000, () -> root.findViewById(id).isShown());
        root.findViewById(id).performClick();
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null. A view that
     * is neither a picker nor a ViewGroup fails the loop condition at once.
     */
    static android.widget.NumberPicker wheel(View view) {
        if (view instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.NumberPicker found = wheel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The face page the app opened: the server's stand-in verifies and redirects to the return link, which reaches AppEntryActivity. */
    void passFace() throws Exception {
        // A one-element array lets the lambda keep the intent it took from the queue.
        Intent[] web = new Intent[1];
        // Only a start with a "url" extra counts as the face page; other starts taken while
        // waiting are dropped.
        Screens.await("the face page", 10000, () -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && web[0].getStringExtra("url") != null);
        HttpURLConnection page = (HttpURLConnection) new URL(web[0].getStringExtra("url")).openConnection();
        // Redirects are not followed, so the 302 and its Location can be read here.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        returnLink(page.getHeaderField("Location"));
    }

    static void returnLink(String link) {
        // The link must carry the app's entry scheme and path and name loanEntrust as its source
        // before it is opened.
        assertTrue(link, link.startsWith("ep-zkgjj://public/appEntry?source=loanEntrust&"));
        Screens.show(AppEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Test
    public void withNoRecordTheMemberSignsAfterTheFaceCheck() throws Exception {
        LoanEntrustActivity activity = entrust(NONE);
        View form = shown(activity, EntrustOperatFragment.class).getView();
        awaitText(activity, "100000000103");
        pickWay(form, 0);
        // Way 0 is the main borrower alone, so the co-borrower account field is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cdzhEt).getVisibility());
        click(activity, R.id.submitBtn);
        awaitToast("主贷人账户不能为空");

        ((EditText) activity.findViewById(R.id.zdzhEt)).setText("100000000103");
        click(activity, R.id.submitBtn);
        Screens.await("the face check", 10000, () -> !server.state().faces.isEmpty());
        // Opening the stored return page without the face page being fetched brings the app back
        // with the check not passed.
        returnLink(server.state().faces.values().iterator().next().returnPage); // back without scanning
        awaitToast("人脸认证未通过");
        // A failed face check must store nothing for the loan.
        assertTrue(server.state().entrusts.get("L20240301") == null);

        passFace();
        awaitToast("委托扣划签约成功");
        State.Entrust e = server.state().entrusts.get("L20240301");
        // The test expects status 3 after a first signing, and jkrxx below keeps an empty second
        // account because only the main borrower was chosen.
        assertEquals(3, e.wtchywzt);
        assertEquals("1", e.hkrlx);
        assertEquals("{\"grzh1\":\"100000000103\",\"grzh2\":\"\"}", e.jkrxx);
    }

    @Test
    public void aSignedRecordIsChangedWithTheMaterialsAfterTheFaceCheck() throws Exception {
        LoanEntrustActivity activity = entrust(SIGNED);
        shown(activity, cn.com.norronix.gjj.fragment.service.entrust.EntrustInfoFragment.class);
        awaitText(activity, "主贷人冲还贷");
        awaitText(activity, "100000000101");
        click(activity, R.id.changeTv);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Fragment form = shown(activity, EntrustOperatFragment.class);
        // The swapped-in fragment may not have its view yet, and pickWay needs that view.
        Screens.await("the change form", 10000, () -> form.getView() != null);
        pickWay(form.getView(), 0);
        ((EditText) form.getView().findViewById(R.id.zdzhEt)).setText("100000000101");
        // The material row appears only after the materials list loads, and the submit check
        // depends on it.
        Screens.await("the materials", 10000, () -> activity.findViewById(R.id.rowTv) != null);
        tap(form.getView(), R.id.submitBtn);
        // Without the change form uploaded, the submit is refused before any face check.
        awaitToast("请上传委托扣划变更申请表");

        TextView desc = activity.findViewById(R.id.descTv); // the template's 点击下载
        for (ClickableSpan span : ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)) {
            // Clicks every clickable span in the description, which starts the template download.
            span.onClick(desc);
        }
        Intent[] view = new Intent[1];
        Screens.await("the template", 10000, () -> (view[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The view intent must point at a local file whose bytes equal the server's template, so
        // the whole download reached disk.
        assertArrayEquals(server.state().files.get("wtbg_template.png"), Files.readAllBytes(new File(view[0].getData().getPath()).toPath()));

        // The material row takes the picture slot's place, so the same picker answer is reused.
        LoanAgreementTest.pickPicture(activity, R.id.rowTv, "form");
        cn.com.norronix.common.view.PureRowTextView row = activity.findViewById(R.id.rowTv);
        Screens.await("the material uploaded", 10000, () -> "已上传".equals(row.getPureText(false)));
        tap(form.getView(), R.id.submitBtn);
        passFace();
        awaitToast("变更申请已提交，请等待审核");
        State.Entrust e = server.state().entrusts.get("L20230101");
        assertEquals(1, e.wtchywzt);
        // The stored materials must carry the uploaded material's clid.
        assertTrue(e.sccl, e.sccl.contains("\"clid\":\"40701\""));
    }

    @Test
    public void aSignedRecordIsCancelledAfterTheFaceCheck() throws Exception {
        LoanEntrustActivity activity = entrust(SIGNED);
        shown(activity, cn.com.norronix.gjj.fragment.service.entrust.EntrustInfoFragment.class);
        // The options menu is built after the record loads, so both the menu and the item are
        // awaited.
        Screens.await("the cancel menu", 10000, () -> shadowOf(activity).getOptionsMenu() != null
                && shadowOf(activity).getOptionsMenu().findItem(R.id.cancelMenu) != null);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).getOptionsMenu().findItem(R.id.cancelMenu));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        passFace();
        awaitToast("撤销申请已提交，请等待审核");
        // The test expects status 2 after a cancel request.
        assertEquals(2, server.state().entrusts.get("L20230101").wtchywzt);
    }

    @Test
    public void pendingAndReviewedRecordsShowTheirNoticeOrResult() throws Exception {
        LoanEntrustActivity changing = entrust(CHANGING);
        shown(changing, cn.com.norronix.gjj.fragment.service.entrust.EntrustApplyFragment.class);
        awaitText(changing, "提醒：您提交的贷款委托变更正在审核中！");
        LoanEntrustActivity cancelling = entrust(CANCELLING);
        shown(cancelling, cn.com.norronix.gjj.fragment.service.entrust.EntrustApplyFragment.class);
        awaitText(cancelling, "提醒：您提交的贷款委托撤销正在审核中！");

        LoanEntrustActivity reviewed = entrust(REVIEWED);
        shown(reviewed, cn.com.norronix.gjj.fragment.service.entrust.EntrustResultFragment.class);
        awaitText(reviewed, "申请成功");
        awaitText(reviewed, "您提交的贷款委托撤销审核通过");
        awaitText(reviewed, "委托扣划已撤销，可重新签约。");
        // From the result of a cancel that passed, the submit button leads back to the signing
        // form.
        click(reviewed, R.id.submitBtn); // sign again
        shown(reviewed, EntrustOperatFragment.class);

        // Switching the reviewed record's status to 4 makes the same member's result screen
        // describe an approved change instead of a cancel.
        server.edit(s -> s.entrusts.get("L20230601").wtchywzt = 4);
        LoanEntrustActivity changed = entrust(REVIEWED);
        shown(changed, cn.com.norronix.gjj.fragment.service.entrust.EntrustResultFragment.class);
        awaitText(changed, "您提交的贷款委托变更审核通过");
    }
}
