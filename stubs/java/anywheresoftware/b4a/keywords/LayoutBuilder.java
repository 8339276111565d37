// Stand-in for the B4A runtime's LayoutBuilder: loads res/layout/NAME.xml into a panel, runs the
// layout's designer script (designerscripts.LS_name) and binds each view to the module's field of
// the same name.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;
    private static double autoScale = 1;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales every view by 1 + rate * ((width + height) / (320 + 430) dip - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * (autoScale - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * scale));
            v.vw.setTop((int) (v.vw.getTop() * scale));
            v.vw.setWidth((int) (v.vw.getWidth() * scale));
            v.vw.setHeight((int) (v.vw.getHeight() * scale));
            if (v.vw.getObject() instanceof TextView) {
                TextView tv = (TextView) v.vw.getObject();
                tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
            }
        }
    }

    public static void LoadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        Context ctx = ba.context;
        int id = ctx.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ctx.getPackageName());
        ViewGroup src = (ViewGroup) LayoutInflater.from(ctx).inflate(id, new FrameLayout(ctx), false);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        Class<?> module = Class.forName(ba.className);
        while (src.getChildCount() > 0) {
            View v = src.getChildAt(0);
            src.removeViewAt(0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            parent.addView(v, new BALayout.LayoutParams(lp.leftMargin, lp.topMargin, lp.width, lp.height));
            String viewName = ctx.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            ConcreteViewWrapper vw = new ConcreteViewWrapper();
            vw.setObject(v);
            views.put(viewName, new ViewWrapperAndAnchor(vw));
            // Only sets the module's field, unlike B4A's loader, which also ties each view to its
            // event subs, so views loaded here raise no designer events such as Click.
            bind(module, ba, "_" + viewName, v);
        }
        float density = ctx.getResources().getDisplayMetrics().density;
        autoScale = (width + height) / ((320 + 430) * density);
        Class<?> script;
        try {
            script = Class.forName(module.getPackage().getName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, density);
    }

    @SuppressWarnings("unchecked")
    private static void bind(Class<?> module, BA ba, String fieldName, View v) throws Exception {
        Field f;
        try {
            f = module.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (!AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
            return;
        }
        f.setAccessible(true);
        Object owner = Modifier.isStatic(f.getModifiers()) ? null : ba.activity;
        AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.get(owner);
        if (w == null) {
            w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
            f.set(owner, w);
        }
        w.setObject(v);
    }
}
