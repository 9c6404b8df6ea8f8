/*
 * Holds one response for the assist list: an optional ad placement config alongside the list of
 * AssistInfo entries, each exposed through plain getters and setters.
 */
package com.zalnotra.android.index.data;

import com.zalnotra.android.adv.data.PostConfig;

import java.util.List;

public class AssistData {

    public PostConfig ad_config;
    public List<AssistInfo> list;

    public PostConfig getAd_config() {
        return ad_config;
    }

    public List<AssistInfo> getList() {
        return list;
    }

    public void setAd_config(PostConfig ad_config) {
        this.ad_config = ad_config;
    }

    public void setList(List<AssistInfo> list) {
        this.list = list;
    }

}
