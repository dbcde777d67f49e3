// Stands in for GiraffePlayer2's PlayerListener: the player's events.
package tcking.github.com.giraffeplayer2;

public interface PlayerListener {

    void onPrepared(GiraffePlayer giraffePlayer);

    void onStart(GiraffePlayer giraffePlayer);

    void onPause(GiraffePlayer giraffePlayer);

    void onRelease(GiraffePlayer giraffePlayer);

    void onCompletion(GiraffePlayer giraffePlayer);
}
