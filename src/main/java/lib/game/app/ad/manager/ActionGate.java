/*
 * Runs a rewarded action through the TT reward video of the ad config. check fails at once, with a
 * toast, when there is no reward-video config or ad code, or when the source isn't TT. Otherwise
 * it loads the video, shows it on load and reports the show to AdStatsTracker. The callback is
 * answered when the video closes, passing only if the SDK verified the reward.
 */
package lib.game.app.ad.manager;

import android.content.Context;
import android.text.TextUtils;

import app.user.presenter.UserManager;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalnotra.android.GameApplication;
import com.zalnotra.android.adv.data.PostConfig;
import com.zalnotra.android.user.data.Strings;

import lib.game.app.constant.AppEvent;

/**
 * A rewarded action: the user watches the configured reward video, and the action passes once the
 * video has been watched to its reward.
 */
public class ActionGate {

    public static volatile ActionGate instance;

    /**
     * Double-checked locking: the volatile field makes the second read see a fully built instance.
     */
    public static ActionGate getInstance() {
        if (instance == null) {
            synchronized (ActionGate.class) {
                if (instance == null) {
                    instance = new ActionGate();
                }
            }
        }
        return instance;
    }

    public interface GateCallback {
        void onResult(boolean passed);
    }

    public void check(final String slot, final String action, final GateCallback callback) {
        final Context context = GameApplication.getInstance().getContext();
        final Strings strings = UserManager.getInstance().getStrings();
        final PostConfig config = AdConfigStore.getInstance().getRewardVideoConfig();
        // A null config and an empty ad code are both refused before any SDK call.
        if (config == null || TextUtils.isEmpty(config.getAd_code())) {
            ToastHelper.getInstance().showToast(context, strings.getAd_unknown_config());
            callback.onResult(false);
            return;
        }
        if (!AppEvent.AD_SOURCE_TT.equals(config.getAd_source())) {
            ToastHelper.getInstance().showToast(context, strings.getAd_unknown_source());
            callback.onResult(false);
            return;
        }
        // The ad native is made on the application context; load errors come back through onError.
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(config.getAd_code(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                ToastHelper.getInstance().showToast(context, strings.getAd_play_error());
                callback.onResult(false);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Starts false for each video, so a close without a reward verify counts as
                    // failed.
                    boolean rewarded;

                    @Override
                    public void onAdShow() {
                        // The slot is passed as the report's ad type and the action as its event,
                        // matching the parameter order of reportAdShow.
                        AdStatsTracker.getInstance().reportAdShow(config.getAd_source(), action, slot, config.getAd_code());
                    }

                    @Override
                    public void onRewardVerify(boolean verified) {
                        rewarded = verified;
                    }

                    @Override
                    public void onAdClose() {
                        if (!rewarded) {
                            ToastHelper.getInstance().showToast(context, strings.getAd_play_error());
                        }
                        // A load error answers false without any close, so either onError or
                        // onAdClose answers a given load.
                        callback.onResult(rewarded);
                    }
                });
                ad.showRewardVideoAd();
            }
        });
    }
}
