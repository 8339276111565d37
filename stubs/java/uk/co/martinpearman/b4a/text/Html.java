// Stand-in for the HtmlExtras library's Html, on android.text.Html.
package uk.co.martinpearman.b4a.text;

public class Html {
    public CharSequence FromHtml(String html) {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
