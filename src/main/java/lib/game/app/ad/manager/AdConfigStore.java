/*
 * Keeps one ad config, set by setAdCodeConfig, and reads its splash, settle and reward-video
 * placements from it. Each getter returns null until a config is set; after that it returns the
 * config's field as it stands.
 */
package lib.game.app.ad.manager;

import com.zalnotra.android.adv.data.AdvPostConfig;
import com.zalnotra.android.adv.data.PostConfig;

/**
 * The ad placements of the app config; each getter is null while no config has one.
 */
public class AdConfigStore {

    public static volatile AdConfigStore instance;

    public static AdConfigStore getInstance() {
        if (instance == null) {
            synchronized (AdConfigStore.class) {
                if (instance == null) {
                    instance = new AdConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced whole on each set; the tests clear the singleton so that each one starts without a
     * config.
     */
    public AdvPostConfig adCodeConfig;

    public void setAdCodeConfig(AdvPostConfig adCodeConfig) {
        this.adCodeConfig = adCodeConfig;
    }

    public PostConfig getSplashConfig() {
        return adCodeConfig == null ? null : adCodeConfig.splash_ad;
    }

    public PostConfig getSettleConfig() {
        return adCodeConfig == null ? null : adCodeConfig.settle_ad;
    }

    public PostConfig getRewardVideoConfig() {
        return adCodeConfig == null ? null : adCodeConfig.reward_video_ad;
    }
}
