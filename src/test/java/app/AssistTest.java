/*
 * Drives the assist feature end to end. The home screen's third tab loads the grid, and a tap on
 * an item with an id opens the detail with that id. The detail's unlock reaches the backend and
 * shows either success or the refusal of an unknown id.
 */
package app;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.assist.view.activity.AssistDetailActivity;
import com.zalnotra.android.index.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.user.presenter.UserManager;
import lib.game.app.index.view.fragment.AssistTabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AssistTest extends AppTest {

    @Test
    public void assistGridOpensTheDetailOfItemsWithAnId() throws Exception {
        MainActivity main = home();
        // Page index 2 is the assist tab, and instantiateItem hands back the tab's fragment.
        main.viewPager.setCurrentItem(2, false);
        AssistTabFragment tab = (AssistTabFragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, 2);
        // Waits for all seven items of the test data before touching any children.
        waitUntil(() -> tab.headerView != null && tab.headerView.adapter.getData().size() == 7);
        // Two more steps let the RecyclerView lay out its children, so that getChildAt finds them.
        loop(2);
        RecyclerView grid = tab.headerView.findViewById(R.id.recycler_view);
        assertEquals(UserManager.getInstance().getStrings().getAssist_more(),
                ((TextView) tab.headerView.findViewById(R.id.tv_more)).getText().toString());

        // Child 1 carries the id "a2"; child 6 has no id and must start nothing.
        grid.getChildAt(1).performClick();
        Intent intent = nextStarted(main);
        assertEquals(AssistDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a2", intent.getStringExtra("id"));
        grid.getChildAt(6).performClick();
        assertNull("the item without an id opens nothing", nextStarted(main));
    }

    @Test
    public void unlockSucceedsAndAnUnknownIdIsRefused() throws Exception {
        signIn();
        AssistDetailActivity detail = Robolectric.buildActivity(AssistDetailActivity.class,
                new Intent().putExtra("id", "a2")).setup().get();
        TextView tips = detail.findViewById(R.id.tv_tips);
        assertEquals(UserManager.getInstance().getStrings().getDeblocking_tips(), tips.getText().toString());
        detail.findViewById(R.id.tv_btn).performClick();
        // Success can be seen only through the tips text turning to the success string.
        waitUntil(() -> UserManager.getInstance().getStrings().getAssist_deblocking_success().equals(tips.getText().toString()));
        assertEquals("a2", backend().lastParams.get("/api/assist/unlock").get("id"));

        AssistDetailActivity unknown = Robolectric.buildActivity(AssistDetailActivity.class,
                new Intent().putExtra("id", "zz")).setup().get();
        unknown.findViewById(R.id.tv_btn).performClick();
        // The refusal shows up as a toast of the backend's message, which comes from the failure
        // path of the unlock.
        waitUntil(() -> "该功能不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
