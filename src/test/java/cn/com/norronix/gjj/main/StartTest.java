/*
 * Tests app start. The start activity hands over to the main activity and finishes; the main
 * activity shows three tabs, with the home fragment listing the server's home modules. A route
 * with a tab query opens that tab's fragment directly.
 */
package cn.com.norronix.gjj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cn.com.norronix.gjj.ScreenTest;
import cn.com.norronix.gjj.Screens;
import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.activity.StartActivity;
import cn.com.norronix.gjj.fragment.HomeFragment;
import cn.com.norronix.gjj.fragment.ServiceFragment;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.SimpleActivity;
import cn.dalnedex.android.library.route.RouteUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTest {

    @Test
    public void startScreenLeadsToMainTabsWithTheServersHomePage() throws Exception {
        StartActivity start = Screens.show(StartActivity.class, null);
        MainActivity main = Screens.next(10000);
        // The start screen must finish once main is up, so back from main does not return to it.
        assertTrue(start.isFinishing());

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        Fragment home = main.getCurrentFragment();
        assertTrue(home instanceof HomeFragment);
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        Screens.await("the home page", 10000, () -> list.getAdapter().getItemCount() == 4);
        // Compares against the first main-menu title in the server's own state, so the check
        // follows whatever the seed holds.
        assertTrue(Screens.texts(list).contains(server.state().home.main.get(0).title));
    }

    @Test
    public void theRoutesTabOpensItsPage() throws Exception {
        // The tab query parameter picks the page to show; the value 2 lands on the service
        // fragment.
        MainActivity main = Screens.open(RouteUtil.builder("ep-zkgjj://public/navigation?tab=2"));
        assertTrue(main.getCurrentFragment() instanceof ServiceFragment);
    }
}
