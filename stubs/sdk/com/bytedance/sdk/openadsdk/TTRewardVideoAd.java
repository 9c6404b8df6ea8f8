// Stand-in for the TT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;

/** The video "plays" at once: shown, watched to its reward, closed. */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean verified);

        void onAdClose();
    }

    public final Handler handler;
    public RewardAdInteractionListener listener;

    public TTRewardVideoAd(Handler handler) {
        this.handler = handler;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onRewardVerify(true);
                listener.onAdClose();
            }
        });
    }
}
