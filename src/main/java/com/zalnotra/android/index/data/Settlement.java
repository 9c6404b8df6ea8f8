/*
 * Holds the result of a video settlement: today's video count and total coins, both as strings,
 * and a nested SettlementTemplate describing the reward. SettleAccountsActivity reads the
 * template's reward coin to fill the gold amount on the next settlement screen, and opens no
 * screen when the template is null.
 */
package com.zalnotra.android.index.data;

public class Settlement {

    public String today_video_num;
    public String total_coin;
    /**
     * May be null; the settlement screen is only relaunched when it is present.
     */
    public SettlementTemplate settlement_template;


    public SettlementTemplate getSettlement_template() {
        return settlement_template;
    }

    public String getToday_video_num() {
        return today_video_num;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public void setSettlement_template(SettlementTemplate settlement_template) {
        this.settlement_template = settlement_template;
    }

    public void setToday_video_num(String today_video_num) {
        this.today_video_num = today_video_num;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    /**
     * Reward parameters for one settlement, kept as strings with no parsing here, so any numeric
     * use of reward_coin or count_time needs parsing by the reader.
     */
    public static class SettlementTemplate {

        public String template_id;
        /**
         * Passed unchanged as the "gold" extra and formatted into the settlement title, so its
         * text appears on screen exactly as received.
         */
        public String reward_coin;
        public String count_time;
        public String ad_video_download_button;
        public String reward_coin_txt;
        public String ad_type;

        public String getAd_type() {
            return ad_type;
        }

        public String getAd_video_download_button() {
            return ad_video_download_button;
        }

        public String getCount_time() {
            return count_time;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public String getReward_coin_txt() {
            return reward_coin_txt;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public void setAd_video_download_button(String ad_video_download_button) {
            this.ad_video_download_button = ad_video_download_button;
        }

        public void setCount_time(String count_time) {
            this.count_time = count_time;
        }

        public void setReward_coin(String reward_coin) {
            this.reward_coin = reward_coin;
        }

        public void setReward_coin_txt(String reward_coin_txt) {
            this.reward_coin_txt = reward_coin_txt;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

    }

}
