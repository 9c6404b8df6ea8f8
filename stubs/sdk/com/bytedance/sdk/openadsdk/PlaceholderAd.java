// Stand-in for the TT ad SDK (not served by any registry): serves a placeholder ad, written for this app.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The placeholder that every ad stand-in shows: a labelled block that reports its show once it is
 * on screen and, for a splash, its end three seconds later.
 */
public final class PlaceholderAd {

    public static final long SPLASH_MILLIS = 3000;

    public static TextView view(Context context, String label, final Runnable onShow, final Runnable onEnd) {
        final TextView view = new TextView(context);
        view.setText(label);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#5C6BC0"));
        view.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                if (onShow != null) view.post(onShow);
                if (onEnd != null) view.postDelayed(onEnd, SPLASH_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
