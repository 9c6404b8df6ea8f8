/*
 * Runs the launch sequence: load the app config, retrying through a dialog on failure, then check
 * or request READ_PHONE_STATE, then report device params, load user info and show a splash ad from
 * the configured source. Two flags record the ad path and the user info path, and
 * navigateToMainIfReady opens MainActivity once both are set and the config is present. This class
 * is both the user info ResultCallback and the SplashCallback for the TT, GDT and KS splash
 * loaders, so its own success, failure, close, error and timeout methods drive the flags. Back
 * presses are swallowed throughout.
 */
package com.zalnotra.android.index.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import common.app.device.params.report.DeviceParamsReporter;
import lib.game.app.ad.callback.SplashCallback;
import lib.game.app.ad.manager.AdConfigStore;
import lib.game.app.ad.manager.AdSdkManager;
import lib.game.app.ad.manager.AdStatsTracker;
import lib.game.app.ad.manager.GdtSplashManager;
import lib.game.app.ad.manager.TtSplashManager;
import lib.game.app.constant.AppEvent;
import app.net.DeviceInfoHelper;
import app.user.callback.ResultCallback;
import app.user.presenter.UserManager;
import app.util.AppInfoManager;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zalnotra.android.GameApplication;
import com.zalnotra.android.adv.data.PostConfig;
import com.zalnotra.android.base.BaseActivity;
import com.zalnotra.android.user.data.AppConfig;
import com.qq.e.ads.splash.SplashAD;
import com.sieve.afflict.bracelet.R;

public class StartActivity extends BaseActivity implements ResultCallback, SplashCallback {

    public FrameLayout adContainer;//开屏广告容器

    /**
     * adFinished is set by every splash outcome (close, error, timeout, or nothing to show).
     * userInfoLoaded is set by the user info callback.
     */
    public boolean adFinished = false;
    public boolean userInfoLoaded = false;

    private void loadAppConfig() {
        // Only a successful config load moves startup on; success goes to the permission check
        // whatever the result object is.
        UserManager.getInstance().refreshAppConfig(new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                checkPhonePermission();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!isFinishing()) {
                    // Each retry calls loadAppConfig again, so a failure can bring this dialog
                    // back any number of times until a load succeeds.
                    AlertDialog dialog = new AlertDialog.Builder(StartActivity.this)
                            .setTitle("初始化失败")
                            .setMessage("初始化失败，请切换网络重试！msg:" + errMsg)
                            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    loadAppConfig();
                                }
                            })
                            .setNegativeButton(null, null)
                            .create();
                    dialog.show();
                }
            }

        });
    }

    /**
     * Called from both the ad path and the user info path. Whichever completes last triggers the
     * start, and the earlier one finds a flag still false. The launch screen then finishes, so a
     * later callback (after a login retry) starts nothing more.
     */
    private void navigateToMainIfReady() {
        // Example: user info arrives first (userInfoLoaded true, adFinished false) and nothing
        // happens; the ad's onClose then sets adFinished, and that call starts MainActivity.
        boolean appConfigReady = UserManager.getInstance().hasAppConfig();
        if (adFinished && userInfoLoaded && appConfigReady && !isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void loadSplashAd(boolean hasPermission) {
        // Device params and user info are requested before the ad config is examined, so the user
        // info path runs even when no splash ad is shown.
        DeviceParamsReporter.report(DeviceInfoHelper.getInstance().getDeviceParams());
        UserManager.getInstance().loadUserInfo(this);
        PostConfig splash_config = AdConfigStore.getInstance().getSplashConfig();
        // A missing config, source or code means no ad: the ad path counts as finished at once and
        // startup then waits only on user info.
        if (splash_config == null || TextUtils.isEmpty(splash_config.getAd_source()) || TextUtils.isEmpty(splash_config.getAd_code())) {
            adFinished = true;
            return;
        }

        // Looked up only when an ad is about to load, so adContainer stays null on the no-ad path,
        // which onDestroy's null check allows for.
        adContainer = findViewById(R.id.ad_container);
        // The GDT loader is given the container up front, while the TT and KS loaders are not and
        // their loaded callbacks attach the ad; an unrecognised source marks the ad path finished.
        if (AppEvent.AD_SOURCE_TT.equals(splash_config.getAd_source())) {
            TtSplashManager.getInstance().loadSplash(splash_config.getAd_code(), this);
        } else if (AppEvent.AD_SOURCE_GDT.equals(splash_config.getAd_source())) {
            GdtSplashManager.getInstance().loadSplash(splash_config.getAd_code(), adContainer, this);
        } else if (AppEvent.AD_SOURCE_KS.equals(splash_config.getAd_source())) {
            AdSdkManager.getInstance().loadSplash(splash_config.getAd_code(), this);
        } else {
            adFinished = true;
        }
    }

    @Override
    public void initViews() {

    }

    private void checkPhonePermission() {
        // Below Android 6.0 permissions are granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadSplashAd(true);
            return;
        }

        if (AppInfoManager.getInstance().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
            loadSplashAd(true);
            return;
        }

        // Request code 100 is also matched in onActivityResult; the system answer to
        // requestPermissions arrives in onRequestPermissionsResult, which does not check the code.
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            } else {
                loadSplashAd(true);
            }
        } catch (Exception e) {
            // If checking or requesting throws, startup goes on without the permission.
            e.printStackTrace();
            loadSplashAd(false);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Mob SDK settings are applied when present. userInfoLoaded is set for any successful
        // result, AppConfig or not.
        if (result instanceof AppConfig) {
            AppConfig appConfig = (AppConfig) result;
            if (appConfig.getMob_sdk() != null) {
                GameApplication.getInstance().initMobSdk(appConfig.getMob_sdk());
            }
        }
        userInfoLoaded = true;
        navigateToMainIfReady();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // A user info failure leaves userInfoLoaded false; Retry reruns all of loadSplashAd, which
        // reports device params and may load a splash ad again, not just the user info request.
        if (!isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(StartActivity.this)
                    .setTitle("登录失败")
                    .setMessage(errMsg)
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadSplashAd(true);
                        }
                    })
                    .setNegativeButton(null, null)
                    .create();
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks the permission itself instead of reading resultCode.
        if (100 == requestCode) {
            if (AppInfoManager.getInstance().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                loadSplashAd(true);
            } else {
                loadSplashAd(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android delivers when the request is interrupted, is a
        // cancellation: startup goes on without the permission.
        if (grantResults != null && grantResults.length > 0) {
            // The permission is rechecked through AppInfoManager instead of reading grantResults,
            // so the outcome follows the current permission state.
            if (AppInfoManager.getInstance().hasPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                loadSplashAd(true);
            } else {
                loadSplashAd(false);
            }
        } else {
            loadSplashAd(false);
        }
    }

    @Override
    public void onTtSplashLoaded(TTSplashAd splashAd) {
        // Ad callbacks can arrive after the activity has started closing; in that case they return
        // early and leave the container alone.
        if (isFinishing()) return;
        if (adContainer != null && splashAd != null) {
            // Clearing first keeps a single splash view in the container if a load callback fires
            // again, for example after a login retry.
            adContainer.removeAllViews();
            adContainer.addView(splashAd.getSplashView());
        }
    }

    @Override
    public void onKsSplashLoaded(KsSplashScreenAd splashScreenAd, final String ad_code) {
        if (isFinishing()) return;
        // The KS splash is shown as a fragment whose interaction callbacks are routed to this
        // class's own SplashCallback methods, so end and skip finish the ad path through onClose
        // and a show error through onError.
        Fragment fragment = splashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String msg) {
                TtSplashManager.getInstance().release();
                onError(code, msg);
            }

            @Override
            public void onAdShowStart() {
                // The show is reported with the ad code captured from the load callback.
                AdStatsTracker.getInstance().reportAdShow(AppEvent.AD_SOURCE_KS, AppEvent.EVENT_AD_SHOW, AppEvent.AD_TYPE_SPLASH, ad_code);
                onShow();
            }

            @Override
            public void onAdShowEnd() {
                onClose();
                TtSplashManager.getInstance().release();
            }

            @Override
            public void onAdClicked() {
                onClick();
            }

            @Override
            public void onSkippedAd() {
                onClose();
                TtSplashManager.getInstance().release();
            }
        });
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.ad_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onGdtSplashLoaded(SplashAD splashAD) {
        if (isFinishing()) return;
        if (adContainer != null && splashAD != null) {
            adContainer.removeAllViews();
            // GDT draws into the container itself through showAd rather than returning a view.
            splashAD.showAd(adContainer);
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {
        // Closing, an error and a timeout all end the ad path the same way, so a failed or
        // timed-out ad does not hold up startup.
        adFinished = true;
        navigateToMainIfReady();
    }

    @Override
    public void onError(int code, String msg) {
        adFinished = true;
        navigateToMainIfReady();
    }

    @Override
    public void onAdTimeout() {
        adFinished = true;
        navigateToMainIfReady();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        // The permission check and everything after it follow from this load's success callback.
        loadAppConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any splash view so the ad is detached when this screen is destroyed.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) goes to the empty onBackPressed; repeats from a
        // held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
