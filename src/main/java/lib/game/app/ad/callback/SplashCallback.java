package lib.game.app.ad.callback;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;

/**
 * What the splash managers report to the launch screen: the loaded ad of each source, then its
 * show, click, close, error or timeout.
 */
public interface SplashCallback {
    void onTtSplashLoaded(TTSplashAd splashAd);

    void onKsSplashLoaded(KsSplashScreenAd splashScreenAd, String ad_code);

    void onGdtSplashLoaded(SplashAD splashAD);

    void onShow();

    void onClick();

    void onClose();

    void onError(int code, String msg);

    void onAdTimeout();
}
