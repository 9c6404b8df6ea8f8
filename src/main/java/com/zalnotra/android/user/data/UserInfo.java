/*
 * Holds one user's profile and account values as public string fields with plain getters and
 * setters. Counts and amounts are kept as text, so callers that need numbers must parse them and
 * handle null or non-numeric input themselves.
 */
package com.zalnotra.android.user.data;

public class UserInfo {

    public String avatar;
    public String nickname;
    public String position;
    public String signature;
    public String userid;
    public String vip;
    public String today_video_num;
    public String config_num;
    public String total_coin;
    public String look_num;
    public String money;
    public String phone;
    public String token;

    /**
     * Only vip, look_num, config_num and money start at "0". Today_video_num and total_coin also
     * hold counts but start null like the profile fields, so code that parses them right after
     * construction must check for null first.
     */
    public UserInfo() {
        this.vip = "0";
        look_num = "0";
        config_num = "0";
        money = "0";
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConfig_num() {
        return config_num;
    }

    public String getLook_num() {
        return look_num;
    }

    public String getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getSignature() {
        return signature;
    }

    public String getToday_video_num() {
        return today_video_num;
    }

    /**
     * Returns token exactly as stored. Nothing here clears it, so it stays until setToken or a
     * direct field write replaces it.
     */
    public String getToken() {
        return token;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public String getUserid() {
        return userid;
    }

    public String getVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConfig_num(String config_num) {
        this.config_num = config_num;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToday_video_num(String today_video_num) {
        this.today_video_num = today_video_num;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * A setter can replace the "0" default with null or any other text, and no value is checked.
     */
    public void setVip(String vip) {
        this.vip = vip;
    }

}
