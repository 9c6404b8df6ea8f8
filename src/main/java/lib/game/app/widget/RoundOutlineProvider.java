/*
 * Clips the view to a rounded rectangle of its current size.
 */
package lib.game.app.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounds a view's corners by the given radius in pixels. */
public class RoundOutlineProvider extends ViewOutlineProvider {

    public final int radius;

    public RoundOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        // Turning clipping on here means that setting this provider is enough; without it, the
        // outline would only shape the shadow.
        view.setClipToOutline(true);
    }
}
