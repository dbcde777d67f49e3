// Stands in for GiraffePlayer2's PlayerManager: the single manager (nothing to re-layout here).
package tcking.github.com.giraffeplayer2;

import android.content.res.Configuration;

public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
