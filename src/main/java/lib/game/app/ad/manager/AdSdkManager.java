/*
 * Loads KS splash ads and hands out the TT SDK's ad manager for its permission requests, as a
 * lazily made singleton.
 */
package lib.game.app.ad.manager;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import lib.game.app.ad.callback.SplashCallback;

public class AdSdkManager {

    public static volatile AdSdkManager instance;

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /** Loads the KS splash; the callback shows it. */
    public void loadSplash(final String adCode, final SplashCallback callback) {
        // The ad code travels with the loaded ad to onKsSplashLoaded, so the callback knows which
        // placement it shows. Load errors pass through as onError with the SDK's code and message.
        KsAdSDK.getLoadManager().loadSplashScreenAd(adCode, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                callback.onKsSplashLoaded(splashScreenAd, adCode);
            }
        });
    }

    /** The TT SDK asks for the permissions that its ads want. */
    public TTAdManager getPermissionHelper() {
        // Nothing is cached here; each call asks TTAdSdk afresh.
        return TTAdSdk.getAdManager();
    }
}
