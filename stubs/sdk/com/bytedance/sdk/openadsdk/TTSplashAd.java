// Stand-in for the TT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        /**
         * This stub never calls onAdSkip, because its placeholder has no skip control, whereas the
         * SDK's splash view reports a user's skip here.
         */
        void onAdSkip();

        void onAdTimeOver();
    }

    public final View splashView;
    public AdInteractionListener listener;

    public TTSplashAd(Context context, String code) {
        splashView = PlaceholderAd.view(context, "开屏广告 " + code, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShow(splashView, 1);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdTimeOver();
            }
        });
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onAdClicked(view, 1);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
