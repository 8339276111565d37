// Stand-in for the B4A runtime's BA class: the context of a module, its subs found by name, its
// events, the Sender of an event, resumable subs (WaitFor, Sleep) and the last caught exception.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Service service;

    /** State that a module's process BA and each of its activity BAs share. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
        public Exception lastException;
        public boolean isActivityPaused = true;
        final ArrayList<Object[]> waiting = new ArrayList<>();
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A sub that can wait: its generated resume() continues at state after WaitFor or Sleep. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        applicationContext = context.getApplicationContext();
        if (handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (processBA != null) {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        } else {
            sharedProcessBA = new SharedProcessBA();
        }
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    /** The process BA of the module class; null while the module has not started. */
    public static BA of(Class<?> module) {
        try {
            Field f = module.getDeclaredField("processBA");
            f.setAccessible(true);
            return (BA) f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored, so the sub runs even while isActivityPaused is true. This
     * differs from B4A, which skips events raised while an activity is paused unless this flag is
     * set.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
            Object... params) {
        event = event.toLowerCase(cul);
        synchronized (sharedProcessBA.waiting) {
            for (Iterator<Object[]> it = sharedProcessBA.waiting.iterator(); it.hasNext(); ) {
                Object[] w = it.next();
                if (w[0].equals(event) && (w[3] == null || w[3] == sender)) {
                    it.remove();
                    resumeSub((ResumableSub) w[2], (BA) w[1], params);
                    return null;
                }
            }
        }
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissing) {
                throw new RuntimeException("Sub " + event + " was not found.");
            }
            return null;
        }
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            sharedProcessBA.sender = previous;
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
    }

    public void waitFor(String event, BA ba, ResumableSub sub, Object senderFilter) {
        synchronized (sharedProcessBA.waiting) {
            sharedProcessBA.waiting.add(new Object[]{event.toLowerCase(cul), ba, sub, senderFilter});
        }
    }

    public static void resumeSub(ResumableSub sub, BA ba, Object[] result) {
        try {
            sub.resume(ba, result);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * The body is empty, so no result is passed on. This differs from B4A, which hands the result
     * to the listener that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        Log.w("B4A", "caught: " + e);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : test.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean notUsed) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
