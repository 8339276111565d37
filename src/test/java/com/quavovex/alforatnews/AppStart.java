/*
 * Drives a whole app start under Robolectric. It launches main with the news server as backend,
 * then creates each service the app queued until the queue is empty. It prints the action bar
 * title, the first menu item and the view tree, and saves a PNG of the decor view.
 */
package com.quavovex.alforatnews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: plays the host for the app. It launches main against the news server, creates the
 * services that the app starts, prints what the screen shows and writes target/main-screen.png.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("news server: " + server.baseUrl());
        Activity activity = launch(main.class, new Intent(Intent.ACTION_MAIN)).get();
        // Each service started here may queue more, so the queue is read again after every start
        // until it returns null.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("starting service " + service.getComponent().getShortClassName());
            startService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class),
                    service);
            idle(100);
        }
        idle(100);
        // getItem(0) requires the options menu to hold at least one item.
        System.out.println("action bar: " + activity.getActionBar().getTitle() + ", menu: "
                + shadowOf(activity).getOptionsMenu().getItem(0).getTitle());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The root must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    private static void print(View v, String indent) {
        // Views without an id report NO_ID, which is negative, so only real resource ids are
        // looked up by name.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight()
                + " at " + v.getLeft() + "," + v.getTop() + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
