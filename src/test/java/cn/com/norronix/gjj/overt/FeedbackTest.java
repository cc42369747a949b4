/*
 * Runs the message screens of the public service area against the test server, with one member
 * signed in by setUp. open routes to a fragment path and returns the view of the fragment now
 * shown. One test submits a new message through the form and finds it in the list, newest first.
 * Another looks up a stored message by its number and rates the reply, once only. The third stops
 * the server and expects the list's network error view. Assertions check both the screen's texts
 * and the server's stored state, so they cover what the app sent as well as what it shows.
 */
package cn.com.norronix.gjj.overt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import gjjserver.State;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends ScreenTest {


    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, "110105199003075213");
    }

    static View open(String path) throws Exception {
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment(path));
        return activity.getCurrentFragment().getView();
    }

    @Test
    public void addAMessageWhichThenAppearsInTheList() throws Exception {
        View list = open("/public/query/feedback");
        Ui.click(list, R.id.submitBtn);
        SimpleActivity add = Screens.next(10000);
        View form = add.getCurrentFragment().getView();
        // The name and phone fields start filled from the signed-in member's data, with nothing
        // typed.
        assertEquals("张三", Ui.text(form, R.id.nameEt));
        assertEquals("13800138000", Ui.text(form, R.id.phoneEt));
        // The type picker can only offer choices once the types have been fetched, so the test
        // waits for that GET in the server log before using it.
        Screens.await("the types", 10000, () -> server.logLines().contains("GET /common/message-type"));
        // Empty submits show the type check first and the content check second, so the fields are
        // filled in that order.
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请选择类型");
        // Sets the first wheel to index 1 and the second to index 0; the field then shows both
        // levels joined by a space.
        Ui.pick(form, R.id.typeEt, 1, 0);
        assertEquals("建议 服务建议", Ui.text(form, R.id.typeEt));
        Ui.click(form, R.id.submitBtn);
        Ui.toast("请输入留言内容");
        Ui.type(form, R.id.contentEt, "希望延长周末服务时间");
        Ui.click(form, R.id.submitBtn);
        Screens.await("the number", 10000, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The new message is read at index 1, so the server already holds one message at index 0
        // before this test adds its own.
        State.Feedback stored = server.state().feedbacks.get(1);
        assertEquals("服务建议", stored.messageTypeSName);
        assertEquals("希望延长周末服务时间", stored.messageContent);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog's text must include the acceptance number the server generated
        // for the stored message.
        assertTrue(dialog.getContentView().getText().toString().contains(stored.messageNo));
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();

        RecyclerView rows = open("/public/query/feedback").findViewById(R.id.contentView);
        // Two rows: the message the server held before and the one just submitted.
        Screens.await("the list", 10000, () -> rows.getAdapter().getItemCount() == 2);
        List<String> texts = Screens.texts(rows);
        // newest first
        assertTrue(texts.toString(), texts.indexOf(stored.messageNo) >= 0 && texts.indexOf(stored.messageNo) < texts.indexOf("202405100001"));
    }

    @Test
    public void theListShowsTheErrorWhenTheServerIsGone() throws Exception {
        server.stop();
        View list = open("/public/query/feedback");
        Screens.await("the error view", 10000, () -> Screens.find(list, "网络连接失败，请检查网络") != null);
    }

    @Test
    public void lookUpByNumberAndRateTheReply() throws Exception {
        View list = open("/public/query/feedback");
        Ui.click(list, R.id.queryTv);
        // An empty search is refused before any request is made.
        Ui.toast("请输入完整的受理号查询");
        Ui.type(list, R.id.searchEt, "20240510");
        Ui.click(list, R.id.queryTv);
        // A partial number is not matched as a prefix; only the full number finds the message.
        Ui.toast("未查询到该受理号");
        Ui.type(list, R.id.searchEt, "202405100001");
        Ui.click(list, R.id.queryTv);
        SimpleActivity detail = Screens.next(10000);
        View page = detail.getCurrentFragment().getView();
        List<String> texts = Screens.texts(page);
        assertTrue(texts.toString(), texts.contains("租房提取每年可办理一次，可在手机上直接申请。") && texts.contains("提取咨询"));

        ((RadioButton) page.findViewById(R.id.evaluateRb4)).setChecked(true);
        Ui.click(page, R.id.evaluateBtn);
        Ui.toast("评价成功");
        assertEquals("满意", Ui.text(page, R.id.fractionTv));
        // The fourth radio button stores "4" on the server, and the screen shows the label that
        // goes with it.
        assertEquals("4", server.state().feedbacks.get(0).csrValue);
        // rated once only
        Ui.click(list, R.id.queryTv);
        View again = ((SimpleActivity) Screens.next(10000)).getCurrentFragment().getView();
        assertEquals(View.GONE, again.findViewById(R.id.evaluateBtn).getVisibility());
        assertEquals("满意", Ui.text(again, R.id.fractionTv));
    }
}
