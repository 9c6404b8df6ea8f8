/*
 * Robolectric checks of the skin page, the first page of home. skinPage reaches it through the
 * pager adapter and waits until its child list fragments exist, the first list has data, and the
 * recommend view has loaded; list picks one of those fragments by index. The tests cover the
 * balance and tab texts, which pager moves trigger a reload of /api/skin/list, the error and empty
 * states chosen by failure code in the list and in the recommend view, and whether recreated pages
 * keep their source and tab.
 */
package app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.index.view.activity.MainActivity;
import com.zalnotra.android.index.view.widget.SkinRecomendView;
import com.zalnotra.android.index.view.widget.SkinView;
import com.zalnotra.android.widget.LoadingView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;
import index.skin.tab.SkinListFragment;
import index.skin.tab.SkinTabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SkinPageTest extends AppTest {

    static SkinTabFragment skinPage(MainActivity main) throws Exception {
        // For a fragment pager adapter this returns the fragment already added at position 0, or
        // adds it.
        SkinTabFragment page = (SkinTabFragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, 0);
        // fragments is checked for null first because list() reads from it.
        waitUntil(() -> page.fragments != null && list(page, 0).adapter.getData().size() > 0
                && page.recommendView.dataLoaded);
        return page;
    }

    static SkinListFragment list(SkinTabFragment page, int i) {
        return (SkinListFragment) page.fragments.get(i);
    }

    @Test
    public void skinPageShowsBalanceTabsRecommendAndFirstList() throws Exception {
        SkinTabFragment page = skinPage(home());
        assertEquals(Arrays.asList("热门", "战士", "法师", "射手"), page.tabNames);
        assertEquals("0", ((TextView) page.findView(R.id.tv_gold)).getText().toString());
        // 0/10 pairs a new user's video count with the daily limit.
        assertEquals("今日视频 0/10", ((TextView) page.findView(R.id.tv_assets)).getText().toString());
        assertEquals("看视频领金币，免费解锁皮肤", ((TextView) page.findView(R.id.tv_skin_desc)).getText().toString());
        assertEquals(View.GONE, page.loadingView.getVisibility());
        LinearLayout rows = page.recommendView.findViewById(R.id.recycler_view);
        // The recommend list holds three rows here, each one a SkinView.
        assertEquals(3, rows.getChildCount());
        assertTrue(rows.getChildAt(0) instanceof SkinView);
        assertEquals(4, list(page, 0).adapter.getData().size());
    }

    @Test
    public void aJumpOfTwoPagesReloadsThatPageAndOneStepDoesNot() throws Exception {
        SkinTabFragment page = skinPage(home());
        // A limit of 4 keeps all tabs alive, so every list has loaded before the jumps are
        // measured.
        page.viewPager.setOffscreenPageLimit(4);
        waitUntil(() -> list(page, 3).adapter != null && list(page, 3).adapter.getData().size() > 0);
        // Cleared so that each lookup below shows only requests caused by the page changes.
        backend().lastParams.clear();
        page.viewPager.setCurrentItem(1, false);
        // A move of one page must send no list request during these loops.
        loop(5);
        assertNull(backend().lastParams.get("/api/skin/list"));
        page.viewPager.setCurrentItem(3, false);
        // A jump from position 1 to 3 must make the list at position 3 reload.
        waitUntil(() -> backend().lastParams.get("/api/skin/list") != null);
        // 14 is the tab id of the fourth tab in the backend data.
        assertEquals("14", backend().lastParams.get("/api/skin/list").get("tab_id"));
    }

    /** Code 2 (backend out of reach) is the network error in a list; a tap retries. */
    @Test
    public void listErrorsByCodeAndRetry() throws Exception {
        SkinListFragment list = list(skinPage(home()), 0);
        // Emptied first, so the later wait for four rows proves that the retry loaded them again.
        list.adapter.setNewData(new ArrayList<>());
        BackendServer.stop();
        try {
            list.reloadSkins();
            // STATE_NETWORK_ERROR is the state that code gives in a list.
            waitUntil(() -> list.loadingView.state == LoadingView.STATE_NETWORK_ERROR);
        } finally {
            BackendServer.start();
        }
        // A click on the loading view retries, now with the backend running.
        list.loadingView.performClick();
        waitUntil(() -> list.adapter.getData().size() == 4);
        // Any other code shows STATE_ERROR with the given message.
        list.showError(3, "failed");
        assertEquals(LoadingView.STATE_ERROR, list.loadingView.state);
        assertEquals("failed", list.loadingView.messageView.getText().toString());
    }

    /** In the recommend list code 2 is the empty state and final; another code is an error. */
    @Test
    public void recommendEmptyIsFinalAndOtherErrorsAreNot() throws Exception {
        MainActivity main = home();
        SkinRecomendView view = new SkinRecomendView(main);
        view.initView();
        // Detached so that only the callbacks called below drive the view.
        view.presenter.detachView();
        view.onLoadFailed(3, "failed");
        // onLoadFinished after a failure hides the progress bar but keeps the error and leaves
        // dataLoaded false.
        view.onLoadFinished();
        assertEquals(LoadingView.STATE_ERROR, view.loadingView.state);
        assertEquals(View.GONE, view.loadingView.progressBar.getVisibility());
        assertFalse(view.dataLoaded);
        // Code 2 with a null message still shows the empty state's own text.
        view.onLoadFailed(2, null);
        assertEquals(LoadingView.STATE_EMPTY, view.loadingView.state);
        assertEquals("暂无数据", view.loadingView.messageView.getText().toString());
        // Once the view is empty, a later failure does not replace that state.
        view.onLoadFailed(3, "later");
        assertEquals(LoadingView.STATE_EMPTY, view.loadingView.state);
        // A new load starts over: its failure shows.
        view.initView();
        view.presenter.detachView();
        view.onLoadFailed(3, "again");
        assertEquals(LoadingView.STATE_ERROR, view.loadingView.state);
    }

    /** Pages that Android recreates keep their source and tab. */
    @Test
    public void recreatedPagesKeepTheirSourceAndTab() throws Exception {
        ActivityController<MainActivity> home = homeController();
        skinPage(home.get());
        home.recreate();
        MainActivity main = home.get();
        // After recreate, position 1 again gets source "2" from the restored page.
        SkinTabFragment second = (SkinTabFragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, 1);
        assertEquals("2", second.sourceId);
        SkinTabFragment first = (SkinTabFragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, 0);
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the restored list at position 1.
        SkinListFragment restored = (SkinListFragment) first.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        // The restored list keeps tab id 12 and skin type 1.
        assertEquals("12", restored.tabId);
        assertEquals("1", restored.skinType);
    }
}
