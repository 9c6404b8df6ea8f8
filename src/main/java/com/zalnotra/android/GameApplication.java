/*
 * Application subclass that exposes itself through a static instance for code without a Context,
 * and runs startup in onCreate. The instance is set before the other startup steps, so code they
 * call can use getInstance. The saved session is restored before the device params go into
 * CommonParams, then the OAID SDK starts. It also offers an "app" preferences int store, a
 * package-limited broadcast and ad SDK setup.
 */
package com.zalnotra.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.net.DeviceInfoHelper;
import app.user.session.UserSession;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalnotra.android.user.data.MobSdk;
import common.base.core.net.params.CommonParams;

public class GameApplication extends Application {

    public static GameApplication instance;

    public static GameApplication getInstance() {
        // This is null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UserSession.getInstance().restore();
        CommonParams.update(DeviceInfoHelper.getInstance().getDeviceParams());
        DeviceInfoHelper.getInstance().initOaidSdk(this);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * The channel of this build, from the manifest's "channel" meta-data; null when it has none.
     */
    public String getChannel() {
        try {
            // metaData is null when the manifest declares none; the resulting exception is caught
            // and also gives null.
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("channel");
        } catch (Exception e) {
            return null;
        }
    }

    public int getInt(String key, int defValue) {
        return getSharedPreferences("app", MODE_PRIVATE).getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getSharedPreferences("app", MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Sends the event as a broadcast that only this app's own receivers get.
     */
    public void postEvent(String event) {
        sendBroadcast(new Intent(event).setPackage(getPackageName()));
    }

    public void initMobSdk(MobSdk mobSdk) {
        TTAdSdk.init(this, mobSdk.getTt_id());
    }
}
