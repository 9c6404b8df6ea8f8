package lib.game.app.ad.manager;

import android.util.Log;

/**
 * Ad statistics; no statistics service is joined, so the events go to the log.
 */
public class AdStatsTracker {

    public static volatile AdStatsTracker instance;

    public static AdStatsTracker getInstance() {
        if (instance == null) {
            synchronized (AdStatsTracker.class) {
                if (instance == null) {
                    instance = new AdStatsTracker();
                }
            }
        }
        return instance;
    }

    public void reportAdShow(String adSource, String event, String adType, String adCode) {
        Log.i("AdStats", event + " source=" + adSource + " type=" + adType + " code=" + adCode);
    }
}
