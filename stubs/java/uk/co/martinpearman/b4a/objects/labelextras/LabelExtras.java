// Stand-in for the LabelExtras library: sets a label's movement method.
package uk.co.martinpearman.b4a.objects.labelextras;

import android.text.method.MovementMethod;
import android.widget.TextView;

public class LabelExtras {
    public void SetMovementMethod(TextView label, MovementMethod method) {
        label.setMovementMethod(method);
    }
}
