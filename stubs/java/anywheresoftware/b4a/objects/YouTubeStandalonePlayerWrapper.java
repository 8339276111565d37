// Stand-in for the YouTube standalone player, a host app that is not rebuilt: the player is
// supported when an installed app takes vnd.youtube links, and a video starts through that app.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class YouTubeStandalonePlayerWrapper {
    public void Initialize(String eventName) {
    }

    private static Intent intent(String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
    }

    public String CheckPlayerSupported() {
        return intent("").resolveActivity(BA.applicationContext.getPackageManager()) != null ? "SUCCESS"
                : "SERVICE_MISSING";
    }

    /**
     * The developer key and lightbox mode are ignored here; the YouTube player uses both.
     */
    public void StartVideo(BA ba, String developerKey, String videoId, int startTimeMillis, boolean autoplay,
            boolean lightboxMode) {
        ba.activity.startActivity(intent(videoId).putExtra("start_time_millis", startTimeMillis)
                .putExtra("autoplay", autoplay));
    }
}
