// Stands in for GiraffePlayer2's VideoInfo: what to play (the uri); title, options and look are not kept, as the stand-in shows nothing.
package tcking.github.com.giraffeplayer2;

import android.net.Uri;

public class VideoInfo {

    private Uri uri;

    public VideoInfo setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public VideoInfo setTitle(String title) {
        return this;
    }

    public VideoInfo addOption(Option option) {
        return this;
    }

    public VideoInfo setShowTopBar(boolean showTopBar) {
        return this;
    }

    public VideoInfo setAspectRatio(int aspectRatio) {
        return this;
    }

    public VideoInfo setCurrentVideoAsCover(boolean currentVideoAsCover) {
        return this;
    }
}
