// Stand-in for the B4A runtime's Notification object, on android.app.Notification.Builder with a
// channel. The content intent opens the given activity module with the Notification_Tag extra.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private int importance;
    private String icon;
    private boolean sound = true, vibrate = true, light = true, autoCancel, insistent;

    public void Initialize() {
        Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
    }

    public void Initialize2(int importance) {
        this.importance = importance;
    }

    public void setIcon(String drawableName) {
        icon = drawableName;
    }

    public void setSound(boolean value) {
        sound = value;
    }

    public void setVibrate(boolean value) {
        vibrate = value;
    }

    public void setLight(boolean value) {
        light = value;
    }

    public void setAutoCancel(boolean value) {
        autoCancel = value;
    }

    public void setInsistent(boolean value) {
        insistent = value;
    }

    static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The channel for the importance, created once. */
    public static String channel(String id, CharSequence name, int importance) {
        if (manager().getNotificationChannel(id) == null) {
            manager().createNotificationChannel(new NotificationChannel(id, name, importance));
        }
        return id;
    }

    /** An intent that opens the activity module (a class or a module name) with the tag; null for "". */
    public static PendingIntent contentIntent(Object activity, String tag) {
        Context c = BA.applicationContext;
        Class<?> cls;
        try {
            cls = activity instanceof Class ? (Class<?>) activity : "".equals(activity) ? null
                    : Class.forName(c.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (cls == null) {
            return null;
        }
        Intent i = new Intent(c, cls).putExtra("Notification_Tag", tag)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(c, (cls.getName() + tag).hashCode(), i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Context c = BA.applicationContext;
        Notification.Builder b = new Notification.Builder(c, channel("channel_" + importance,
                Common.Application.getLabelName(), importance))
                .setSmallIcon(c.getResources().getIdentifier(icon, "drawable", c.getPackageName()))
                .setContentTitle(title).setContentText(body).setAutoCancel(autoCancel)
                .setContentIntent(contentIntent(activity, ""));
        if (!sound || !vibrate || !light) {
            b.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                    | (light ? Notification.DEFAULT_LIGHTS : 0));
        }
        Notification n = b.build();
        if (insistent) {
            n.flags |= Notification.FLAG_INSISTENT;
        }
        setObject(n);
    }

    public void Notify(int id) {
        manager().notify(id, getObject());
    }

    public void Cancel(int id) {
        manager().cancel(id);
    }
}
