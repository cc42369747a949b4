/*
 * Drives the early repayment screen for two members against the test server. setUp grants the
 * camera and storage permissions and moves every loan's repayment day away from today and
 * tomorrow. open signs in, opens the route and waits for the contract number; it sets the activity
 * and screen fields that text, click and upload read, so it must come first. chooseWay shows one
 * of three trial forms, and pickDate and type fill it. awaitRows waits for the server's trial
 * rows, and upload feeds a generated JPEG back as the gallery's result. smsSubmit reads the
 * verification code from the server's log and submits. Tests check both the screen and the
 * server's stored applications and files.
 */
package cn.com.norronix.gjj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.extract.AbstarctParamFragment;
import cn.com.norronix.gjj.fragment.service.repay.CurtailFragment;
import cn.com.norronix.gjj.fragment.service.repay.ReduceFragment;
import cn.com.norronix.gjj.fragment.service.repay.SettleFragment;
import cn.com.norronix.gjj.fragment.service.transact.BeforeRepayFragment;
import cn.com.norronix.gjj.multitype.model.FormItem;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import gjjserver.RepayHandlers;
import gjjserver.State;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Early repayment (/service/transact/beforeRepay): loan choice, the three ways with their trials, materials, submit. */
@RunWith(RobolectricTestRunner.class)
public class BeforeRepayTest extends ScreenTest {

    /**
     * The member with one loan, opened straight to its contract.
     */
    static final String ZHANG = "110105199003075213";
    /**
     * The member with two loans, for whom the screen first shows a contract picker.
     */
    static final String LI = "110105198506124318";

    /**
     * Set by open, or by a test itself, and used by every helper that looks views up.
     */
    SimpleActivity activity;
    BeforeRepayFragment screen;

    @Before
    public void setUp() throws Exception {
        // Granted up front, so the screen's permission checks pass when materials are picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a repayment day away from today and tomorrow, so the screen lets the member apply
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        c.add(Calendar.DAY_OF_MONTH, 1);
        int tomorrow = c.get(Calendar.DAY_OF_MONTH);
        // Worked example: today 14 gives tomorrow 15, so day 5 is used; today 31 gives tomorrow 1,
        // so day 15 is used. Calendar.add rolls the month over.
        String day = today != 15 && tomorrow != 15 ? "15" : "5";
        server.edit(s -> s.loans.forEach(l -> l.ydhkr = day));
    }

    @Test
    public void severalLoansOfferTheContractPicker() throws Exception {
        Screens.signIn(server, LI);
        activity = Screens.open(RouteUtil.builderWithFragment("/service/transact/beforeRepay"));
        screen = (BeforeRepayFragment) activity.getCurrentFragment();
        // Two loans make the screen ask which contract with an AlertDialog list.
        Screens.await("the contract picker", 10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        assertEquals("GJJ2021000303(180期)", picker.getListView().getAdapter().getItem(1));
        // Chooses the second entry by position; passing a null view is enough for the list's click
        // listener here.
        picker.getListView().performItemClick(null, 1, 1);
        Screens.await("the chosen loan", 10000, () -> "GJJ2021000303".equals(text(R.id.hthRtv)));
        assertEquals("120000.00元", text(R.id.whbjRtv));
        assertEquals("36期", text(R.id.yhqsRtv));
    }

    @Test
    public void withinADayOfTheRepaymentDayTheScreenSaysToComeBackLater() throws Exception {
        // The day of the month with no leading zero, the same form the refusal text uses.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        server.edit(s -> s.loans.get(0).ydhkr = today);
        Screens.signIn(server, ZHANG);
        activity = Screens.open(RouteUtil.builderWithFragment("/service/transact/beforeRepay"));
        Screens.await("the refusal", 10000, () -> Screens.texts(activity.findViewById(R.id.multipleStatusView))
                .contains("当前时间不适合做提前还款，请在" + today + "号之后操作"));
    }

    @Test
    public void settleWithMaterialsAndSmsStoresAPendingApplicationThatReopeningShows() throws Exception {
        open(ZHANG);
        assertEquals("GJJ2019000101", text(R.id.hthRtv));
        assertEquals("242160.65元", text(R.id.whbjRtv));
        SettleFragment settle = chooseWay(0);
        pickDate(settle);
        // The settle trial has three rows, keyed by their titles.
        Map<String, String> rows = awaitRows(settle, 3);
        double interest = Double.parseDouble(rows.get("部分还款利息").replace("元", ""));
        assertTrue(interest > 0);
        // Worked example: an interest of 500.00 would make the total 242660.65元; the total is
        // principal plus interest, to two decimals.
        assertEquals(String.format("%.2f元", 242160.65 + interest), rows.get("应还总额"));

        // another date, and the step before its trial is back: refused, not taken with the first date's figures
        RecyclerView trial = settle.getView().findViewById(R.id.recyclerView);
        // Keeps the current list object, so a new trial shows up as a different reference.
        Object first = ((MultiTypeAdapter) trial.getAdapter()).getItems();
        // Holds the server state object's monitor while the date changes and submit is tapped. Any
        // server code that locks the same object cannot answer until the block ends, so the tap
        // meets a trial still in progress.
        synchronized (server.state()) {
            settle.getView().findViewById(R.id.tqhkrqEt).performClick();
            NumberPicker day = ShadowDialog.getLatestDialog().findViewById(R.id.pickerDay);
            day.setValue(day.getValue() + 1);
            // setValue does not notify, so the change listener is called by hand, with 0 and 0 as
            // the old and new values.
            shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
            Screens.await("the date", 1000, () -> true);
            click(R.id.submitBtn);
            // Submitting while the trial for the new date is pending gives only the calculating
            // toast.
            assertEquals("计算中……", ShadowToast.getTextOfLatestToast());
        }
        Screens.await("the new trial", 10000, () -> ((MultiTypeAdapter) trial.getAdapter()).getItems() != first);

        // Materials are checked in order, ID card front first and then the application form,
        // matching material rows 1 and 2.
        click(R.id.submitBtn);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        upload(1);
        click(R.id.submitBtn);
        assertEquals("请上传提前还款申请书", ShadowToast.getTextOfLatestToast());
        upload(2);
        // Each upload is stored on the server under a name starting with upload_.
        assertEquals(2, server.state().files.keySet().stream().filter(n -> n.startsWith("upload_")).count());
        smsSubmit();

        Screens.await("the screen to close", 10000, activity::isFinishing);
        assertEquals("提前还款申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        State.Prepayment stored = server.state().prepayments.get(0);
        // A settle application is stored with type 817 and status 01, with the full unpaid
        // principal.
        assertEquals("817", stored.hklx);
        assertEquals("01", stored.sqzt);
        assertEquals("242160.65", stored.tqhkbj);
        // The materials are stored as JSON text naming one material code for each upload.
        assertTrue(stored.sccl.contains("\"clid\":\"31801\"") && stored.sccl.contains("\"clid\":\"31802\""));

        // Reopening for the same member shows the pending application in place of the form, with
        // its stored date and principal; submit is hidden.
        open(ZHANG);
        Screens.await("the application", 10000, () -> "申请中".equals(text(R.id.shztRtv)));
        assertEquals("提前还清", text(R.id.tqhkRtv));
        assertEquals(stored.tqhkrq, rows(screen.getView().findViewById(R.id.recyclerView)).get("提前还款日期"));
        assertEquals("242160.65元", rows(screen.getView().findViewById(R.id.recyclerView)).get("提前还款本金"));
        assertEquals(View.GONE, activity.findViewById(R.id.submitBtn).getVisibility());
    }

    @Test
    public void reduceRunsItsOwnTrialOnTheDatePickAndLowersTheInstalment() throws Exception {
        open(ZHANG);
        ReduceFragment reduce = chooseWay(1);
        type(reduce, "50000");
        pickDate(reduce);
        Map<String, String> rows = awaitRows(reduce, 8);
        // Worked example: rest = 192160.65 and i ≈ 0.0027083, so the new instalment is 192160.65 ×
        // i / (1 − (1 + i)^−180) ≈ 1350.3. The term stays 180 months.
        double rest = 242160.65 - 50000, i = 0.0325 / 12;
        assertEquals(String.format("%.2f元", rest), rows.get("剩余本金"));
        assertEquals(String.format("%.2f元", rest * i / (1 - Math.pow(1 + i, -180))), rows.get("新月还款额"));
        assertEquals("180期", rows.get("剩余还款期数"));
    }

    @Test
    public void curtailKeepsTheInstalmentAndShortensTheTerm() throws Exception {
        open(ZHANG);
        CurtailFragment curtail = chooseWay(2);
        pickDate(curtail);
        type(curtail, "50000");
        Map<String, String> rows = awaitRows(curtail, 8);
        double rest = 242160.65 - 50000, i = 0.0325 / 12;
        // The term for a fixed payment of 1701.59: n = ceil(−ln(1 − 520.43 / 1701.59) / ln(1 + i))
        // = ceil(0.36506 / 0.0027046) = ceil(134.98) = 135 months.
        long n = (long) Math.ceil(-Math.log(1 - rest * i / 1701.59) / Math.log(1 + i));
        assertEquals(n + "期", rows.get("剩余还款期数"));
        assertTrue(n < 180);
    }

    @Test
    public void formChecksShowTheirPrompts() throws Exception {
        open(ZHANG);
        click(R.id.submitBtn); // hidden until a way is chosen: the screen's own guard
        assertEquals("请选择提前还款方式", ShadowToast.getTextOfLatestToast());

        CurtailFragment curtail = chooseWay(2);
        pickDate(curtail);
        // 9000 is under the 10000 minimum; the amount checks answer after the debounce with a
        // toast, without any submit.
        type(curtail, "9000");
        Screens.await("the minimum", 3000, () -> "部分还款金额不能小于一万元".equals(ShadowToast.getTextOfLatestToast()));
        type(curtail, "300000");
        // 300000 is more than the unpaid principal, which the message quotes.
        Screens.await("the maximum", 3000, () -> "部分还款金额不能超过未还本金金额(242160.65元)".equals(ShadowToast.getTextOfLatestToast()));
        type(curtail, "20000");
        awaitRows(curtail, 8);
        // Clearing the amount then submitting gives the empty-amount prompt rather than a range
        // message.
        type(curtail, "");
        click(R.id.submitBtn);
        assertEquals("请输入部分还款金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedApplicationShowsAndCanBeAppliedForAgainWhileAnOpenOneIsRefused() throws Exception {
        // Seeds a reduce-instalment application (type 804) and then refuses it with a reason
        // through the server's review method, so the screen opens onto a refused application.
        server.edit(s -> {
            State.Prepayment p = new State.Prepayment();
            p.stateid = "L0001";
            p.hklx = "804";
            p.sqzt = "01";
            p.tqhkrq = "2026-01-10";
            p.tqhkbj = "50000.00";
            p.tqhklx = "120.50";
            s.prepayments.add(p);
            RepayHandlers.review(s, "L0001", false, "材料不清晰");
        });
        open(ZHANG);
        Screens.await("the application", 10000, () -> "审核不通过".equals(text(R.id.shztRtv)));
        assertEquals("减少月供", text(R.id.tqhkRtv));
        assertEquals("材料不清晰", text(R.id.shsmRtv));
        Map<String, String> rows = rows(screen.getView().findViewById(R.id.recyclerView));
        // The three rows in insertion order: date, principal, interest.
        assertEquals("[2026-01-10, 50000.00元, 120.50元]", rows.values().toString());
        assertEquals(activity.getString(R.string.txt_again_apply), text(R.id.submitBtn));

        // Applying again hides the old status and brings the way picker back.
        click(R.id.submitBtn);
        assertEquals(View.GONE, activity.findViewById(R.id.shztRtv).getVisibility());
        SettleFragment settle = chooseWay(0);
        pickDate(settle);
        awaitRows(settle, 3);
        upload(1);
        upload(2);
        // meanwhile an application of the loan is opened elsewhere: the server refuses a second one
        server.edit(s -> {
            State.Prepayment p = new State.Prepayment();
            p.stateid = "L0001";
            p.hklx = "817";
            p.sqzt = "01";
            s.prepayments.add(p);
        });
        smsSubmit();
        Screens.await("the refusal", 10000, () -> "该贷款已有提前还款申请正在审核中，请勿重复申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Still two: the refused application and the open one seeded during the test; the refused
        // submit adds nothing.
        assertEquals(2, server.state().prepayments.size());
    }

    // ---- helpers: the member's steps on the screen

    void open(String idCard) throws Exception {
        Screens.signIn(server, idCard);
        activity = Screens.open(RouteUtil.builderWithFragment("/service/transact/beforeRepay"));
        screen = (BeforeRepayFragment) activity.getCurrentFragment();
        // The contract number is filled only once the loan has loaded, so an empty text means
        // still waiting.
        Screens.await("the loan", 10000, () -> !text(R.id.hthRtv).isEmpty());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        Screens.await("the tap", 1000, () -> true);
    }

    /** Taps the way row and picks the index-th way in the picker; returns the form it shows. */
    @SuppressWarnings("unchecked")
    <T extends AbstarctParamFragment> T chooseWay(int index) {
        click(R.id.tqhkRtv);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.pickerOption1)).setValue(index);
        picker.findViewById(R.id.sureTv).performClick();
        Class<?> form = new Class<?>[]{SettleFragment.class, ReduceFragment.class, CurtailFragment.class}[index];
        Screens.await("the form", 3000, () -> screen.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass() == form && !f.isHidden() && f.getView() != null));
        return (T) screen.getChildFragmentManager().getFragments().stream().filter(f -> f.getClass() == form).findFirst().get();
    }

    /** Opens the date picker and confirms its first day (tomorrow). */
    void pickDate(AbstarctParamFragment form) {
        form.getView().findViewById(R.id.tqhkrqEt).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.sureTv).performClick();
        Screens.await("the date", 1000, () -> true);
    }

    void type(AbstarctParamFragment form, String amount) {
        ((EditText) form.getView().findViewById(R.id.bfhkjeEt)).setText(amount);
        // Waits 800 ms, so the amount field's debounce has fired before returning; the 3000 ms
        // limit leaves room above it.
        long end = System.currentTimeMillis() + 800;
        Screens.await("the debounce", 3000, () -> System.currentTimeMillis() > end);
    }

    Map<String, String> awaitRows(AbstarctParamFragment form, int count) {
        RecyclerView list = form.getView().findViewById(R.id.recyclerView);
        Screens.await(count + " trial rows", 10000, () -> list.getAdapter().getItemCount() == count);
        return rows(list);
    }

    static Map<String, String> rows(RecyclerView list) {
        Map<String, String> rows = new LinkedHashMap<>();
        // Each item is taken as a FormItem keyed by its trimmed title, so a repeated title keeps
        // the last value; the LinkedHashMap keeps the screen's order.
        for (Object o : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            rows.put(((FormItem) o).title.trim(), ((FormItem) o).subTitle);
        }
        return rows;
    }

    /** Picks the material row's image in the gallery stand-in; waits until it is uploaded. */
    void upload(int position) throws Exception {
        RecyclerView materials = activity.findViewById(R.id.materialRv);
        // Measures and lays out the list at 1080 px wide, so the row at this position has a view
        // holder; without this, findViewHolderForAdapterPosition can return null.
        materials.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        materials.layout(0, 0, 1080, materials.getMeasuredHeight());
        RecyclerView.ViewHolder row = materials.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        long before = server.state().files.size();
        row.itemView.findViewById(R.id.rowTv).performClick();
        ShadowActivity shadow = shadowOf((Activity) activity);
        Screens.await("the gallery", 3000, () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick intent also sits on the plain started list; taking it off keeps later
        // started-activity reads from seeing it.
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivity().getAction()); // off the started list too
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + position + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40 × 30 image saved as JPEG at quality 80 in the cache directory, one file per
            // position.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Hands the image's file URI back as the picker's OK result, as if the member had chosen
        // it.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Done when the server holds one more file and the row's extra text shows the uploaded
        // state.
        Screens.await("the upload", 10000, () -> server.state().files.size() > before
                && "已上传".equals(((cn.com.norronix.common.view.PureRowTextView) row.itemView.findViewById(R.id.rowTv)).getPureText(true)));
    }

    /** Verifies by SMS (the code the server logged) and submits. */
    void smsSubmit() {
        click(R.id.facePageTv);
        click(R.id.getVerifyCodeTv);
        // The code is read from the server's log for the member's phone number, so the test waits
        // for that log entry before typing it.
        Screens.await("the SMS code", 10000, () -> server.loggedSmsCode("13800138000") != null);
        ((EditText) activity.findViewById(R.id.verifyCodeEt)).setText(server.loggedSmsCode("13800138000"));
        click(R.id.submitBtn);
    }
}
