/*
 * Places the view keyed "clvnews" at the top-left origin, sized to 95% of the layout width and 80%
 * of its height.
 */
package com.quavovex.alforatnews.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_clvnews {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
        views.get("clvnews").vw.setLeft(0);
        // With a width of 1000 this gives 950; the int cast drops any fraction.
        views.get("clvnews").vw.setWidth((int)((0.95d * width - 0)));
        views.get("clvnews").vw.setTop(0);
        views.get("clvnews").vw.setHeight((int)((0.8d * height - 0)));
    }
}
