/*
 * A pager tab title for the indicator library's common navigator. The navigator calls onSelected
 * and onDeselected as the page changes, and the view swaps between the two stored colours and
 * toggles fake-bold paint. setNormalColor also applies its colour at once, so the title shows it
 * before any selection event.
 */
package app.client.core.index.skin.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A tab title in the normal colour, bold in the selected colour while its page is shown. */
public class SkinTabTitleView extends AppCompatTextView implements IPagerTitleView {

    public int normalColor, selectedColor;

    public SkinTabTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Side padding is 10 dp in pixels; at density 2.0 this is 20 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        getPaint().setFakeBoldText(true);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        getPaint().setFakeBoldText(false);
        invalidate();
    }
}
