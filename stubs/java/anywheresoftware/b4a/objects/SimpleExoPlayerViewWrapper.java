// Stand-in for the ExoPlayer library's player view: the layout's view, which holds its player as
// its tag.
package anywheresoftware.b4a.objects;

import android.view.View;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<View> {
    /**
     * Only kept as the tag in this stub, unlike ExoPlayer's view, which shows the player's video.
     */
    public void setPlayer(SimpleExoPlayerWrapper player) {
        getObject().setTag(player);
    }
}
