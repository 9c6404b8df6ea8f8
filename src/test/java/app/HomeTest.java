/*
 * Robolectric checks of the home screen. After sign-in and setup, MainActivity's ViewPager should
 * carry three tabs whose custom views show the expected titles, and selecting a tab should move
 * the pager and log a click under the Stats tag. The permission request should go out on the first
 * launch and not on a second one. The second test counts MobCrash actions over repeated pause and
 * resume cycles of one activity.
 */
package app;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.tabs.TabLayout;
import com.sieve.afflict.bracelet.R;
import com.unmeng.crash.MobCrash;
import com.zalnotra.android.GameApplication;
import com.zalnotra.android.index.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.client.core.adapter.SkinTabPagerAdapter;
import app.user.session.UserSession;
import index.skin.tab.SkinTabFragment;
import lib.game.app.constant.AppEvent;
import lib.game.app.index.view.fragment.AssistTabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsThreeTabsFollowsClicksAsksPermissionOnceAndRefreshesUser() throws Exception {
        // Reset so the final assertion counts only the requests made in this test.
        TTAdSdk.getAdManager().permissionRequests = 0;
        signIn();
        // A nonzero balance is set before launch, so the wait below passes only once home has
        // refreshed the user and replaced it with the backend's 0 for a new user.
        UserSession.getInstance().setTotalCoin("999");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "0".equals(UserSession.getInstance().getTotalCoin()));

        // The TabLayout is taken as the second child of the pager's parent, so this lookup breaks
        // if the home layout reorders those views.
        TabLayout tabs = (TabLayout) ((ViewGroup) main.viewPager.getParent()).getChildAt(1);
        String[] texts = {"皮肤", "道具", "助手"};
        for (int i = 0; i < 3; i++) {
            assertEquals(texts[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText().toString());
        }
        SkinTabPagerAdapter pages = (SkinTabPagerAdapter) main.viewPager.getAdapter();
        assertEquals(3, pages.getCount());
        // The middle page is a second skin page, bound to source "2" and page type 1.
        assertEquals("2", ((SkinTabFragment) pages.getItem(1)).sourceId);
        assertEquals(1, ((SkinTabFragment) pages.getItem(1)).pageType);
        assertTrue(pages.getItem(2) instanceof AssistTabFragment);

        tabs.getTabAt(2).select();
        assertEquals(2, main.viewPager.getCurrentItem());
        // Tab index 2 is reported as 3.0, the index plus one; get(0) expects this to be the first
        // Stats log of the test.
        assertEquals("tab_click 3.0", ShadowLog.getLogsForTag("Stats").get(0).msg);

        // The first launch leaves 10 under PERMISSION_REQUEST_KEY; the second launch below must
        // then not request again.
        assertEquals(10, GameApplication.getInstance().getInt(AppEvent.PERMISSION_REQUEST_KEY, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("asked on the first launch only", 1, TTAdSdk.getAdManager().permissionRequests);
    }

    @Test
    public void seventhResumeAsksMobCrash() throws Exception {
        signIn();
        MobCrash.getInstance().enabled = true;
        MobCrash.getInstance().actions = 0;
        // setup() already counts as the first resume, so the loop brings the total to six.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int resume = 2; resume <= 6; resume++) {
            main.pause().resume();
        }
        assertEquals(0, MobCrash.getInstance().actions);
        // The seventh resume triggers exactly one action, and the eighth adds none.
        main.pause().resume();
        assertEquals(1, MobCrash.getInstance().actions);
        main.pause().resume();
        assertEquals(1, MobCrash.getInstance().actions);
        // Turned off again because MobCrash.getInstance() is shared with the other tests.
        MobCrash.getInstance().enabled = false;
    }
}
