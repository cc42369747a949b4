/*
 * Books and cancels loan appointment slots on the reservation screen against the test server's
 * slot table. open routes to the screen and waits until the list has its five items. tapAndConfirm
 * presses a row's status button and accepts the dialog that follows. slot reads the server's slots
 * in the iteration order of their map, so slot(i) matches row i only while that order matches the
 * list's. Each test checks the number of places left both on screen and in server state. The same
 * button books a free row and cancels a booked one.
 */
package cn.com.norronix.gjj.overt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import gjjserver.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoanReservationTest extends ScreenTest {


    @Before
    public void setUp() throws Exception {
        Screens.signIn(server, "110105199003075213");
    }

    RecyclerView open() throws Exception {
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/service/transact/loanReservation"));
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.contentView);
        // the next workday's 上午/下午 × 2 business types, then the explanation
        Screens.await("the slots", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        return list;
    }

    /** Taps a row's status button and confirms the dialog. */
    static void tapAndConfirm(RecyclerView list, int row) {
        // getChildAt counts the views currently attached, so the row index holds only while the
        // rows shown start at the top.
        list.getChildAt(row).findViewById(R.id.statusTv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    State.Slot slot(int i) {
        // Copies the map's values on every call, so each read sees the server's current objects.
        return new ArrayList<>(server.state().slots.values()).get(i);
    }

    @Test
    public void bookingTakesANumberAndCancellingGivesItBack() throws Exception {
        RecyclerView list = open();
        assertTrue(Screens.texts(list.getChildAt(0)).contains("剩余预约号：5"));
        tapAndConfirm(list, 0);
        // Booking the first row, the morning slot, gives a toast with the slot's date and an
        // 08:00:00 start time.
        Ui.toast("预约成功，请于" + slot(0).yyrq + " 08:00:00到厅办理");
        // Booking takes one place off the slot, 5 to 4; cancelling below puts it back to 5.
        assertEquals(4, slot(0).syyyh);
        assertEquals(1, server.state().bookings.size());
        Screens.await("the booked row", 10000, () -> Screens.texts(list.getChildAt(0)).containsAll(Arrays.asList("已预约", "剩余预约号：4")));
        List<String> texts = Screens.texts(list.getChildAt(0));
        assertTrue(texts.toString(), texts.contains("剩余预约号：4") && texts.contains("综合业务"));

        // The row now shows it is booked, so the same button cancels this time.
        tapAndConfirm(list, 0);
        Ui.toast("取消成功");
        assertEquals(5, slot(0).syyyh);
        assertTrue(server.state().bookings.isEmpty());
        Screens.await("the free row", 10000, () -> Screens.texts(list.getChildAt(0)).contains("剩余预约号：5"));
    }

    @Test
    public void theSlotsShowTheErrorWhenTheServerIsGone() throws Exception {
        server.stop();
        SimpleActivity activity = Screens.open(RouteUtil.builderWithFragment("/service/transact/loanReservation"));
        View screen = activity.getCurrentFragment().getView();
        Screens.await("the error view", 10000, () -> Screens.find(screen, "网络连接失败，请检查网络") != null);
    }

    @Test
    public void aFullSlotIsRefusedByTheServer() throws Exception {
        // Opens once, changes the second slot to 0 places, then opens again, so the list being
        // checked shows the changed count.
        open();
        server.edit(s -> slot(1).syyyh = 0);
        RecyclerView list = open();
        assertTrue(Screens.texts(list.getChildAt(1)).contains("剩余预约号：0"));
        tapAndConfirm(list, 1);
        // The row still lets the tap through at 0 places; the refusal comes from the server's
        // answer, and no booking is stored.
        Ui.toast("该时段预约号已满");
        assertTrue(server.state().bookings.isEmpty());
    }
}
