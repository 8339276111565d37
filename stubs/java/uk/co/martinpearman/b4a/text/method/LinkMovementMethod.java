// Stand-in for the HtmlExtras library's LinkMovementMethod, on android.text.method.
package uk.co.martinpearman.b4a.text.method;

import android.text.method.MovementMethod;

public class LinkMovementMethod {
    public MovementMethod GetInstance() {
        return android.text.method.LinkMovementMethod.getInstance();
    }
}
