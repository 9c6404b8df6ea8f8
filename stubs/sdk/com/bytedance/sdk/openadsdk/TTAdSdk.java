// Stand-in for the TT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public static String appId;
    public static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, String id) {
        appId = id;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
