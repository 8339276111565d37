// Stand-in for the HtmlExtras library's SpannableStringBuilder, on android.text.
package uk.co.martinpearman.b4a.text;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SpannableStringBuilder extends AbsObjectWrapper<android.text.SpannableStringBuilder> {
    public void Initialize(CharSequence text) {
        setObject(new android.text.SpannableStringBuilder(text));
    }
}
