/*
 * Stores a set of display texts as public string fields, grouped by name prefix, with one getter
 * and one setter per field. No getter substitutes a fallback the way
 * AppConfig.getDaily_video_limit does. Getters are sorted by field name rather than by declaration
 * order, and the setters follow the same order. A new field therefore needs a getter and a setter
 * placed by name to keep both lists easy to scan.
 */
package com.zalnotra.android.user.data;

/**
 * Declares no constructor, so the implicit no-argument one is used and every field starts null.
 */
public class Strings {

    /**
     * These two general texts start null, so a view that shows them needs its own fallback.
     */
    public String text_empty;
    public String text_loading;

    /**
     * Nine fields form one group. The last two drop the assist_ prefix, so a search for assist_
     * alone misses deblocking_ing and deblocking_tips, whose accessors sort between the assist_
     * and dwn_ ones.
     */
    public String assist_deblocking_query;
    public String assist_deblocking_error;
    public String assist_deblocking_now;
    public String assist_deblocking_submit;
    public String assist_more;
    public String assist_deblocking_success;
    public String assist_deblocking_cancel;
    public String deblocking_ing;
    public String deblocking_tips;

    /**
     * Eight fields share the skin_ prefix. Like every field here, they hold whatever text was set,
     * including null or an empty string.
     */
    public String skin_coin;
    public String skin_today;
    public String skin_reward;
    public String skin_get;
    public String skin_tips;
    public String skin_exchange_num;
    public String skin_exchange;
    public String skin_revice;

    /**
     * The three settle_ fields are declared as title, btn, tips, but name sorting lists their
     * getters and setters as btn, tips, title.
     */
    public String settle_title;
    public String settle_btn;
    public String settle_tips;

    /**
     * The six text_ fields are split into two declaration groups. Their getters and setters run
     * together at the end of each list, ordered by name.
     */
    public String text_status_bar;
    public String text_meta_file;
    public String text_channel_file;
    public String text_shard_name;

    /**
     * Twelve ad_ fields. In the accessor lists, ad_close and ad_play_error sort ahead of every
     * ad_unknown_ field, even though ad_play_error is declared in the middle of them.
     */
    public String ad_close;
    public String ad_unknown_loading;
    public String ad_unknown_config;
    public String ad_unknown_appid;
    public String ad_unknown_ad;
    public String ad_play_error;
    public String ad_unknown_postid;
    public String ad_unknown_source;
    public String ad_unknown_context;
    public String ad_unknown_type;
    public String ad_unknown_try;
    public String ad_unknown_success;

    /**
     * Seven dwn_ fields. As with the rest, no value is checked or defaulted, so an empty string
     * set here comes back unchanged.
     */
    public String dwn_title;
    public String dwn_desc;
    public String dwn_download;
    public String dwn_error;
    public String dwn_continue;
    public String dwn_install;
    public String dwn_open;

    /**
     * Three tab_ fields, the last declaration group. Their accessors fall just before the text_
     * accessors in each list.
     */
    public String tab_property;
    public String tab_skin;
    public String tab_assist;

    /**
     * Each getter returns the field's current reference, so a getter and a direct read of the
     * public field always give the same value.
     */
    public String getAd_close() {
        return ad_close;
    }

    public String getAd_play_error() {
        return ad_play_error;
    }

    public String getAd_unknown_ad() {
        return ad_unknown_ad;
    }

    public String getAd_unknown_appid() {
        return ad_unknown_appid;
    }

    public String getAd_unknown_config() {
        return ad_unknown_config;
    }

    public String getAd_unknown_context() {
        return ad_unknown_context;
    }

    public String getAd_unknown_loading() {
        return ad_unknown_loading;
    }

    public String getAd_unknown_postid() {
        return ad_unknown_postid;
    }

    public String getAd_unknown_source() {
        return ad_unknown_source;
    }

    public String getAd_unknown_success() {
        return ad_unknown_success;
    }

    public String getAd_unknown_try() {
        return ad_unknown_try;
    }

    public String getAd_unknown_type() {
        return ad_unknown_type;
    }

    /**
     * Getters for the assist_ group, followed by the two deblocking_ fields that sort after it.
     */
    public String getAssist_deblocking_cancel() {
        return assist_deblocking_cancel;
    }

    public String getAssist_deblocking_error() {
        return assist_deblocking_error;
    }

    public String getAssist_deblocking_now() {
        return assist_deblocking_now;
    }

    public String getAssist_deblocking_query() {
        return assist_deblocking_query;
    }

    public String getAssist_deblocking_submit() {
        return assist_deblocking_submit;
    }

    public String getAssist_deblocking_success() {
        return assist_deblocking_success;
    }

    public String getAssist_more() {
        return assist_more;
    }

    public String getDeblocking_ing() {
        return deblocking_ing;
    }

    public String getDeblocking_tips() {
        return deblocking_tips;
    }

    /**
     * The getter order matches the setter order below, so the two lists can be compared entry by
     * entry when a field is added or removed.
     */
    public String getDwn_continue() {
        return dwn_continue;
    }

    public String getDwn_desc() {
        return dwn_desc;
    }

    public String getDwn_download() {
        return dwn_download;
    }

    public String getDwn_error() {
        return dwn_error;
    }

    public String getDwn_install() {
        return dwn_install;
    }

    public String getDwn_open() {
        return dwn_open;
    }

    public String getDwn_title() {
        return dwn_title;
    }

    /**
     * From here the getters cover the settle_, skin_, tab_ and text_ groups in name order, ending
     * the list.
     */
    public String getSettle_btn() {
        return settle_btn;
    }

    public String getSettle_tips() {
        return settle_tips;
    }

    public String getSettle_title() {
        return settle_title;
    }

    public String getSkin_coin() {
        return skin_coin;
    }

    public String getSkin_exchange() {
        return skin_exchange;
    }

    public String getSkin_exchange_num() {
        return skin_exchange_num;
    }

    public String getSkin_get() {
        return skin_get;
    }

    public String getSkin_revice() {
        return skin_revice;
    }

    public String getSkin_reward() {
        return skin_reward;
    }

    public String getSkin_tips() {
        return skin_tips;
    }

    public String getSkin_today() {
        return skin_today;
    }

    public String getTab_assist() {
        return tab_assist;
    }

    public String getTab_property() {
        return tab_property;
    }

    public String getTab_skin() {
        return tab_skin;
    }

    public String getText_channel_file() {
        return text_channel_file;
    }

    public String getText_empty() {
        return text_empty;
    }

    public String getText_loading() {
        return text_loading;
    }

    public String getText_meta_file() {
        return text_meta_file;
    }

    public String getText_shard_name() {
        return text_shard_name;
    }

    public String getText_status_bar() {
        return text_status_bar;
    }

    /**
     * Each setter stores its argument as given, without trimming or null checks, so a null passed
     * here makes the matching getter return null.
     */
    public void setAd_close(String ad_close) {
        this.ad_close = ad_close;
    }

    public void setAd_play_error(String ad_play_error) {
        this.ad_play_error = ad_play_error;
    }

    public void setAd_unknown_ad(String ad_unknown_ad) {
        this.ad_unknown_ad = ad_unknown_ad;
    }

    public void setAd_unknown_appid(String ad_unknown_appid) {
        this.ad_unknown_appid = ad_unknown_appid;
    }

    public void setAd_unknown_config(String ad_unknown_config) {
        this.ad_unknown_config = ad_unknown_config;
    }

    public void setAd_unknown_context(String ad_unknown_context) {
        this.ad_unknown_context = ad_unknown_context;
    }

    public void setAd_unknown_loading(String ad_unknown_loading) {
        this.ad_unknown_loading = ad_unknown_loading;
    }

    public void setAd_unknown_postid(String ad_unknown_postid) {
        this.ad_unknown_postid = ad_unknown_postid;
    }

    public void setAd_unknown_source(String ad_unknown_source) {
        this.ad_unknown_source = ad_unknown_source;
    }

    public void setAd_unknown_success(String ad_unknown_success) {
        this.ad_unknown_success = ad_unknown_success;
    }

    public void setAd_unknown_try(String ad_unknown_try) {
        this.ad_unknown_try = ad_unknown_try;
    }

    public void setAd_unknown_type(String ad_unknown_type) {
        this.ad_unknown_type = ad_unknown_type;
    }

    /**
     * Setters for the assist_ group. No field depends on another, so setting one leaves the others
     * as they were.
     */
    public void setAssist_deblocking_cancel(String assist_deblocking_cancel) {
        this.assist_deblocking_cancel = assist_deblocking_cancel;
    }

    public void setAssist_deblocking_error(String assist_deblocking_error) {
        this.assist_deblocking_error = assist_deblocking_error;
    }

    public void setAssist_deblocking_now(String assist_deblocking_now) {
        this.assist_deblocking_now = assist_deblocking_now;
    }

    public void setAssist_deblocking_query(String assist_deblocking_query) {
        this.assist_deblocking_query = assist_deblocking_query;
    }

    public void setAssist_deblocking_submit(String assist_deblocking_submit) {
        this.assist_deblocking_submit = assist_deblocking_submit;
    }

    public void setAssist_deblocking_success(String assist_deblocking_success) {
        this.assist_deblocking_success = assist_deblocking_success;
    }

    public void setAssist_more(String assist_more) {
        this.assist_more = assist_more;
    }

    public void setDeblocking_ing(String deblocking_ing) {
        this.deblocking_ing = deblocking_ing;
    }

    public void setDeblocking_tips(String deblocking_tips) {
        this.deblocking_tips = deblocking_tips;
    }

    /**
     * Setters for the dwn_ group, in the same name order as their getters.
     */
    public void setDwn_continue(String dwn_continue) {
        this.dwn_continue = dwn_continue;
    }

    public void setDwn_desc(String dwn_desc) {
        this.dwn_desc = dwn_desc;
    }

    public void setDwn_download(String dwn_download) {
        this.dwn_download = dwn_download;
    }

    public void setDwn_error(String dwn_error) {
        this.dwn_error = dwn_error;
    }

    public void setDwn_install(String dwn_install) {
        this.dwn_install = dwn_install;
    }

    public void setDwn_open(String dwn_open) {
        this.dwn_open = dwn_open;
    }

    public void setDwn_title(String dwn_title) {
        this.dwn_title = dwn_title;
    }

    public void setSettle_btn(String settle_btn) {
        this.settle_btn = settle_btn;
    }

    public void setSettle_tips(String settle_tips) {
        this.settle_tips = settle_tips;
    }

    public void setSettle_title(String settle_title) {
        this.settle_title = settle_title;
    }

    /**
     * The class holds no derived state, so the order in which these setters are called does not
     * matter.
     */
    public void setSkin_coin(String skin_coin) {
        this.skin_coin = skin_coin;
    }

    public void setSkin_exchange(String skin_exchange) {
        this.skin_exchange = skin_exchange;
    }

    public void setSkin_exchange_num(String skin_exchange_num) {
        this.skin_exchange_num = skin_exchange_num;
    }

    public void setSkin_get(String skin_get) {
        this.skin_get = skin_get;
    }

    public void setSkin_revice(String skin_revice) {
        this.skin_revice = skin_revice;
    }

    public void setSkin_reward(String skin_reward) {
        this.skin_reward = skin_reward;
    }

    public void setSkin_tips(String skin_tips) {
        this.skin_tips = skin_tips;
    }

    public void setSkin_today(String skin_today) {
        this.skin_today = skin_today;
    }

    public void setTab_assist(String tab_assist) {
        this.tab_assist = tab_assist;
    }

    public void setTab_property(String tab_property) {
        this.tab_property = tab_property;
    }

    public void setTab_skin(String tab_skin) {
        this.tab_skin = tab_skin;
    }

    /**
     * The six text_ setters close the list. Once they have run, any field never set is still null.
     */
    public void setText_channel_file(String text_channel_file) {
        this.text_channel_file = text_channel_file;
    }

    public void setText_empty(String text_empty) {
        this.text_empty = text_empty;
    }

    public void setText_loading(String text_loading) {
        this.text_loading = text_loading;
    }

    public void setText_meta_file(String text_meta_file) {
        this.text_meta_file = text_meta_file;
    }

    public void setText_shard_name(String text_shard_name) {
        this.text_shard_name = text_shard_name;
    }

    public void setText_status_bar(String text_status_bar) {
        this.text_status_bar = text_status_bar;
    }
}
