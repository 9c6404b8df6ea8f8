/*
 * Describes one entry in the assist list, with display text, an icon, a package name and a sort
 * value, plus optional TT express or Kuaishou feed ad objects attached to the entry. As a
 * MultiItemEntity it lets a multi-type list adapter pick a row layout through getItemType. That
 * row type is worked out from the string type field on every call rather than stored once.
 */
package com.zalnotra.android.index.data;

import android.text.TextUtils;

import lib.game.app.constant.AppEvent;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kwad.sdk.api.KsFeedAd;

public class AssistInfo implements MultiItemEntity {

    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_GAME = 1;
    public static final int ITEM_TYPE_STREAM = 2;

    public String type;
    public String id;
    public String title;
    public String sub_title;
    public String icon;
    public String package_name;
    public String sort;

    public TTNativeExpressAd expressAd;
    public KsFeedAd ksFeedAd;
    /**
     * Holds the result of the last getItemType call; setItemType writes it, but the next
     * getItemType call overwrites it from type.
     */
    public int itemType;

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // An empty or null type counts as a game row, the stream constant gives ITEM_TYPE_STREAM
        // (2), and any other string, even a non-empty one, falls to ITEM_TYPE_UNKNOWN (0).
        if (TextUtils.isEmpty(type)) {
            itemType = ITEM_TYPE_GAME;
        } else if (AppEvent.STREAM_TYPE.equals(type)) {
            itemType = ITEM_TYPE_STREAM;
        } else if (AppEvent.GAME_TYPE.equals(type)) {
            itemType = ITEM_TYPE_GAME;
        } else {
            itemType = ITEM_TYPE_UNKNOWN;
        }
        return itemType;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSort() {
        return sort;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }


}
