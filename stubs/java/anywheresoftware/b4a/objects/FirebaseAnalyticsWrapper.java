// Stand-in for the Firebase analytics host service: a plain stand-in that logs each event.
package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }

    public void SendEvent(String name, Map params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + (params == null ? "{}" : params.getObject()));
    }
}
