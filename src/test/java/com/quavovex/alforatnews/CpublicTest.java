/*
 * Checks the shared helpers in cpublic against a launched main: fonts are loaded once, padding is
 * set, and text round-trips through Base64.
 */
package com.quavovex.alforatnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class CpublicTest extends AppTestBase {
    @Test
    public void paddingIsSetOnEachSideAndFontsAreLoadedOnce() throws Exception {
        launch(main.class, new Intent());
        BA ba = main.mostCurrent.activityBA;
        Typeface regular = main._ttypeface.getObject();
        assertNotNull(main._ttypefacemedium.getObject());
        cpublic._inittypeface(ba);
        // Calling _inittypeface again keeps the same Typeface object, so the font is not reloaded.
        assertSame(regular, main._ttypeface.getObject());

        View v = new View(RuntimeEnvironment.getApplication());
        ConcreteViewWrapper w = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v);
        cpublic._setpadding(ba, w, 8);
        assertEquals("8 8 8 8", paddings(v));
        // The arguments go left, top, right, bottom, the order that paddings prints.
        cpublic._setpadding2(ba, w, 1, 2, 3, 4);
        assertEquals("1 2 3 4", paddings(v));
    }

    private static String paddings(View v) {
        return v.getPaddingLeft() + " " + v.getPaddingTop() + " " + v.getPaddingRight() + " " + v.getPaddingBottom();
    }

    @Test
    public void base64RoundTripsArabicAndBadInputGivesEmpty() throws Exception {
        launch(main.class, new Intent());
        BA ba = main.mostCurrent.activityBA;
        assertEquals("أخبار الفرات", cpublic._frombase64(ba, cpublic._tobase64(ba, "أخبار الفرات")));
        // Invalid input returns an empty string and leaves the error in the shared process BA's
        // lastException rather than throwing.
        assertEquals("", cpublic._frombase64(ba, "@@ not base64 @@"));
        assertNotNull(ba.sharedProcessBA.lastException);
    }
}
