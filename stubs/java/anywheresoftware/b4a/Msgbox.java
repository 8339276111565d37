// Stand-in for the B4A runtime's Msgbox: shows a message dialog and closes it on pause.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    static Dialog current;

    public static void show(BA ba, CharSequence message, CharSequence title) {
        current = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void dismiss(boolean notUsed) {
        if (current != null) {
            isDismissing = true;
            current.dismiss();
            current = null;
        }
    }
}
