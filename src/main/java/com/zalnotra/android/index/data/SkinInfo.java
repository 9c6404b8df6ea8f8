/*
 * Describes one entry in a skin tab list: title, description, cover image, jump URL, exchange
 * text, progress against a needed amount and a type, plus optional TT express or Kuaishou feed ad
 * objects. As a MultiItemEntity it gives a multi-type adapter its row type from data_type, not
 * from type. The getters for type, progress and need replace an empty value with "0" and store it
 * back, so reading them changes the entry.
 */
package com.zalnotra.android.index.data;

import android.text.TextUtils;

import lib.game.app.constant.AppEvent;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

public class SkinInfo implements MultiItemEntity {

    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_GAME = 1;
    public static final int ITEM_TYPE_STREAM = 2;

    /**
     * Defaults to "0"; getType also puts "0" back if it was later set empty or null.
     */
    public String type = "0";
    public String title;
    public String description;
    public String cover;
    public String jump_url;
    public String exchange;
    public String progress;
    public String need;
    public String data_type;

    public TTNativeExpressAd expressAd;
    public KsFeedAd ksFeedAd;
    /**
     * Overwritten by each getItemType call, so a value from setItemType lasts only until the next
     * call.
     */
    public int itemType;

    public String getCover() {
        return cover;
    }

    public String getData_type() {
        return data_type;
    }

    public String getDescription() {
        return description;
    }

    public String getExchange() {
        return exchange;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    @Override
    public int getItemType() {
        // Same mapping as AssistInfo but keyed on data_type: empty gives ITEM_TYPE_GAME (1), the
        // stream constant gives ITEM_TYPE_STREAM (2), any other string ITEM_TYPE_UNKNOWN (0).
        if (TextUtils.isEmpty(data_type)) {
            itemType = ITEM_TYPE_GAME;
        } else if (AppEvent.STREAM_TYPE.equals(data_type)) {
            itemType = ITEM_TYPE_STREAM;
        } else if (AppEvent.GAME_TYPE.equals(data_type)) {
            itemType = ITEM_TYPE_GAME;
        } else {
            itemType = ITEM_TYPE_UNKNOWN;
        }
        return itemType;
    }

    public String getJump_url() {
        return jump_url;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public String getNeed() {
        // The default is written into the field, so for example a null need returns "0" and later
        // direct reads of need also see "0".
        if (TextUtils.isEmpty(need)) {
            need = "0";
        }

        return need;
    }

    public String getProgress() {
        // Same defaulting as getNeed, so progress and need are never empty when read through their
        // getters, though a non-empty value is returned as stored.
        if (TextUtils.isEmpty(progress)) {
            progress = "0";
        }

        return progress;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }

        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


}
