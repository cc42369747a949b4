/*
 * Robolectric tests of the about-us route and of route fallback. One test opens the about screen,
 * checks its version line, then taps the hotline and service-hall entries in turn and checks what
 * each starts. The other checks that a path the router does not know lands on the not-found
 * fragment.
 */
package cn.com.norronix.gjj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.fragment.NotFoundFragment;
import cn.com.norronix.gjj.fragment.overt.query.ServiceHallFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends ScreenTest {

    @Test
    public void aboutUsShowsTheVersionDialsTheHotlineAndLeadsToTheHalls() throws Exception {
        SimpleActivity about = Screens.open(RouteUtil.builderWithFragment("/public/aboutUs"));
        List<String> texts = Screens.texts(about.getCurrentFragment().getView());
        // The expected line is the app name, two spaces and "V1.0", so a change to that format or
        // to the version name breaks this check; the rendered list is the failure message, so a
        // failure shows what was actually drawn.
        assertTrue(texts.toString(), texts.contains(about.getString(R.string.app_name) + "  V1.0"));
        about.findViewById(R.id.telephoneCtv).performClick();
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:12329", dial.getDataString());
        // The condition is true at once, so this only lets one second pass; as its label says, the
        // next tap needs that gap to be taken.
        Screens.await("taps to be taken again", 1000, () -> true);
        about.findViewById(R.id.serviceHallCtv).performClick();
        // The hall entry opens a new screen rather than changing this one, so the test waits for
        // the next started activity.
        assertTrue(((SimpleActivity) Screens.next(10000)).getCurrentFragment() instanceof ServiceHallFragment);
    }

    @Test
    public void anUnknownRouteOpensTheNotFoundScreen() throws Exception {
        SimpleActivity screen = Screens.open(RouteUtil.builderWithFragment("/public/nowhere"));
        assertTrue(screen.getCurrentFragment() instanceof NotFoundFragment);
    }
}
