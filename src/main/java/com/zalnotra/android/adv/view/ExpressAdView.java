/*
 * A container that loads one TT express ad and places the ad's view inside itself. Call the
 * setters before loadAd: the request reads adSource, adPost and adWidth, and adType only goes into
 * the show report. On success any earlier content is replaced and a show event is reported; on
 * failure the container is emptied.
 */
package com.zalnotra.android.adv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import lib.game.app.ad.manager.AdStatsTracker;
import lib.game.app.constant.AppEvent;

/**
 * Holds one express (feed) ad of the given source, type and code, at the given width in dp.
 */
public class ExpressAdView extends FrameLayout {

    public float adWidth;
    public String adSource, adType, adPost;

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdPost(String adPost) {
        this.adPost = adPost;
    }

    /** Only the TT source serves express ads; any other leaves the view empty. */
    public void loadAd() {
        if (!AppEvent.AD_SOURCE_TT.equals(adSource)) {
            return;
        }
        // A new loader is made on every call, so calling loadAd again starts a separate request
        // whose result replaces the current ad.
        TTAdSdk.getAdManager().createAdNative(getContext()).loadNativeExpressAd(adPost, adWidth, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
                removeAllViews();
                addView(ad.getExpressAdView());
                AdStatsTracker.getInstance().reportAdShow(adSource, AppEvent.EVENT_AD_SHOW, adType, adPost);
            }
        });
    }
}
