/*
 * Launches the main activity and checks, in order, that the splash panel fills its parent while
 * the action bar shows, that the launch started the starter service, and that the first menu item
 * opens contactus. It then runs starter and then firebasemessaging and expects two topic
 * subscriptions to be logged. Services are not run by themselves here: each started service's
 * intent is read back from the application shadow and passed to startService, so the order of
 * these steps matters.
 */
package com.quavovex.alforatnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTestBase {
    @Test
    public void launchShowsSplashMenuOpensContactAndStarterSubscribesTopics() throws Exception {
        main activity = launch(main.class, new Intent()).get();
        idle(10);
        View splash = activity.findViewById(R.id.pnlsplash);
        View root = (View) splash.getParent();
        // Checking for a positive width first stops the two equality checks from passing on a root
        // that was never laid out, where every size is zero.
        assertTrue(root.getWidth() > 0);
        assertEquals(root.getWidth(), splash.getWidth());
        assertEquals(root.getHeight(), splash.getHeight());
        assertTrue(activity.getActionBar().isShowing());

        Application app = RuntimeEnvironment.getApplication();
        Intent starterIntent = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), starterIntent.getComponent().getClassName());

        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals("اتصل بنا", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        idle(10);
        assertEquals(contactus.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        startService(starter.class, starterIntent);
        idle(10);
        Intent push = shadowOf(app).getNextStartedService();
        assertNotNull(push);
        assertEquals(firebasemessaging.class.getName(), push.getComponent().getClassName());
        startService(firebasemessaging.class, push);
        // Waits until there are two FirebaseMessaging log lines, then checks them by position: the
        // package-named topic first and the android-suffixed topic second.
        await(() -> ShadowLog.getLogsForTag("FirebaseMessaging").size() == 2);
        assertEquals("subscribed to topic com.quavovex.alforatnews",
                ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertEquals("subscribed to topic com.quavovex.alforatnews.android",
                ShadowLog.getLogsForTag("FirebaseMessaging").get(1).msg);
    }
}
