// Stand-in for the TT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /** How often the app asked; the stand-in asks the user nothing. */
    public int permissionRequests;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        permissionRequests++;
    }
}
