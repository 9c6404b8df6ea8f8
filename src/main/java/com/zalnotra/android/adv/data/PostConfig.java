package com.zalnotra.android.adv.data;

/**
 * One ad placement: which SDK serves it, its kind, and its code in that SDK.
 */
public class PostConfig {

    public String ad_source;
    public String ad_type;
    public String ad_code;

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getAd_code() {
        return ad_code;
    }
}
