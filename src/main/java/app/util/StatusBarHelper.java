/*
 * Screen helpers that convert dp to pixels, read the screen width in dp and the status bar height,
 * and detach a view from its parent.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalnotra.android.GameApplication;

public class StatusBarHelper {

    public static volatile StatusBarHelper instance;

    public static StatusBarHelper getInstance() {
        if (instance == null) {
            synchronized (StatusBarHelper.class) {
                if (instance == null) {
                    instance = new StatusBarHelper();
                }
            }
        }
        return instance;
    }

    public int dpToPx(float dp) {
        // The result is rounded to the nearest pixel: 1.5 dp at density 3.0 is 4.5, which rounds
        // to 5.
        return Math.round(dp * GameApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    public float getScreenWidthDp() {
        return GameApplication.getInstance().getResources().getConfiguration().screenWidthDp;
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The lookup gives 0 when the platform has no such dimen, and the height then falls back
        // to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
