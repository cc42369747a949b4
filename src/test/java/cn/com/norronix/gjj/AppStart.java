package cn.com.norronix.gjj;

import android.app.Activity;
import android.view.View;

import cn.com.norronix.gjj.activity.MainActivity;
import cn.com.norronix.gjj.activity.StartActivity;
import cn.com.norronix.zkgjj.R;

import gjjserver.GjjServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.support.v7.widget.RecyclerView;

/**
 * The start (README): runs the app under Robolectric from its launcher activity against the replacement
 * server on this machine, lets the 2-second start screen pass, waits for the main screen's home page,
 * prints the texts on screen and writes target/start.png.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        GjjServer server = Screens.server();
        try {
            Screens.show(StartActivity.class, null);
            MainActivity main = Screens.next(10000);
            RecyclerView home = main.getCurrentFragment().getView().findViewById(R.id.recyclerView);
            Screens.await("the home page", 10000, () -> home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
            Screens.idle(3000);
            show(main, main.getCurrentFragment().getView(), main.findViewById(R.id.tabLayout));
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, View... shown) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (View view : shown) {
            for (String text : Screens.texts(view)) {
                System.out.println(text);
            }
        }
        File png = new File("target/start.png");
        Screens.png(activity, png);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
