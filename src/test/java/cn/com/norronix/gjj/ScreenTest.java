package cn.com.norronix.gjj;

import gjjserver.GjjServer;

import org.junit.After;
import org.junit.Before;

/** A test of the app's screens: the replacement server runs for each test, with the app pointed at it; its screens end with it. */
public abstract class ScreenTest {

    protected GjjServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.server();
    }

    @After
    public void stopServer() throws Exception {
        Screens.close();
        server.stop();
    }
}
