// Stands in for GiraffePlayer2's DefaultPlayerListener: ignores every event.
package tcking.github.com.giraffeplayer2;

public class DefaultPlayerListener implements PlayerListener {

    @Override
    public void onPrepared(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onStart(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onPause(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onRelease(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onCompletion(GiraffePlayer giraffePlayer) {
    }
}
