// Stand-in for the GDT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADLoaded();

    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onNoAD(int code, String msg);
}
