// Stands in for GiraffePlayer2's VideoInfo: what to play and how (uri, title, options, look).
package tcking.github.com.giraffeplayer2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class VideoInfo {

    private Uri uri;
    private String title;
    private final List<Option> options = new ArrayList<>();
    private boolean showTopBar, currentVideoAsCover;
    private int aspectRatio;

    public VideoInfo setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public VideoInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public VideoInfo addOption(Option option) {
        options.add(option);
        return this;
    }

    public List<Option> getOptions() {
        return options;
    }

    public VideoInfo setShowTopBar(boolean showTopBar) {
        this.showTopBar = showTopBar;
        return this;
    }

    public VideoInfo setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public VideoInfo setCurrentVideoAsCover(boolean currentVideoAsCover) {
        this.currentVideoAsCover = currentVideoAsCover;
        return this;
    }
}
