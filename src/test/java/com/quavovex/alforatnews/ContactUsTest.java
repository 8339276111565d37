/*
 * Drives the contact form by filling the fields through contactus.mostCurrent._edtdata and
 * clicking the send label. Results are read from the news server's recorded messages and hit
 * counts, the latest dialog and the latest toast. The tests cover a full send that closes after
 * one second, the checks that stop or fail a send, and closing by the back arrow or the back key.
 */
package com.quavovex.alforatnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ContactUsTest extends AppTestBase {
    /**
     * The four values go into _edtdata 0 to 3 in the order name, subject, email, message.
     */
    private contactus open(String name, String subject, String email, String message) throws Exception {
        contactus activity = launch(contactus.class, new Intent()).get();
        String[] values = {name, subject, email, message};
        for (int i = 0; i < 4; i++) {
            contactus.mostCurrent._edtdata[i].getObject().setText(values[i]);
        }
        return activity;
    }

    private static void send(contactus activity) {
        findText(activity.getWindow().getDecorView(), "إرسال").performClick();
    }

    private static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // True while the latest dialog, the one shown during a send, is still on screen.
        return d != null && d.isShowing();
    }

    @Test
    public void filledFormIsPostedThankedAndClosedOneSecondLater() throws Exception {
        server.messages.clear();
        // Spaces around the name are trimmed before sending, while the ampersands and the newline
        // reach the server unchanged, as the asserts below check.
        contactus activity = open(" علي & Ali ", "جسر الفرات", "ali@example.com", "سؤال: متى & أين؟\nشكرا");
        send(activity);
        assertTrue(dialogShowing());
        await(() -> "شكرا لك، تم استلام رسالتك".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Map<String, String> m = server.messages.get(0);
        assertEquals("علي & Ali", m.get("name"));
        assertEquals("جسر الفرات", m.get("subject"));
        assertEquals("ali@example.com", m.get("email"));
        assertEquals("سؤال: متى & أين؟\nشكرا", m.get("message"));
        assertEquals("android", m.get("platform"));
        assertFalse(dialogShowing());
        assertFalse(activity.isFinishing());
        // The activity finishes only after about one second of simulated time has passed since the
        // reply.
        idle(1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldBadEmailAndOfflineSendNothingOrTellTheError() throws Exception {
        // The server is shared by the whole class, so counts are compared against this baseline.
        int sent = server.hits("/api/contact/send");
        // A subject of only spaces counts as empty, which gives a toast, focus on field 1 and no
        // request.
        contactus activity = open("Ali", "   ", "ali@example.com", "hello");
        send(activity);
        idle(100);
        assertEquals(starter._please_fill_out_field, ShadowToast.getTextOfLatestToast());
        assertTrue(contactus.mostCurrent._edtdata[1].getObject().isFocused());
        assertEquals(sent, server.hits("/api/contact/send"));

        contactus.mostCurrent._edtdata[1].getObject().setText("Bridge");
        contactus.mostCurrent._edtdata[2].getObject().setText("not-an-email");
        send(activity);
        // The bad email passes the client checks and reaches the server, and the server's
        // validation message is shown as a toast.
        await(() -> "The email must be a valid email address.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(sent + 1, server.hits("/api/contact/send"));
        // 1500 ms passes the one-second close delay, showing that an error reply leaves the
        // activity open.
        idle(1500);
        assertFalse(activity.isFinishing());
        assertFalse(dialogShowing());

        main._sbaseurl = htmlServerUrl();
        send(activity);
        assertTrue(dialogShowing());
        await(() -> !dialogShowing());
        idle(1500);
        assertFalse(activity.isFinishing());
        main._sbaseurl = server.baseUrl();

        setOnline(false);
        // Reset so that a null latest toast proves no toast was shown offline.
        ShadowToast.reset();
        contactus.mostCurrent._edtdata[2].getObject().setText("ali@example.com");
        send(activity);
        idle(500);
        assertEquals(sent + 1, server.hits("/api/contact/send"));
        assertFalse(dialogShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowAndBackKeyHideTheKeyboardAndClose() throws Exception {
        // Runs once with the on-screen arrow and once with the back key, each time on a fresh
        // activity.
        for (boolean arrow : new boolean[]{true, false}) {
            contactus activity = open("", "", "", "");
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(contactus.mostCurrent._edtdata[0].getObject(), 0);
            assertTrue(shadowOf(imm).isSoftInputVisible());
            if (arrow) {
                findText(activity.getWindow().getDecorView(), String.valueOf((char) 0xf060)).performClick();
            } else {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                idle(10);
            }
            assertFalse(shadowOf(imm).isSoftInputVisible());
            assertTrue(activity.isFinishing());
        }
    }
}
