package com.zalnotra.android.adv.data;

/**
 * The placements of the app config's ad_code_config.
 */
public class AdvPostConfig {

    public PostConfig splash_ad;
    public PostConfig settle_ad;
    public PostConfig reward_video_ad;
}
