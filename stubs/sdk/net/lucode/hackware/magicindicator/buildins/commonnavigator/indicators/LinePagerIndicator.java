// Small stand-in for the tab-strip library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws a filled rounded bar at this view's bottom edge, under the selected title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;
    private Integer[] colors;
    private View selectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onPageSelected(View titleView) {
        selectedTitle = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View title = selectedTitle;
        if (title == null || title.getWidth() == 0) {
            return; // not laid out yet; the navigator invalidates after layout
        }
        // MODE_WRAP_CONTENT takes the full title width here, unlike the library, which fits the
        // bar to the title's content.
        float width = mode == MODE_EXACTLY ? lineWidth : title.getWidth();
        float centre = title.getLeft() + title.getWidth() / 2f;
        float bottom = getHeight();
        rect.set(centre - width / 2f, bottom - lineHeight, centre + width / 2f, bottom);
        // Only the first colour is drawn, whereas the library blends between colours while pages
        // scroll.
        paint.setColor(colors != null && colors.length > 0 && colors[0] != null ? colors[0] : 0xFF000000);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
