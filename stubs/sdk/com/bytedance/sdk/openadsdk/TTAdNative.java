// Stand-in for the TT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/** Loads ads by code; an empty code fails with 40001. Answers arrive on the main thread. */
public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(TTNativeExpressAd ad);
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Unlike the SDK's loader, which takes an ad slot and fetches the ad over the network, this
     * stub builds a placeholder on the next main-loop turn and never calls onTimeout.
     */
    public void loadSplashAd(final String code, final SplashAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(code)) listener.onError(40001, "empty code");
                else listener.onSplashAdLoad(new TTSplashAd(context, code));
            }
        });
    }

    public void loadRewardVideoAd(final String code, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(code)) listener.onError(40001, "empty code");
                else listener.onRewardVideoAdLoad(new TTRewardVideoAd(handler));
            }
        });
    }

    public void loadNativeExpressAd(final String code, final float widthDp, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(code)) listener.onError(40001, "empty code");
                else {
                    final View view = PlaceholderAd.view(context, "信息流广告 " + code, null, null);
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            (int) (widthDp * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT));
                    listener.onNativeExpressAdLoad(new TTNativeExpressAd() {
                        @Override
                        public View getExpressAdView() {
                            return view;
                        }
                    });
                }
            }
        });
    }
}
