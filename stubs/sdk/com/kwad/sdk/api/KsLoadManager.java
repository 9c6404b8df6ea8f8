// Stand-in for the KS ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    /** Answers on the main thread; an empty id fails with 40003. */
    public void loadSplashScreenAd(final String posId, final SplashScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) listener.onError(40003, "empty posId");
                else listener.onSplashScreenAdLoad(new KsSplashScreenAd(posId));
            }
        });
    }
}
