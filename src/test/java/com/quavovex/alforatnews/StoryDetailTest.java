/*
 * Drives storydetail against the test news server, passing the story id as the Notification_Tag
 * extra. It covers the rendered text and images, the error toasts and dialog, the full-screen
 * image overlay, sharing, saving an image and the static text helpers. open is shared with
 * StoryMediaTest and returns once the story panel has children or a new toast has appeared, so
 * later checks can assume loading either finished or failed. images and loadedImages find
 * ImageView2 views by walking the view tree, and glyph finds the view that shows a single
 * character.
 */
package com.quavovex.alforatnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.keywords.Common;
import pack.ImageView2;

public class StoryDetailTest extends AppTestBase {
    static final String TITLE = "افتتاح جسر الفرات الجديد";

    /**
     * The toast count is taken before the launch, so the wait ends only on a toast shown by this
     * launch and not on an older one.
     */
    static ActivityController<storydetail> open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), storydetail.class).putExtra("Notification_Tag", id);
        int toasts = ShadowToast.shownToastCount();
        ActivityController<storydetail> c = launch(storydetail.class, intent);
        await(() -> storydetail.mostCurrent._sv.getPanel().getObject().getChildCount() > 0
                || ShadowToast.shownToastCount() > toasts);
        return c;
    }

    /**
     * Walks the tree depth-first, adding every ImageView2 in child order without looking inside
     * one. This layout order is what makes index 0 the first image for the callers.
     */
    static List<ImageView2> images(View v, List<ImageView2> found) {
        if (v instanceof ImageView2) {
            found.add((ImageView2) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                images(((ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * The count is asserted before waiting, so a wrong number of images fails at once instead of
     * timing out. The wait then lasts until every image has a non-null getTag2, which these tests
     * treat as its loaded bitmap.
     */
    static List<ImageView2> loadedImages(storydetail activity, int count) throws Exception {
        List<ImageView2> images = images(activity.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(count, images.size());
        await(() -> images.stream().allMatch(i -> i.getTag2() != null));
        return images;
    }

    static TextView glyph(storydetail activity, int code) {
        return findText(activity.getWindow().getDecorView(), String.valueOf((char) code));
    }

    @Test
    public void storyShowsItsTextImagesAndPdfGlyphAndResumeDoesNotReload() throws Exception {
        // The request count is read before opening, so the final check proves that opening made
        // one story request and that pause and resume added none.
        int requests = server.hits("/api/news/story/single");
        ActivityController<storydetail> c = open("101");
        storydetail activity = c.get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, "افتتح اليوم جسر \"الفرات\" الجديد أمام حركة المرور."));
        assertNotNull(findText(root, "2026-12-01 10:30"));
        assertNotNull(findText(root, "1520 " + (char) 0xf06e));
        TextView description = null;
        // Picks the touchable TextView that starts with the description's first word. If several
        // match, the last one wins, and if none match, the assertNotNull below fails.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("شارك")) {
                description = (TextView) v;
            }
        }
        assertNotNull(description);
        String text = description.getText().toString();
        assertTrue(text.contains("في الافتتاح & الاحتفال."));
        // The description must be rendered HTML: no leftover img tag, no raw &amp; entity, and no
        // U+FFFC object-replacement character of the kind an unrendered image leaves behind.
        assertFalse(text.contains("<img") || text.contains("&amp;") || text.contains("\uFFFC"));
        URLSpan[] links = ((Spanned) description.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://riversidedaily.example/news/100", links[0].getURL());
        assertTrue(description.getMovementMethod() instanceof LinkMovementMethod);

        List<ImageView2> images = loadedImages(activity, 3);
        assertEquals(320, ((Bitmap) images.get(0).getTag2()).getWidth());
        // This uses assertSame rather than equals: the bitmap in getTag2 must be the very object
        // the view draws, and the full-screen test relies on that too.
        assertSame(images.get(0).getTag2(), ((BitmapDrawable) images.get(0).getDrawable()).getBitmap());
        assertEquals(server.baseUrl() + "/media/report101.pdf", glyph(activity, 0xf1c1).getTag());

        // The idle call before the count gives any reload started by resume a chance to show up,
        // so the +1 check really rules out a second request.
        c.pause().resume();
        idle(100);
        assertEquals(requests + 1, server.hits("/api/news/story/single"));
    }

    @Test
    public void unknownStoryFailedRequestHtmlAnswerAndOfflineEndTheWaitWithTheirError() throws Exception {
        // Each case reuses open, whose wait ends on a toast, so the error text can be read right
        // away. Story 999 gives the server's not-found list prefixed by starter._error_msg.
        open("999");
        assertEquals(starter._error_msg + " : (ArrayList) [Story 999 was not found.]", ShadowToast.getTextOfLatestToast());

        // A missing base path must surface as a toast containing 404. ShadowToast.reset runs first
        // so that a stale toast cannot satisfy the contains check.
        main._sbaseurl = server.baseUrl() + "/gone";
        ShadowToast.reset();
        open("101");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));

        // An HTML answer is expected to show no toast, so open cannot be used here. Instead the
        // test sees the loading dialog show, waits for it to close, and expects an empty story
        // panel.
        main._sbaseurl = htmlServerUrl();
        launch(storydetail.class, new Intent(RuntimeEnvironment.getApplication(), storydetail.class)
                .putExtra("Notification_Tag", "101"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, storydetail.mostCurrent._sv.getPanel().getObject().getChildCount());

        setOnline(false);
        ShadowToast.reset();
        open("101");
        assertEquals(starter._no_internet_connection, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedImageOpensFullScreenUntilTheXOrBackAndBackAgainCloses() throws Exception {
        storydetail activity = open("101").get();
        ImageView2 top = loadedImages(activity, 3).get(0);
        // The overlay view is read once and its visibility is checked after each step. The same
        // first image reopens it for the back-key part.
        View overlay = storydetail.mostCurrent._pnlimgfullscreen.getObject();
        top.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertSame(top.getTag2(), storydetail.mostCurrent._imgfullscreen.getBitmap());
        glyph(activity, 0xf00d).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        top.performClick();
        // The first back press only hides the overlay and keeps the activity open. The second
        // press, with no overlay showing, finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareLogsTheEventAndOffersTheStoryAsText() throws Exception {
        storydetail activity = open("101").get();
        glyph(activity, 0xf1e0).performClick();
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("Share_Story {Story_ID=101}"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The share text must be the title, a blank line, the lead sentence and a newline, then
        // contain the tag-free description, and end with a newline followed by the story's share
        // link.
        assertTrue(text.startsWith(TITLE + "\n\nافتتح اليوم جسر \"الفرات\" الجديد أمام حركة المرور.\n"));
        assertTrue(text.contains("شارك آلاف المواطنين في الافتتاح & الاحتفال."));
        assertFalse(text.contains("<"));
        assertTrue(text.endsWith("\nhttps://riversidedaily.example/news/share/101"));
    }

    @Test
    public void longPressSavesTheImageWhereTheScanNamesItOnlyWithPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storydetail activity = open("101").get();
        // starter is started here, before the save folder and the expected toast text are read
        // from its fields.
        startService(starter.class, new Intent(app, starter.class));
        ImageView2 top = loadedImages(activity, 3).get(0);
        File saved = new File(Common.File.getDirRootExternal(), starter._ssubfoldername + "/riversidedaily_101.png");

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        top.performLongClick();
        idle(10);
        assertTrue(saved.length() > 0);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals("file://" + saved, broadcasts.get(broadcasts.size() - 1).getDataString());
        assertEquals(starter._image_saved_gallery, ShadowToast.getTextOfLatestToast());

        saved.delete();
        ShadowToast.reset();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        top.performLongClick();
        // The denial is delivered by hand with request code 1. After that, no file may exist and
        // no toast may have been shown.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(10);
        assertFalse(saved.exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textHelpersStripTagsEntitiesAndFindTheVideoId() throws Exception {
        // _removetags turns an img tag into one space, even one in mixed case spanning lines, and
        // leaves other tags alone. _removetags2 turns every tag into one space, so "<p>Hi</p>"
        // becomes " Hi ".
        assertEquals("a b<p>c</p>", storydetail._removetags("a<IMG src='x.jpg'\nalt=''/>b<p>c</p>"));
        assertEquals(" Hi  there ", storydetail._removetags2("<p>Hi</p><a href='x'>there</a>"));
        // The expected value traces each rule: both ends are trimmed, the escaped \r\n pair
        // becomes a real newline, &mdash; becomes an em dash, and a backslash before y is dropped.
        assertEquals("&quot; < \"x\"\n\u2014y", storydetail._removehtmlentity(" &amp;quot; &amp;lt; &quot;x&quot;\\r\\n&mdash;\\y "));
        // A watch URL gives the value of its v parameter, and a bare id comes back unchanged.
        assertEquals("abc123", storydetail._getvideoid("https://www.youtube.com/watch?v=abc123"));
        assertEquals("abc123", storydetail._getvideoid("abc123"));
    }
}
