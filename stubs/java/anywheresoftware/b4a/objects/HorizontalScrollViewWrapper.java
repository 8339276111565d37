// Stand-in for the B4A runtime's HorizontalScrollViewWrapper.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    public void FullScroll(boolean right) {
        getObject().fullScroll(right ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
    }
}
