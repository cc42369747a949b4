/*
 * Tests push messages from broadcast to screen. push() fakes the push SDK's broadcast with an
 * action, a JSON payload and an alert text, and each test signs in on the fake server first. The
 * first test pushes a notification and a message, opens the list, checks newest-first order, the
 * time format and the unread flags, opens one message, then reopens the list to see it marked
 * read. The second pushes opened notifications with a URI, without one and with no payload, and
 * checks where each one routes.
 */
package cn.com.norronix.gjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.information.MessageDetailFragment;
import cn.com.norronix.gjj.fragment.information.MessageFragment;
import cn.com.norronix.gjj.fragment.overt.AboutUsFragment;
import cn.com.norronix.gjj.model.Message;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ScreenTest {

    /**
     * An ID-card number used only to sign in on the fake server.
     */
    static final String ID_CARD = "110105199003075213";

    /** A push as the push SDK broadcasts it: the action, the payload in EXTRA and the text in ALERT. */
    static void push(String action, String extra, String alert) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package name and the action is the SDK's intent prefix plus
        // the event name, such as NOTIFICATION_RECEIVED.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        intent.putExtra("cn.jpush.android.ALERT", alert);
        app.sendBroadcast(intent);
        // The condition is already true, so this is only a turn of waiting, as the label says, to
        // let the broadcast be handled before the next step.
        Screens.await("the broadcast", 5000, () -> true);
    }

    @SuppressWarnings("unchecked")
    static List<Message> shown(SimpleActivity screen) {
        RecyclerView list = screen.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        return (List<Message>) ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    @Test
    public void pushedMessagesAreKeptListedNewestFirstAndReadOnOpening() throws Exception {
        Screens.signIn(server, ID_CARD);
        push("NOTIFICATION_RECEIVED", "{\"id\":1,\"title\":\"缴存到账\",\"createTime\":\"2024-06-01 10:00:00\"}", "您的公积金已到账");
        push("MESSAGE_RECEIVED", "{\"id\":2,\"title\":\"贷款审批\",\"createTime\":\"2024-06-02 09:30:00\"}", "您的贷款已审批");

        SimpleActivity screen = Screens.open(RouteUtil.builderWithFragment("/message/list"));
        assertTrue(screen.getCurrentFragment() instanceof MessageFragment);
        RecyclerView list = screen.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        Screens.await("the messages", 5000, () -> list.getAdapter().getItemCount() == 2);
        List<String> texts = Screens.texts(list);
        // Message 2 was created a day after message 1, so it leads the list.
        assertEquals("贷款审批", texts.get(0));
        // List times drop the year and seconds, so "2024-06-01 10:00:00" shows as "06-01 10:00".
        assertTrue(texts.contains("06-01 10:00"));
        // Index 1 is message 1, still unread before it is opened.
        assertTrue(shown(screen).get(1).unread);

        Screens.tap(list, "缴存到账");
        SimpleActivity detail = Screens.next(10000);
        assertTrue(detail.getCurrentFragment() instanceof MessageDetailFragment);
        assertTrue(Screens.texts(detail.getCurrentFragment().getView()).contains("您的公积金已到账"));
        // kept as read: a new list shows it so
        SimpleActivity again = Screens.open(RouteUtil.builderWithFragment("/message/list"));
        // The null check lets polling go on while the new screen's adapter has no items set yet.
        Screens.await("the messages", 5000, () -> shown(again) != null && shown(again).size() == 2);
        // Only the opened message changes: message 2 was never opened and stays unread. So read
        // state is kept per message and outlives the screen that changed it.
        assertFalse(shown(again).get(1).unread);
        assertTrue(shown(again).get(0).unread);
    }

    @Test
    public void anOpenedNotificationRoutesToItsUriOrElseToTheList() throws Exception {
        Screens.signIn(server, ID_CARD);
        push("NOTIFICATION_OPENED", "{\"id\":3,\"uri\":\"ep-zkgjj://public/aboutUs\"}", null);
        // A payload with a uri routes to that uri's screen, here the about-us fragment.
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof AboutUsFragment);
        push("NOTIFICATION_OPENED", "{\"id\":4}", null);
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof MessageFragment);
        // A null payload falls back to the message list, the same as a payload without a uri.
        push("NOTIFICATION_OPENED", null, null);
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof MessageFragment);
    }
}
