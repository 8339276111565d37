// Stand-in for the B4A runtime's Common keywords: the constants, helpers and calls that the
// generated code reaches as anywheresoftware.b4a.keywords.Common.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final int WRAP_CONTENT = -2;
    public static float Density = 1;
    private static ProgressDialog progressDialog;

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int White = 0xFFFFFFFF;
        public static final int Gray = 0xFF888888;
        public static final int LightGray = 0xFFCCCCCC;
        public static final int DarkGray = 0xFF444444;

        public static int RGB(int r, int g, int b) {
            return ARGB(255, r, g, b);
        }

        public static int ARGB(int a, int r, int g, int b) {
            return android.graphics.Color.argb(a, r, g, b);
        }
    }

    public static class Gravity {
        public static final int CENTER = android.view.Gravity.CENTER;
        public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int FILL = android.view.Gravity.FILL;
        public static final int LEFT = android.view.Gravity.LEFT;
        public static final int RIGHT = android.view.Gravity.RIGHT;
        public static final int TOP = android.view.Gravity.TOP;
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
    }

    public static class Typeface extends anywheresoftware.b4a.keywords.constants.TypefaceWrapper {
    }

    public static class Regex extends anywheresoftware.b4a.keywords.Regex {
    }

    public static class File extends anywheresoftware.b4a.objects.streams.File {
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    public static class Application {
        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }

        public static String getLabelName() {
            Context c = BA.applicationContext;
            return String.valueOf(c.getApplicationInfo().loadLabel(c.getPackageManager()));
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    /**
     * Multiplies by the display's density, not by Common.Density as B4A does, so a scale set
     * through BALayout.setDeviceScale has no effect here.
     */
    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getLayoutParams().width * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getLayoutParams().height * percent / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth,
            int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.activity, "", text, true, cancelable);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and does not
     * return until the user closes the box, so code after this call runs while the box is still
     * up.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.show(ba, message, title);
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** Starts an Intent, or the activity module given by its class. */
    public static void StartActivity(BA ba, Object target) {
        // Takes only an Intent or a module class here, while B4A also takes the module's name as a
        // string, and the activity is started at once rather than when the message queue is next
        // free.
        Intent intent = target instanceof Intent ? (Intent) target : new Intent(BA.applicationContext, (Class<?>) target);
        BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        Activity activity = current != null ? current.activity : ba.activity;
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            BA.applicationContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) {
        CallSubDelayed2(ba, module, sub, (Object[]) null);
    }

    /** Calls the module's sub once the module has a BA, starting a service module that is not running. */
    public static void CallSubDelayed2(BA ba, Object module, final String sub, final Object... args) {
        final Class<?> cls = (Class<?>) module;
        // Only a service module is started here, unlike B4A, which also starts or brings forward
        // an activity module; an activity with no BA is left alone, and the runnable below reposts
        // itself every 5 ms until one appears.
        if (BA.of(cls) == null && android.app.Service.class.isAssignableFrom(cls)) {
            BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
        }
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                BA target = BA.of(cls);
                if (target == null) {
                    BA.handler.postDelayed(this, 5);
                } else {
                    target.raiseEvent2(null, true, sub, true, args);
                }
            }
        });
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
        ba.waitFor(event, ba, sub, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(() -> BA.resumeSub(sub, ba, null), milliseconds);
    }
}
