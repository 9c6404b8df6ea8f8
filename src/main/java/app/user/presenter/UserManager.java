/*
 * Singleton facade over UserPresenter that holds the loaded AppConfig and supplies display
 * strings. Request methods forward to a presenter that is created and attached on first use;
 * release detaches it, and the next call builds a fresh one. A successful config fetch in
 * UserPresenter stores its result through setAppConfig, which also pushes the ad code settings to
 * AdConfigStore.
 */
package app.user.presenter;

import lib.game.app.ad.manager.AdConfigStore;
import app.user.callback.ResultCallback;
import app.user.callback.UserApi;
import app.util.AppInfoManager;

import com.google.gson.Gson;
import com.zalnotra.android.GameApplication;
import com.zalnotra.android.user.data.AppConfig;
import com.zalnotra.android.user.data.Strings;

import common.base.core.codec.Decoder;

/**
 * 用户信息管理
 */
public final class UserManager implements UserApi.UserApiMarker {

    public UserPresenter presenter;

    public volatile static UserManager instance;

    public AppConfig appConfig;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void loadUserInfo(ResultCallback callback) {
        getPresenter().fetchUserInfo(callback);
    }


    /**
     * Until setAppConfig has run, this returns a new empty AppConfig rather than null, and that
     * empty instance is not stored.
     */
    public AppConfig getAppConfig() {
        if (appConfig != null) {
            return appConfig;
        }
        return new AppConfig();
    }


    public void refreshAppConfig(ResultCallback callback) {
        getPresenter().fetchAppConfig(callback);
    }

    @Override
    public void onError(int reason, String msg) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * The presenter is created lazily and attached to this manager once. Later calls reuse it
     * until release clears the field.
     */
    public UserPresenter getPresenter() {
        if (presenter == null) {
            presenter = new UserPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    public Strings getStrings() {
        // The fallback is used when no config is loaded or the config carries no strings. It is
        // read, decoded and parsed again on every call because the result is not kept, and any
        // failure yields an empty Strings.
        if (appConfig == null||appConfig.getStrings()==null) {
            // Fall back to the strings bundled in the a.json asset
            try {
                String result = AppInfoManager.getInstance().readAssetText(GameApplication.getInstance().getApplicationContext(), "a.json");
                String tempString = new String(Decoder.decode(result));
                Gson gson = new Gson();
                return gson.fromJson(tempString, Strings.class);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            return new Strings();
        }
        return appConfig.getStrings();
    }

    public void refreshUserInfo(ResultCallback callback) {
        getPresenter().refreshUserInfo(callback);
    }


    public boolean hasAppConfig() {
        return getAppConfig() != null;
    }


    public void release() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }


    public void unlockAssist(String id, String adType, ResultCallback callback) {
        getPresenter().unlockAssist(id, adType, callback);
    }


    public void settleVideo(String id, String type, ResultCallback callback) {
        getPresenter().settleVideoReward(id, type, callback);
    }

    public void reportAdReward(String orderId, String adPlaceType, String adSource, ResultCallback callback) {
        // Arguments are reordered for the presenter: adPlaceType is sent as type and orderId as
        // ad_code.
        getPresenter().claimAdReward(adPlaceType, adSource, orderId, callback);
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        // appConfig must be non-null here, since its ad code config is read directly and passed to
        // AdConfigStore.
        AdConfigStore.getInstance().setAdCodeConfig(appConfig.getAd_code_config());
    }
}
