package lib.game.app.ad.manager;

import android.util.Log;

/**
 * Usage statistics; no statistics service is joined, so the events go to the log.
 */
public class StatsReporter {

    public static volatile StatsReporter instance;

    public static StatsReporter getInstance() {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter();
                }
            }
        }
        return instance;
    }

    public void reportTabClick(double value) {
        Log.i("Stats", "tab_click " + value);
    }
}
