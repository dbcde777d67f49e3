// Stands in for GiraffePlayer2's GiraffePlayer: keeps a playing state and tells its listener.
package tcking.github.com.giraffeplayer2;

public class GiraffePlayer {

    PlayerListener listener;
    private boolean prepared, playing;

    GiraffePlayer(PlayerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (playing) return;
        if (!prepared) {
            prepared = true;
            // Fires at once here; GiraffePlayer2 sends onPrepared once its media player is ready.
            listener.onPrepared(this);
        }
        playing = true;
        listener.onStart(this);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        listener.onPause(this);
    }

    public void release() {
        playing = false;
        prepared = false;
        listener.onRelease(this);
    }

    public boolean isPlaying() {
        return playing;
    }
}
