/*
 * Stretches the view keyed "pnlsplash" to fill the whole layout, placing it at the origin with the
 * full width and height passed in.
 */
package com.quavovex.alforatnews.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_splash {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
        // A missing "pnlsplash" key makes get return null, so this line throws.
        views.get("pnlsplash").vw.setLeft(0);
        views.get("pnlsplash").vw.setWidth((int)((1.0d * width - 0)));
        views.get("pnlsplash").vw.setTop(0);
        views.get("pnlsplash").vw.setHeight((int)((1.0d * height - 0)));
    }
}
