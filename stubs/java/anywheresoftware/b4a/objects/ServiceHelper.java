// Stand-in for the B4A runtime's ServiceHelper and its StarterHelper: how activities, services
// and receivers start, with the starter service started first when it is not running.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;
    public Notification AutomaticForegroundNotification;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static void startStarter(Context context) {
            try {
                Class<?> starter = Class.forName(context.getPackageName() + ".starter");
                if (BA.of(starter) == null) {
                    context.startService(new Intent(context, starter));
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }

        /** Starts the starter service when it is not running; the activity lays out at once. */
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean notUsed) {
            startStarter(processBA.context);
            return true;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean notUsed) {
            return true;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean notUsed, Class<?> notUsed2) {
            context.startService(intent);
        }

        /** The intent a receiver forwarded, or the service's own starting intent. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper notUsed, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }
    }
}
