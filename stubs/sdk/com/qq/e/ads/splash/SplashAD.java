// Stand-in for the GDT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.PlaceholderAd;

public class SplashAD {

    public final Context context;
    public final String posId;
    public final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** Answers on the main thread: loaded, or no ad for an empty id. */
    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) listener.onNoAD(4001, "empty posId");
                else listener.onADLoaded();
            }
        });
    }

    public void showAd(ViewGroup container) {
        View view = PlaceholderAd.view(context, "开屏广告 " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(view);
    }
}
