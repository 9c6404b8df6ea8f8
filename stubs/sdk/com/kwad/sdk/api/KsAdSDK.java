// Stand-in for the KS ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.kwad.sdk.api;

public final class KsAdSDK {

    public static final KsLoadManager loadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
