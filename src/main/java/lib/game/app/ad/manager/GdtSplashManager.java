/*
 * Fetches a GDT splash ad without showing it and relays its life cycle to the SplashCallback:
 * loaded, present, click, dismiss and no-ad errors. The present event is also reported to
 * AdStatsTracker as a splash show.
 */
package lib.game.app.ad.manager;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import lib.game.app.ad.callback.SplashCallback;
import lib.game.app.constant.AppEvent;

public class GdtSplashManager {

    public static volatile GdtSplashManager instance;

    public static GdtSplashManager getInstance() {
        if (instance == null) {
            synchronized (GdtSplashManager.class) {
                if (instance == null) {
                    instance = new GdtSplashManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the ad only; the callback gets it through onGdtSplashLoaded and shows it in the
     * container.
     */
    public void loadSplash(final String adCode, ViewGroup container, final SplashCallback callback) {
        // A one-slot array lets the listener, which is built before the SplashAD exists, reach the
        // ad once the constructor has returned.
        final SplashAD[] holder = new SplashAD[1];
        holder[0] = new SplashAD(container.getContext(), adCode, new SplashADListener() {
            @Override
            public void onADLoaded() {
                // Runs after fetchAdOnly, by which time holder[0] is set.
                callback.onGdtSplashLoaded(holder[0]);
            }

            @Override
            public void onADPresent() {
                AdStatsTracker.getInstance().reportAdShow(AppEvent.AD_SOURCE_GDT, AppEvent.EVENT_AD_SHOW, AppEvent.AD_TYPE_SPLASH, adCode);
                callback.onShow();
            }

            @Override
            public void onADClicked() {
                callback.onClick();
            }

            @Override
            public void onADDismissed() {
                callback.onClose();
            }

            @Override
            public void onNoAD(int code, String msg) {
                callback.onError(code, msg);
            }
        });
        // Loads without showing; the container here only supplies the context, and showing the ad
        // is the callback's job.
        holder[0].fetchAdOnly();
    }
}
