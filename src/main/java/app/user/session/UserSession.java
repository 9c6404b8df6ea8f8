/*
 * Process-wide holder of the logged-in user's fields. uid, token, nickname and avatar are written
 * to PrefsHelper by their setters and read back by restore; vip, coin and count fields live only
 * in memory and are refilled from server replies. applyUserInfo merges a UserInfo reply, skipping
 * most empty values so that a partial reply leaves existing fields in place.
 */
package app.user.session;

import android.text.TextUtils;

import app.util.PrefsHelper;

import com.zalnotra.android.user.data.UserInfo;

/**
 * 用户基本信息
 */
public final class UserSession {

    public static volatile UserSession instance = null;

    /**
     * All values are kept as strings exactly as the server sends them. The public fields can also
     * be assigned directly, which bypasses the persisting setters.
     */
    public String uid, token, nickname, avatar, vip, totalCoin, todayVideoNum, configNum, lookNum;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public String getConfigNum() {
        return configNum;
    }

    public String getLookNum() {
        return lookNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVip() {
        return vip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTodayVideoNum() {
        return todayVideoNum;
    }

    /**
     * An empty or null total is replaced by "0" and stored, so this getter never returns null.
     */
    public String getTotalCoin() {
        if (TextUtils.isEmpty(totalCoin)) {
            totalCoin = "0";
        }
        return totalCoin;
    }


    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Reads back only the four fields the setters store in PrefsHelper; vip, coin and count fields
     * are left as they are.
     */
    public void restore() {
        uid = PrefsHelper.getInstance().getString("uid");
        token = PrefsHelper.getInstance().getString("token");
        nickname = PrefsHelper.getInstance().getString("nickname");
        avatar = PrefsHelper.getInstance().getString("avatar");
    }

    /**
     * VIP only for the exact string "1"; null, empty or any other value gives false.
     */
    public boolean isVip() {
        return "1".equals(vip);
    }

    public void setConfigNum(String configNum) {
        this.configNum = configNum;
    }

    public void setLookNum(String lookNum) {
        this.lookNum = lookNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        PrefsHelper.getInstance().putString("avatar", avatar);
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        PrefsHelper.getInstance().putString("nickname", nickname);
    }


    public void setTodayVideoNum(String todayVideoNum) {
        this.todayVideoNum = todayVideoNum;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setToken(String token) {
        this.token = token;
        PrefsHelper.getInstance().putString("token", token);
    }

    public void setUid(String uid) {
        this.uid = uid;
        PrefsHelper.getInstance().putString("uid", uid);
    }

    public void applyUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Nickname and avatar follow the uid: they are overwritten, even with null or empty
        // values, only when the reply carries a non-empty userid.
        if (!TextUtils.isEmpty(userInfo.getUserid())) {
            setUid(userInfo.getUserid());
            setNickname(userInfo.getNickname());
            setAvatar(userInfo.getAvatar());
        }

        // Each remaining field is replaced only by a non-empty value; for example, a reply with
        // total_coin "" keeps the current total.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            setToken(userInfo.getToken());
        }

        if (!TextUtils.isEmpty(userInfo.getConfig_num())) {
            setConfigNum(userInfo.getConfig_num());
        }
        if (!TextUtils.isEmpty(userInfo.getLook_num())) {
            setLookNum(userInfo.getLook_num());
        }
        if (!TextUtils.isEmpty(userInfo.getVip())) {
            setVip(userInfo.getVip());
        }

        if (!TextUtils.isEmpty(userInfo.getTotal_coin())) {
            setTotalCoin(userInfo.getTotal_coin());
        }

        if (!TextUtils.isEmpty(userInfo.getToday_video_num())) {
            setTodayVideoNum(userInfo.getToday_video_num());
        }
    }
}
