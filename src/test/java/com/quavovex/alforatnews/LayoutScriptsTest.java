/*
 * Loads three layouts into panels of known pixel size on a launched main. It then checks the sizes
 * and positions that their designer scripts set from the parent panel and the screen density.
 */
package com.quavovex.alforatnews;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class LayoutScriptsTest extends AppTestBase {
    /**
     * The panel is added at 0,0 with the given size, which is the parent size the layout's script
     * works from.
     */
    private static PanelWrapper panel(BA ba, int width, int height) {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        main.mostCurrent._activity.AddView(p.getObject(), 0, 0, width, height);
        return p;
    }

    @Test
    public void eachLayoutRunsItsDesignerScript() throws Exception {
        main activity = launch(main.class, new Intent()).get();
        BA ba = main.mostCurrent.activityBA;

        PanelWrapper splash = panel(ba, 720, 1280);
        splash.LoadLayout("splash", ba);
        View pnlsplash = splash.getObject().getChildAt(0);
        // The splash panel fills its 720 by 1280 parent exactly.
        assertEquals(720, pnlsplash.getLayoutParams().width);
        assertEquals(1280, pnlsplash.getLayoutParams().height);

        PanelWrapper news = panel(ba, 1000, 2000);
        news.LoadLayout("clvnews", ba);
        View clvnews = news.getObject().getChildAt(0);
        assertEquals(R.id.clvnews, clvnews.getId());
        // From the 1000 by 2000 panel, 950 is 95 percent of the width and 1600 is 80 percent of
        // the height.
        assertEquals(950, clvnews.getLayoutParams().width);
        assertEquals(1600, clvnews.getLayoutParams().height);

        // xhdpi: (720 + 1280) / (750 * 2) = 4/3, so rate 0.3 scales by 1 + 0.3 * (4/3 - 1) = 1.1
        PanelWrapper search = panel(ba, 720, 1280);
        search.LoadLayout("searchtemplate", ba);
        // The label is found through the activity because the panel sits inside its view tree.
        View title = activity.findViewById(R.id.lbltitle);
        anywheresoftware.b4a.BALayout.LayoutParams lp = (anywheresoftware.b4a.BALayout.LayoutParams) title.getLayoutParams();
        assertEquals(22, lp.left);
        assertEquals(11, lp.top);
        assertEquals(616, lp.width);
        assertEquals(88, lp.height);
    }
}
