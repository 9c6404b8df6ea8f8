/*
 * Builds each backend URL by appending a fixed path to the api_base_url string resource, which is
 * read again on every call. No separator is added, so the resource must end with a slash: a base
 * ending in /api/ plus skin/tabs gives .../api/skin/tabs.
 */
package app.net;

import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.GameApplication;

/**
 * Every backend URL, built from the base-URL setting (string resource api_base_url).
 */
public class ApiEndpoints {

    public static volatile ApiEndpoints instance;

    public static ApiEndpoints getInstance() {
        if (instance == null) {
            synchronized (ApiEndpoints.class) {
                if (instance == null) {
                    instance = new ApiEndpoints();
                }
            }
        }
        return instance;
    }

    public String url(String path) {
        // This needs GameApplication.onCreate to have run, because the static instance is set
        // there.
        return GameApplication.getInstance().getString(R.string.api_base_url) + path;
    }

    public String getAppConfigUrl() {
        return url("config");
    }

    public String getUserInfoUrl() {
        return url("user/info");
    }

    public String getRefreshUserInfoUrl() {
        return url("user/refresh");
    }

    public String getDeviceReportUrl() {
        return url("device/report");
    }

    public String getSettlementUrl() {
        return url("video/settle");
    }

    public String getAdRewardUrl() {
        return url("ad/reward");
    }

    public String getSkinTabsUrl() {
        return url("skin/tabs");
    }

    public String getSkinListUrl() {
        return url("skin/list");
    }

    public String getSkinRecommendUrl() {
        return url("skin/recommend");
    }

    public String getAssistListUrl() {
        return url("assist/list");
    }

    public String getAssistUnlockUrl() {
        return url("assist/unlock");
    }
}
