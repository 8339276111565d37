// Stand-in for the ExoPlayer library's player, a renderer that is not rebuilt: a plain stand-in
// that checks its source on a worker thread and raises eventname_ready or eventname_error.
package anywheresoftware.b4a.objects;

import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;

public class SimpleExoPlayerWrapper {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * Gives back the URI text itself, where ExoPlayer builds a media source from it.
     */
    public Object CreateUriSource(String uri) {
        return uri;
    }

    public void Prepare(final Object source) {
        new Thread(() -> {
            String error = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(String.valueOf(source)).openConnection();
                if (c.getResponseCode() != 200 || !String.valueOf(c.getContentType()).startsWith("video/")) {
                    error = "Source error: HTTP " + c.getResponseCode() + " " + c.getContentType();
                }
                c.disconnect();
            } catch (Exception e) {
                error = "Source error: " + e;
            }
            if (error == null) {
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_ready", false, new Object[0]);
            } else {
                ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_error", false, new Object[]{error});
            }
        }).start();
    }

    /**
     * Empty here; ExoPlayer's player pauses playback.
     */
    public void Pause() {
    }
}
