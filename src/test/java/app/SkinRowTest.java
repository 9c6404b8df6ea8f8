/*
 * Robolectric checks of SkinView, the row that shows one skin's unlock progress. skin builds a
 * SkinInfo from a type, a progress, a need and a jump url; row binds it at a position within a
 * count; and text reads one of the row's TextViews. The tests check the percent, labels, lock tags
 * and dividers of coin, video and plain rows, and where a click on an unlocked row leads.
 */
package app;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.h5.WebViewActivity;
import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.view.widget.SkinView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.user.presenter.UserManager;
import app.user.session.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SkinRowTest extends AppTest {

    static SkinInfo skin(String type, String progress, String need, String jumpUrl) {
        SkinInfo skin = new SkinInfo();
        skin.type = type;
        skin.progress = progress;
        skin.need = need;
        skin.jump_url = jumpUrl;
        skin.title = "皮肤";
        return skin;
    }

    static SkinView row(int pos, int count, SkinInfo skin) {
        SkinView row = new SkinView(RuntimeEnvironment.getApplication());
        // pos and count decide the divider: the row at count - 1 hides it.
        row.bindData(pos, count, skin);
        return row;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Coin rows compare coins with the need, video rows their progress; percents truncate. */
    @Test
    public void unlockThresholdsAndTruncatedPercent() throws Exception {
        signIn();
        // The balance of 30 is what coin rows are measured against.
        UserSession.getInstance().setTotalCoin("30");
        String get = UserManager.getInstance().getStrings().getSkin_get();

        // Coin row: 30 of 120 is 25%, so the row is locked with tag "0".
        SkinView coin = row(0, 3, skin("1", null, "120", null));
        assertEquals("25%", text(coin, R.id.tv_progress));
        assertEquals(25, ((ProgressBar) coin.findViewById(R.id.pb_progress)).getProgress());
        assertEquals(get, text(coin, R.id.tv_receive));
        assertEquals("0", coin.findViewById(R.id.root).getTag());
        assertEquals(View.VISIBLE, coin.findViewById(R.id.line).getVisibility());

        // A balance equal to the need gives 100% and tag "1"; position 2 of 3 is the last row.
        SkinView coinReached = row(2, 3, skin("1", null, "30", null));
        assertEquals("100%", text(coinReached, R.id.tv_progress));
        assertEquals(UserManager.getInstance().getStrings().getSkin_revice(), text(coinReached, R.id.tv_receive));
        assertEquals("1", coinReached.findViewById(R.id.root).getTag());
        assertEquals("the last row has no divider", View.GONE, coinReached.findViewById(R.id.line).getVisibility());

        // Video row: progress 2 of 3 is 66.67%, cut down to 66, and the row shows the three-video
        // tip and the tag icon.
        SkinView video = row(0, 1, skin("2", "2", "3", null));
        assertEquals("66%", text(video, R.id.tv_progress));
        assertEquals("观看3个视频即可解锁", text(video, R.id.tv_tips));
        assertEquals(View.VISIBLE, video.findViewById(R.id.ic_tag).getVisibility());
        assertEquals("0", video.findViewById(R.id.root).getTag());

        // Progress equal to the need switches the label and hides the tip.
        SkinView videoReached = row(0, 1, skin("2", "3", "3", null));
        assertEquals(UserManager.getInstance().getStrings().getSkin_exchange(), text(videoReached, R.id.tv_receive));
        assertEquals(View.GONE, videoReached.findViewById(R.id.tv_tips).getVisibility());

        // Type 0 is measured by coins like type 1: 30 of 119 is 25.2%, truncated to 25.
        SkinView plain = row(0, 1, skin("0", null, "119", null));
        assertEquals("25%", text(plain, R.id.tv_progress));
        assertEquals(get, text(plain, R.id.tv_receive));
    }

    /** An unlocked row opens its page, else the config's, else nothing; the page loads its url. */
    @Test
    public void unlockedRowOpensWebPage() throws Exception {
        signIn();
        // A need of 0 is reached at any balance, so a tap opens the row's own url in
        // WebViewActivity.
        row(0, 1, skin("1", null, "0", "http://127.0.0.1:18765/page/skin/1")).findViewById(R.id.root).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/page/skin/1", intent.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web screen loads the url it got in the extra.
        assertEquals("http://127.0.0.1:18765/page/skin/1", shadowOf(web.webView).getLastLoadedUrl());

        // An empty jump url falls back to the app config's complete_jump_url.
        row(0, 1, skin("1", null, "0", "")).findViewById(R.id.root).performClick();
        assertEquals(UserManager.getInstance().getAppConfig().getComplete_jump_url(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));

        // With neither url set, the tap starts nothing.
        UserManager.getInstance().getAppConfig().complete_jump_url = null;
        row(0, 1, skin("1", null, "0", "")).findViewById(R.id.root).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
