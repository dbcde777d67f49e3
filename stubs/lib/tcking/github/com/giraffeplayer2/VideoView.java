// Stands in for GiraffePlayer2's VideoView: a FrameLayout holding the video info and its player.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    private final VideoInfo videoInfo = new VideoInfo();
    private PlayerListener listener = new DefaultPlayerListener();
    private GiraffePlayer player;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView setVideoPath(String path) {
        if (player != null) player.release();
        player = null;
        videoInfo.setUri(path == null ? null : Uri.parse(path));
        return this;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public VideoView setPlayerListener(PlayerListener listener) {
        this.listener = listener;
        if (player != null) player.listener = listener;
        return this;
    }

    public GiraffePlayer getPlayer() {
        if (player == null) player = new GiraffePlayer(listener);
        return player;
    }
}
