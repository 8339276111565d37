/*
 * Tests a story's media: the PDF download and the viewer chooser, the video player for stories 102
 * and 104, and story 103 both without and with a YouTube app registered. Stories are opened
 * through StoryDetailTest.open, and the PDF is reached through the glyph whose tag holds its URL.
 * pdfdownloader does not run by itself: the test reads its started intent and runs it. starter is
 * started first so that its folder and message fields are available.
 */
package com.quavovex.alforatnews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import anywheresoftware.b4a.keywords.Common;
import newsserver.NewsServer;

public class StoryMediaTest extends AppTestBase {
    /**
     * Returns true if any line under the B4A tag equals the message exactly; the stub BA.LogInfo
     * writes under that tag.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(message));
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, so each call
     * checks a newer start. The chooser must wrap the viewer intent in EXTRA_INTENT.
     */
    private static Intent pdfViewer(Application app) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void pdfIsDownloadedOnceThenOpenedWithAChooserOrTheNoProgramToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storydetail activity = StoryDetailTest.open("101").get();
        startService(starter.class, new Intent(app, starter.class));
        File pdf = new File(Common.File.getDirRootExternal(), starter._ssubfoldername + "/report101.pdf");

        // With the permission denied and the denial delivered by hand, the latest dialog stays the
        // same one and the only started activity is the permission request. No download runs and
        // no viewer opens.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoryDetailTest.glyph(activity, 0xf1c1).performClick();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog loading = ShadowDialog.getLatestDialog();
        idle(10);
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).peekNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download count is read after the permission is granted. The later +1 check proves
        // that the second click reused the saved file instead of downloading again.
        int downloads = server.hits("/media/report101.pdf");
        StoryDetailTest.glyph(activity, 0xf1c1).performClick();
        idle(10);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // startedService fetches the intent pdfdownloader was started with. Running it performs
        // the download, after which the progress dialog must be closed and the chooser started.
        startService(pdfdownloader.class, startedService(pdfdownloader.class));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertArrayEquals(Files.readAllBytes(NewsServer.DATA.resolve("report101.pdf")), Files.readAllBytes(pdf.toPath()));
        assertFalse(progress.isShowing());
        Intent view = pdfViewer(app);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("file://" + pdf, view.getDataString());

        StoryDetailTest.glyph(activity, 0xf1c1).performClick();
        idle(10);
        assertEquals("file://" + pdf, pdfViewer(app).getDataString());
        assertEquals(downloads + 1, server.hits("/media/report101.pdf"));

        // checkActivities(true) makes Robolectric refuse to start an activity that nothing
        // resolves, so the viewer cannot open and the no-program toast is expected.
        shadowOf(app).checkActivities(true);
        StoryDetailTest.glyph(activity, 0xf1c1).performClick();
        idle(10);
        assertEquals(starter._no_proper_program, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoStoryLoadsThePlayerLayoutAndThePlayerReportsReadyOrError() throws Exception {
        StoryDetailTest.open("102");
        View playerView = storydetail.mostCurrent._simpleexoplayerview1.getObject();
        assertEquals(R.id.simpleexoplayerview1, playerView.getId());
        // The player object must be the view's tag, and the view must sit directly in a BALayout.
        assertSame(storydetail._player1, playerView.getTag());
        assertTrue(playerView.getParent() instanceof anywheresoftware.b4a.BALayout);
        await(() -> logged("Ready"));

        StoryDetailTest.open("104");
        // For story 104 the player must log an error line starting with an HTTP 404 source error.
        await(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Error: Source error: HTTP 404")));
    }

    @Test
    public void youTubeStoryTellsOnceItCannotPlayOrPlaysThroughTheInstalledApp() throws Exception {
        StoryDetailTest.open("103");
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(box).getMessage().toString().startsWith(starter._youtube_not_available));
        // Only one dialog that is not a ProgressDialog may appear, so the not-available notice
        // shows once per open.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ProgressDialog)).count());
        View play = findPlayPanel(storydetail.mostCurrent);
        // With no YouTube handler, the play panel's tag is "-1" and tapping it only shows
        // starter._unable_play_video.
        assertEquals("-1", play.getTag());
        play.performClick();
        assertEquals(starter._unable_play_video, ShadowToast.getTextOfLatestToast());

        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.WatchActivity");
        // Registers a YouTube activity with a VIEW filter for the vnd.youtube scheme, so that
        // intent resolves when story 103 is opened again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(youtube);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("vnd.youtube");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(youtube, filter);
        storydetail activity = StoryDetailTest.open("103").get();
        play = findPlayPanel(activity);
        assertEquals("Xy12Ab34Cd5", play.getTag());
        play.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("vnd.youtube:Xy12Ab34Cd5", started.getDataString());
    }

    /**
     * Excluding TextViews keeps glyph views, whose tags can also be strings such as the PDF URL,
     * from matching. The first touchable with a String tag wins, and the helper throws if there is
     * none.
     */
    private static View findPlayPanel(storydetail activity) {
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v.getTag() instanceof String && !(v instanceof android.widget.TextView)) {
                return v;
            }
        }
        throw new AssertionError("no play panel");
    }
}
