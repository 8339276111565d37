// Stand-in for the Firebase messaging host service: a plain stand-in. A push is an intent whose
// string extras are the message data; the token is made once and kept in the app's preferences;
// topic subscriptions are logged.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
    public static class RemoteMessageWrapper extends AbsObjectWrapper<Map> {
        public Map GetData() {
            return getObject();
        }
    }

    public static class FirebaseMessageWrapper {
        private BA ba;
        private String eventName;

        private static SharedPreferences prefs() {
            return BA.applicationContext.getSharedPreferences("firebase_messaging", 0);
        }

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            if (!prefs().contains("token")) {
                String token = UUID.randomUUID().toString();
                prefs().edit().putString("token", token).apply();
                ba.raiseEventFromDifferentThread(null, null, 0, this.eventName + "_tokenrefresh", false,
                        new Object[]{token});
            }
        }

        public String getToken() {
            return prefs().getString("token", "");
        }

        public void SubscribeToTopic(String topic) {
            Log.i("FirebaseMessaging", "subscribed to topic " + topic);
        }

        /** Raises MessageArrived with the intent's extras as the data; false for an intent without any. */
        public boolean HandleIntent(Intent intent) {
            if (intent == null || intent.getExtras() == null) {
                return false;
            }
            Map data = new Map();
            data.Initialize();
            for (String key : intent.getExtras().keySet()) {
                data.Put(key, intent.getExtras().get(key));
            }
            RemoteMessageWrapper message = new RemoteMessageWrapper();
            message.setObject(data);
            ba.raiseEvent(null, eventName + "_messagearrived", message);
            return true;
        }
    }
}
