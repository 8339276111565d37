/*
 * Sets up the app tests: one NewsServer and one HTML-only server per test class, a fresh imitation
 * of process state before each test, and helpers that drive Robolectric's main looper. Before each
 * test the static module state is nulled, the application context is restored and the
 * process-global initializer reruns. Main's base URL is then pointed at the news server and the
 * device is reported online. launch, await and idle advance simulated time on the main looper
 * while background work runs on real threads.
 */
package com.quavovex.alforatnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.BA;
import newsserver.NewsServer;

/** Plays the host for the app's modules: a fresh process state per test, the news server, time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public abstract class AppTestBase {
    protected static NewsServer server;
    /** A backend that answers every request with an HTML error page instead of JSON. */
    protected static HttpServer htmlServer;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsServer();
        // Port 0 asks for any free port, which htmlServerUrl reads back after binding.
        htmlServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        htmlServer.createContext("/", ex -> {
            byte[] page = "<html><body>Service unavailable</body></html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 with an HTML body, so the reply looks successful at the HTTP level but is
            // not JSON.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        htmlServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        htmlServer.stop(0);
    }

    protected static String htmlServerUrl() {
        return "http://127.0.0.1:" + htmlServer.getAddress().getPort();
    }

    /** Forgets the process state that B4A modules keep in statics, as a new process would. */
    @Before
    public void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{main.class, contactus.class, storydetail.class, starter.class,
                firebasemessaging.class, pdfdownloader.class, notificationlauncher.class}) {
            for (String name : new String[]{"processBA", "mostCurrent", "previousOne", "afterFirstLayout",
                    "isFirst", "processGlobalsRun"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    // Boolean fields get false, except isFirst, which gets true, and all other
                    // fields get null; for example afterFirstLayout becomes false and processBA
                    // null, so starter.onCreate will build a new processBA.
                    f.set(null, f.getType() == boolean.class ? name.equals("isFirst") : null);
                } catch (NoSuchFieldException e) {
                    // not every module has every field
                }
            }
        }
        // Set before the initializer runs; starter.onCreate also reads the package name from it.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        main.initializeProcessGlobals();
        // Assigned after the initializer, so nothing that call sets can replace the test server's
        // address.
        main._sbaseurl = server.baseUrl();
        setOnline(true);
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline, and online means a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Lets time pass on the main looper until the condition holds, for at most ten seconds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; each round moves simulated time on by 10 ms and sleeps
        // 5 ms so that worker threads, such as HTTP calls, can finish.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent)
            throws InterruptedException {
        // setup takes the activity through create, start and resume; the wait then polls the
        // class's static afterFirstLayout, and a class without that field fails the test.
        ActivityController<T> activity = Robolectric.buildActivity(cls, intent).setup();
        await(() -> {
            try {
                Field f = cls.getDeclaredField("afterFirstLayout");
                f.setAccessible(true);
                return f.getBoolean(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return activity;
    }

    /** Creates and starts the service as the host does with an intent the app started. */
    protected static <T extends Service> T startService(Class<T> cls, Intent intent) {
        // Calls the service's onCreate and then onStartCommand with zero flags and start id,
        // without going through the started-service queue.
        return Robolectric.buildService(cls, intent).create().startCommand(0, 0).get();
    }

    /** The next service that the app started of the class, skipping the others. */
    protected static Intent startedService(Class<?> cls) {
        // Reading the queue removes intents, so services of other classes passed over here are no
        // longer seen by later calls.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** The first view under root that shows the text. */
    protected static TextView findText(View root, CharSequence text) {
        // The match is on the whole text; the search is depth-first with children in order, and it
        // returns null when nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text.toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
