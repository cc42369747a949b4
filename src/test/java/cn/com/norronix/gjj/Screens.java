package cn.com.norronix.gjj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.norronix.gjj.api.Gjj;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.gjj.store.constant.AppConstant;
import cn.dalnedex.android.library.tool.RxBus;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.subjects.PublishSubject;

import gjjserver.GjjServer;
import gjjserver.State;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * What the start and the tests share: the replacement server on this machine with the app pointed at it,
 * waiting on the main looper, following the activities the app starts, and reading a screen.
 */
public final class Screens {

    /** The activities brought up so far, destroyed by close(). */
    private static final List<ActivityController<?>> SHOWN = new ArrayList<>();

    private Screens() {
    }

    /** Starts the replacement server on a free port of 127.0.0.1 and points the app's endpoints at it. */
    public static GjjServer server() throws Exception {
        GjjServer server = new GjjServer().start(0);
        AppConstant.ENDPOINT = server.url();
        AppConstant.ENDPOINT_FILE = server.url() + "fs/";
        // Each test is a fresh start of the app, as a new process: the API client that an earlier test's
        // application built (for an earlier server) is dropped, as the process would drop it.
        Field client = Gjj.class.getDeclaredField("zsgjj");
        client.setAccessible(true);
        client.set(null, null);
        // ButterKnife's tap debounce is a static that a screen of an earlier test may have left closed.
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.setBoolean(null, true);
        return server;
    }

    /**
     * A member who has logged in before: the server opens a session for the person, and the app holds
     * the user as the login stores it (the login itself is tested through its screens).
     */
    public static User signIn(GjjServer server, String idCard) {
        String[] token = new String[1];
        server.edit(s -> token[0] = s.newSession(idCard));
        State.Person person = server.state().person(idCard);
        JsonObject json = new JsonObject();
        json.addProperty("id", person.id);
        json.addProperty("idCard", person.idCard);
        json.addProperty("xingming", person.name);
        json.addProperty("mobile", person.mobile);
        json.addProperty("token", token[0]);
        Gson gson = new Gson();
        json.add("infos", gson.toJsonTree(person.accounts));
        User user = gson.fromJson(json, User.class);
        user.save(RuntimeEnvironment.getApplication());
        return user;
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void await(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, letting answers under way arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await("time to pass", millis + 1000, () -> System.currentTimeMillis() >= end);
    }

    /** Opens a route or link as the app does (ARouter, through the login interceptor) and brings up its screen. */
    public static <T extends Activity> T open(Uri uri) throws Exception {
        ARouter.getInstance().build(uri).navigation(RuntimeEnvironment.getApplication());
        return next(10000);
    }

    /** Waits for the next activity the app starts and brings it up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(long timeoutMillis) throws Exception {
        Intent[] started = new Intent[1];
        await("an activity to start", timeoutMillis, () ->
                (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return show((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]);
    }

    /** Brings up an activity of the app as Android would, with the intent (null: its plain start). */
    public static <T extends Activity> T show(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        SHOWN.add(controller);
        return controller.setup().get();
    }

    /** Ends a test as its process would end: the activities it brought up destroyed, the app's event bus new. */
    public static void close() throws Exception {
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            SHOWN.get(i).close();
        }
        SHOWN.clear();
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.singleton(), PublishSubject.create().toSerialized());
    }

    /** Taps the view showing exactly this text (the nearest one with a click listener holding it); fails when none is shown. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown text view under the view with exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of the class under root (root included), or null. */
    public static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
