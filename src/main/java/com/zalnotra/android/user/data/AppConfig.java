/*
 * Holds a configuration record as public fields with matching getters and setters, grouping nested
 * objects for text values, ad settings and three string ids alongside a few plain strings. Callers
 * may read the fields directly or through the getters. Only getDaily_video_limit changes state: on
 * read, it replaces a null or empty value with "0".
 */
package com.zalnotra.android.user.data;

import android.text.TextUtils;

import com.zalnotra.android.adv.data.AdvPostConfig;
import com.zalnotra.android.adv.data.Tips;

public class AppConfig {

    /**推荐标语*/
    public String recommend_tips;
    public Strings strings;
    /**广告数据*/
    public Tips video_ad_popup;
    public Foreground change_app_ad_config;
    public MobSdk mob_sdk;
    /**实际广告数据*/
    public AdvPostConfig ad_code_config;
    /**每日看视频次数限制*/
    public String daily_video_limit;
    public String complete_jump_url;

    public AdvPostConfig getAd_code_config() {
        return ad_code_config;
    }

    public Foreground getChange_app_ad_config() {
        return change_app_ad_config;
    }

    public String getComplete_jump_url() {
        return complete_jump_url;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and "0" is written back into the field, so later
     * direct reads of daily_video_limit also see "0". A value such as " " or "5" is returned
     * unchanged. A direct field read before any call to this getter can still be null.
     */
    public String getDaily_video_limit() {
        if(TextUtils.isEmpty(daily_video_limit)){
            daily_video_limit = "0";
        }
        return daily_video_limit;
    }

    public MobSdk getMob_sdk() {
        return mob_sdk;
    }

    public String getRecommend_tips() {
        return recommend_tips;
    }

    public Strings getStrings() {
        return strings;
    }

    public Tips getVideo_ad_popup() {
        return video_ad_popup;
    }

    public void setAd_code_config(AdvPostConfig ad_code_config) {
        this.ad_code_config = ad_code_config;
    }

    public void setChange_app_ad_config(Foreground change_app_ad_config) {
        this.change_app_ad_config = change_app_ad_config;
    }

    public void setComplete_jump_url(String complete_jump_url) {
        this.complete_jump_url = complete_jump_url;
    }

    public void setDaily_video_limit(String daily_video_limit) {
        this.daily_video_limit = daily_video_limit;
    }

    public void setMob_sdk(MobSdk mob_sdk) {
        this.mob_sdk = mob_sdk;
    }

    public void setRecommend_tips(String recommend_tips) {
        this.recommend_tips = recommend_tips;
    }

    public void setStrings(Strings strings) {
        this.strings = strings;
    }

    public void setVideo_ad_popup(Tips video_ad_popup) {
        this.video_ad_popup = video_ad_popup;
    }

}
