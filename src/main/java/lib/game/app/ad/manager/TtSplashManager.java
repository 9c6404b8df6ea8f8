/*
 * Loads a TT splash ad with the application context, keeps it in splashAd, and relays its events
 * to the SplashCallback: error, timeout, loaded ad, click, show and close. Each show is also
 * reported to AdStatsTracker as a TT splash show. A skip and a natural end both count as a close,
 * and both clear the stored ad through release.
 */
package lib.game.app.ad.manager;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalnotra.android.GameApplication;

import lib.game.app.ad.callback.SplashCallback;
import lib.game.app.constant.AppEvent;

public class TtSplashManager {

    public static volatile TtSplashManager instance;

    public static TtSplashManager getInstance() {
        if (instance == null) {
            synchronized (TtSplashManager.class) {
                if (instance == null) {
                    instance = new TtSplashManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the last loaded splash until it is skipped or runs out; a new load overwrites it.
     */
    public TTSplashAd splashAd;

    public void loadSplash(final String adCode, final SplashCallback callback) {
        TTAdSdk.getAdManager().createAdNative(GameApplication.getInstance().getContext())
                .loadSplashAd(adCode, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onTimeout() {
                        callback.onAdTimeout();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // Stored before the listener and the callback, so it is already set by the
                        // time the callback receives the ad.
                        splashAd = ad;
                        // Set before the callback gets the ad, so events from showing it right
                        // away already reach this listener.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                callback.onClick();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                AdStatsTracker.getInstance().reportAdShow(AppEvent.AD_SOURCE_TT, AppEvent.EVENT_AD_SHOW, AppEvent.AD_TYPE_SPLASH, adCode);
                                callback.onShow();
                            }

                            @Override
                            public void onAdSkip() {
                                // The callback hears the close first, and then the ad is dropped.
                                callback.onClose();
                                release();
                            }

                            @Override
                            public void onAdTimeOver() {
                                callback.onClose();
                                release();
                            }
                        });
                        callback.onTtSplashLoaded(ad);
                    }
                });
    }

    /** Lets go of the splash ad once it is done. */
    public void release() {
        splashAd = null;
    }
}
