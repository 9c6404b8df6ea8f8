/*
 * String constants shared by the ad and stats code. They include the ad source names matched
 * against the config, the splash type and show event for reports, and slot and action names. There
 * are also a broadcast action, permission keys and two type codes.
 */
package lib.game.app.constant;

public final class AppEvent {

    /**
     * ActionGate plays a reward video only when the config's source equals AD_SOURCE_TT.
     */
    public static final String AD_SOURCE_TT = "tt";
    public static final String AD_SOURCE_GDT = "gdt";
    public static final String AD_SOURCE_KS = "ks";

    public static final String AD_TYPE_SPLASH = "splash";
    public static final String EVENT_AD_SHOW = "ad_show";

    /** ad_type values of the settlements, and the user actions that start them. */
    public static final String SETTLE_EVENT = "skin";
    public static final String SETTLE_SLOT = "settle_slot";
    public static final String PAGE_PREVIEW = "preview";
    /**
     * AssistDetailActivity passes ASSIST_EVENT both as the gate's slot and as the event of the
     * unlock.
     */
    public static final String ASSIST_EVENT = "assist";
    public static final String SKIN_ACTION = "skin_unlock";
    public static final String SETTLE_ACTION = "settle_again";
    public static final String ACTION_PREVIEW = "page_preview";
    public static final String ASSIST_ACTION = "assist_unlock";

    /** Broadcast after a settlement changed the session's coins. */
    public static final String REWARD_SETTLED = "com.sieve.afflict.bracelet.REWARD_SETTLED";

    public static final String PERMISSION_REQUEST_KEY = "permission_request_count";
    public static final String PERMISSION_TEXT = "permission";

    public static final String GAME_TYPE = "1";
    public static final String STREAM_TYPE = "2";
}
