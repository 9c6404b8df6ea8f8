/*
 * Robolectric checks of the reward flows against the test backend. A tap on a locked skin row or
 * on the preview button passes the ad gate, settles a video through /api/video/settle, and opens
 * SettleAccountsActivity with the coins won. A missing template, the daily limit, a missing reward
 * config or an unknown ad source open nothing. Other tests follow the settlement screen, a
 * settlement whose answer arrives after home is destroyed, and repeated or unauthorized calls to
 * the ad reward API. lockedRow and waitForStart are shared helpers, and skin pages come from
 * SkinPageTest.skinPage.
 */
package app;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.index.view.activity.MainActivity;
import com.zalnotra.android.index.view.activity.SettleAccountsActivity;
import com.zalnotra.android.user.data.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.user.callback.ResultCallback;
import app.user.presenter.UserManager;
import app.user.session.UserSession;
import backend.BackendServer;
import index.skin.tab.SkinTabFragment;
import lib.game.app.ad.manager.ActionGate;
import lib.game.app.ad.manager.AdConfigStore;
import lib.game.app.constant.AppEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RewardTest extends AppTest {

    /** The first locked row of the recommend list. */
    static View lockedRow(SkinTabFragment page) {
        LinearLayout rows = page.recommendView.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row's root carries the tag "0" when it is locked and "1" when unlocked, as
            // SkinRowTest checks.
            View root = rows.getChildAt(i).findViewById(R.id.root);
            if ("0".equals(root.getTag())) return root;
        }
        // Throwing instead of returning null makes a test fail at the lookup when the recommend
        // list has no locked row.
        throw new AssertionError("no locked row");
    }

    static Intent waitForStart(MainActivity main) throws Exception {
        Intent[] next = new Intent[1];
        // Polls nextStarted and keeps the first non-null Intent in the one-element array.
        waitUntil(() -> (next[0] = nextStarted(main)) != null);
        return next[0];
    }

    @Test
    public void lockedRowWatchesVideoSettlesAndOpensSettlement() throws Exception {
        MainActivity main = home();
        SkinTabFragment page = SkinPageTest.skinPage(main);
        lockedRow(page).performClick();
        Intent settle = waitForStart(main);
        assertEquals(SettleAccountsActivity.class.getName(), settle.getComponent().getClassName());
        // 30 comes from the backend's settle_rewards entry for ad type skin, which the next test
        // restores to "30" after removing it.
        assertEquals("30", settle.getStringExtra("gold"));
        assertEquals("30", UserSession.getInstance().getTotalCoin());
        // The backend adds one to today's video count on each settle call, so one tap gives 1.
        assertEquals("1", UserSession.getInstance().getTodayVideoNum());
        // Settling broadcasts REWARD_SETTLED, and it must be the first broadcast recorded in this
        // test.
        assertEquals(AppEvent.REWARD_SETTLED, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals("skin", backend().lastParams.get("/api/video/settle").get("ad_type"));
        assertFalse("an empty video_id is left out", backend().lastParams.get("/api/video/settle").containsKey("video_id"));
    }

    @Test
    public void noTemplateOpensNothingAndTheDailyLimitToasts() throws Exception {
        MainActivity main = home();
        SkinTabFragment page = SkinPageTest.skinPage(main);
        JsonObject rewards = backend().data.getAsJsonObject("settle_rewards");
        // Without a skin entry, the backend still counts the video but sends no
        // settlement_template, so nothing should open.
        rewards.remove("skin");
        try {
            lockedRow(page).performClick();
            waitUntil(() -> "1".equals(UserSession.getInstance().getTodayVideoNum()));
            // Extra loops give a late start the chance to appear before the test asserts that none
            // happened.
            loop(3);
            assertNull(nextStarted(main));
        } finally {
            // Restored in finally because data is the backend's shared data, and later tests
            // expect the 30-coin reward.
            rewards.addProperty("skin", "30");
        }
        ResultCallback ignore = new ResultCallback() {
            public void onSuccess(Object obj) {
            }

            public void onFailure(int code, String msg) {
            }
        };
        // Settles calls 2 to 10 directly and waits for each count, so the day reaches the limit of
        // 10 that the skin page shows as 0/10.
        for (int i = 2; i <= 10; i++) {
            UserManager.getInstance().settleVideo(null, AppEvent.SETTLE_EVENT, ignore);
            String count = String.valueOf(i);
            waitUntil(() -> count.equals(UserSession.getInstance().getTodayVideoNum()));
        }
        lockedRow(page).performClick();
        // The eleventh settle is refused with code 1003, and the app shows the backend's message
        // as a toast.
        waitUntil(() -> "今日视频次数已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(main));
    }

    /** No reward placement, or one of a source the gate can't play: a toast, and nothing settles. */
    @Test
    public void gateFailsWithoutConfigOrWithUnknownSource() throws Exception {
        signIn();
        boolean[] passed = {true};
        // gdt is set as the reward source, which the gate cannot play, so the gate answers false
        // and toasts the unknown-source string.
        AdConfigStore.getInstance().getRewardVideoConfig().ad_source = "gdt";
        // The flag starts as true, so the assertion proves that the gate really called back with
        // false.
        ActionGate.getInstance().check(AppEvent.SETTLE_EVENT, AppEvent.SKIN_ACTION, result -> passed[0] = result);
        assertFalse(passed[0]);
        assertEquals(UserManager.getInstance().getStrings().getAd_unknown_source(), ShadowToast.getTextOfLatestToast());

        // With no reward video placement at all, a tap on a locked video row must toast the
        // missing-config string.
        AdConfigStore.getInstance().adCodeConfig.reward_video_ad = null;
        // Cleared so that the null check below proves this tap sent no settle request.
        backend().lastParams.clear();
        // A standalone row of type 2 with progress 0 of 3 is locked, so its click goes through the
        // gate.
        SkinRowTest.row(0, 1, SkinRowTest.skin("2", "0", "3", null)).findViewById(R.id.root).performClick();
        loop(3);
        assertEquals(UserManager.getInstance().getStrings().getAd_unknown_config(), ShadowToast.getTextOfLatestToast());
        assertNull(backend().lastParams.get("/api/video/settle"));
    }

    @Test
    public void previewSettlesAndTheSettlementScreenChains() throws Exception {
        MainActivity main = home();
        SkinTabFragment page = SkinPageTest.skinPage(main);
        // Preview settles with a 20-coin reward, as the gold extra shows.
        page.findView(R.id.bt_preview).performClick();
        Intent intent = waitForStart(main);
        assertEquals("20", intent.getStringExtra("gold"));

        // The same Intent builds the settlement screen, which must show the 20-coin title and one
        // ad view.
        SettleAccountsActivity settle = Robolectric.buildActivity(SettleAccountsActivity.class, intent).setup().get();
        loop(2);
        assertEquals("恭喜获得20金币", ((TextView) settle.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) settle.findViewById(R.id.ad_view)).getChildCount());
        settle.onBackPressed();
        assertFalse("Back is swallowed", settle.isFinishing());
        // Its button finishes the screen and starts the next settlement as a new task, now
        // carrying 40 coins.
        settle.findViewById(R.id.tv_btn).performClick();
        assertTrue(settle.isFinishing());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("40", next[0].getStringExtra("gold"));
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void previewSettledAfterTheHomeScreenIsGoneOpensNothing() throws Exception {
        ActivityController<MainActivity> home = homeController();
        SkinTabFragment page = SkinPageTest.skinPage(home.get());
        BackendServer backend = backend();
        // Removed so that the wait below sees only the request from this click.
        backend.lastParams.remove("/api/video/settle");
        // While the test holds the backend's lock, the settlement's answer waits until the screen is gone.
        synchronized (backend) {
            page.findView(R.id.bt_preview).performClick();
            // handle records the params before route takes the server's lock, so this wait ends
            // while the answer is still held back.
            waitUntil(() -> backend.lastParams.get("/api/video/settle") != null);
            // Home is destroyed inside the lock, so the settlement's answer can only arrive
            // afterward.
            home.pause().stop().destroy();
        }
        // The coins are still credited to the session even though home is gone.
        waitUntil(() -> "20".equals(UserSession.getInstance().getTotalCoin()));
        loop(3);
        // A destroyed home must not open the settlement screen.
        assertNull(nextStarted(home.get()));
    }

    @Test
    public void adRewardIsCreditedOnceAndUnknownTokensAreRefused() throws Exception {
        signIn();
        AtomicReference<Object> answer = new AtomicReference<>();
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(Object obj) {
                answer.set(obj);
            }

            public void onFailure(int code, String msg) {
                answer.set(code);
            }
        };
        // The first claim of order-1 with type 1 credits the coins, and the user sent back shows a
        // total of 100.
        UserManager.getInstance().reportAdReward("order-1", "1", AppEvent.AD_SOURCE_TT, callback);
        waitUntil(() -> answer.get() != null);
        assertEquals("100", ((UserInfo) answer.getAndSet(null)).getTotal_coin());
        // The user, type and ad code form one claimed key in the backend, so the repeat fails with
        // 1005.
        UserManager.getInstance().reportAdReward("order-1", "1", AppEvent.AD_SOURCE_TT, callback);
        waitUntil(() -> answer.get() != null);
        assertEquals(1005, answer.getAndSet(null));

        UserManager.getInstance().release();
        UserSession.getInstance().setToken("unknown");
        // A refresh with a token the backend does not know must fail with 1002.
        UserManager.getInstance().refreshUserInfo(callback);
        waitUntil(() -> answer.get() != null);
        assertEquals(1002, answer.get());
    }
}
