/*
 * Exercises push handling by delivering a push as a RECEIVE broadcast and creating the service it
 * starts, so the posted notification can be read from the shadow NotificationManager. JSON pushes
 * carry Base64 JSON whose fields set the ID, texts, big picture, actions and target activity,
 * while plain pushes use title, body and id. The remaining tests cover the action launcher, the
 * saved token, and the first-run and push-time files in the app's files folder.
 */
package com.quavovex.alforatnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class PushTest extends AppTestBase {
    /**
     * jsonBody matches its values to these keys by position, so both lists must stay in the same
     * order, and jsonBody needs at least 22 values.
     */
    private static final String[] KEYS = {"ID", "BigContentTitle", "SummaryText", "BigPicture", "AutoCancel",
            "Action1Title", "Action1Tag", "Action2Title", "Action2Tag", "Action3Title", "Action3Tag", "SetCustomLight",
            "CustomVibrate", "Ticker", "ContentInfo", "ContentText", "ContentTitle", "Priority", "LargeIcon",
            "Activity", "PushType", "ActivityParameter"};

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push to the receiver as the host does, then creates the service that it starts. */
    private static void push(String... data) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // The arguments are key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < data.length; i += 2) {
            push.putExtra(data[i], data[i + 1]);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        idle(10);
        // startedService consumes the queue up to the push service that the receiver started, and
        // startService then runs it as the host would.
        startService(firebasemessaging.class, startedService(firebasemessaging.class));
        idle(10);
    }

    private static String jsonBody(String... values) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < KEYS.length; i++) {
            // Values are written between quotes without escaping, so they must not contain quotes
            // or backslashes.
            json.append(i == 0 ? "" : ",").append('"').append(KEYS[i]).append("\":\"").append(values[i]).append('"');
        }
        return Base64.getEncoder().encodeToString(json.append('}').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Intent saved(PendingIntent pi) {
        return shadowOf(pi).getSavedIntent();
    }

    @Test
    public void jsonPushIsSavedAndPostedWithItsStyleAndActions() throws Exception {
        // Action3Title is empty here, so only two action buttons are expected below.
        push("title", "JSON", "body", jsonBody("15", "النص الكامل", "ملخص", "", "true", "اقرأ", "101", "شارك", "102", "",
                "", "", "", "عاجل", "", "نص الإشعار", "عنوان الإشعار", "1", "", "storydetail", "", "101"));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "noticication.dat").length() > 0);
        Notification n = shadowOf(manager()).getNotification(15);
        assertEquals("عنوان الإشعار", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("نص الإشعار", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("النص الكامل", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(2, n.actions.length);
        assertEquals("شارك", n.actions[1].title.toString());
        Intent action = saved(n.actions[1].actionIntent);
        assertEquals(notificationlauncher.class.getName(), action.getComponent().getClassName());
        // Each action's intent goes to notificationlauncher with its own tag, while the content
        // intent opens the Activity field's screen with ActivityParameter as its tag.
        assertEquals("102", action.getStringExtra("Notification_Tag"));
        Intent open = saved(n.contentIntent);
        assertEquals(storydetail.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("Notification_Tag"));

        push("title", "JSON", "body", jsonBody("16", "", "ملخص", server.baseUrl() + "/media/push_big.png", "true", "",
                "", "", "", "", "", "", "", "", "", "نص", "صورة", "0", "", "main", "", ""));
        // The big picture is fetched from the news server, so the notification appears only after
        // that download, and the wait polls for it.
        await(() -> shadowOf(manager()).getNotification(16) != null);
        Bitmap picture = shadowOf(manager()).getNotification(16).extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(256, picture.getWidth());
    }

    @Test
    public void silentPlainAndStoryPushes() throws Exception {
        // A push titled SILENT posts nothing.
        push("title", "SILENT", "body", "x", "id", "101");
        assertEquals(0, shadowOf(manager()).size());

        // Story id 0 is expected under notification id 1 and opens main, while id 101 below posts
        // under id 101 and opens storydetail, whose launched activity then shows that story.
        push("title", "أخبار", "body", "خبر عام", "id", "0");
        Notification plain = shadowOf(manager()).getNotification(1);
        assertEquals("خبر عام", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(main.class.getName(), saved(plain.contentIntent).getComponent().getClassName());

        push("title", "افتتاح الجسر", "body", "التفاصيل", "id", "101");
        Intent tap = saved(shadowOf(manager()).getNotification(101).contentIntent);
        assertEquals(storydetail.class.getName(), tap.getComponent().getClassName());
        storydetail story = launch(storydetail.class, tap).get();
        await(() -> findText(story.getWindow().getDecorView(), StoryDetailTest.TITLE) != null);
    }

    @Test
    public void actionButtonStartsTheLauncherWhichOpensTheStoryOfItsTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startService(notificationlauncher.class, new Intent(app, notificationlauncher.class).putExtra("Notification_Tag", "102"));
        idle(10);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(storydetail.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("Notification_Tag"));
    }

    @Test
    public void everyStartSavesTheSameToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File token = new File(app.getFilesDir(), "fcm_token.dat");
        startService(firebasemessaging.class, new Intent(app, firebasemessaging.class));
        idle(10);
        String first = Files.readString(token.toPath());
        // The token is 36 characters long, and deleting the file and starting again writes the
        // same token back.
        assertEquals(36, first.length());
        assertTrue(token.delete());
        startService(firebasemessaging.class, new Intent(app, firebasemessaging.class));
        idle(10);
        assertEquals(first, Files.readString(token.toPath()));
    }

    @Test
    public void firstRunAndPushTimesFollowTheirRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startService(firebasemessaging.class, new Intent(app, firebasemessaging.class));
        File firstRun = new File(app.getFilesDir(), "FirstRun.dat");
        firebasemessaging._savefirstrun();
        assertFalse(firebasemessaging._isnotfirstrun());
        // Seven days in milliseconds: 7 × 86,400,000 = 604,800,000.
        String weekAgo = String.valueOf(System.currentTimeMillis() - 7 * 86_400_000L);
        Files.writeString(firstRun.toPath(), weekAgo);
        // _savefirstrun leaves an existing file as it is, and a first-run time a week old makes
        // _isnotfirstrun true.
        firebasemessaging._savefirstrun();
        assertEquals(weekAgo, Files.readString(firstRun.toPath()));
        assertTrue(firebasemessaging._isnotfirstrun());

        // With no push.dat the last date reads as 0, which passes a limit of 3.
        assertEquals(0, firebasemessaging._getpushlastdate("push.dat"));
        assertTrue(firebasemessaging._isvalidpush("push.dat", 3));
        firebasemessaging._resetpushinfo("push.dat");
        assertTrue(Math.abs(System.currentTimeMillis() - firebasemessaging._getpushlastdate("push.dat")) < 5000);
        assertFalse(firebasemessaging._isvalidpush("push.dat", 3));
        try (RandomAccessFile raf = new RandomAccessFile(new File(app.getFilesDir(), "push.dat"), "rw")) {
            // push.dat holds the time as an 8-byte long at its start; five hours ago (5 ×
            // 3,600,000 ms) passes the limit of 3, while a reset just now fails it.
            raf.writeLong(System.currentTimeMillis() - 5 * 3_600_000L);
        }
        assertTrue(firebasemessaging._isvalidpush("push.dat", 3));
    }
}
