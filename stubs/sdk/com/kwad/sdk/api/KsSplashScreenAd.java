// Stand-in for the KS ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.PlaceholderAd;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onAdClicked();

        /**
         * The stub's fragment never calls onSkippedAd or onAdShowError, because its placeholder
         * has no skip control and cannot fail to show, unlike the SDK's splash.
         */
        void onSkippedAd();
    }

    public final String posId;

    public KsSplashScreenAd(String posId) {
        this.posId = posId;
    }

    public Fragment getFragment(final SplashScreenAdInteractionListener listener) {
        return new SplashFragment(posId, listener);
    }

    public static class SplashFragment extends Fragment {
        public String posId;
        public SplashScreenAdInteractionListener listener;

        public SplashFragment() {
        }

        public SplashFragment(String posId, SplashScreenAdInteractionListener listener) {
            this.posId = posId;
            this.listener = listener;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = PlaceholderAd.view(inflater.getContext(), "开屏广告 " + posId, new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowStart();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    listener.onAdShowEnd();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            return view;
        }
    }
}
