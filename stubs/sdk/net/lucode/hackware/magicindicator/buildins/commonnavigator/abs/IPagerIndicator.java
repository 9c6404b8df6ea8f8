// Small stand-in for the tab-strip library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** Called with the selected title view (a child of the same title row); null when none. */
    void onPageSelected(View titleView);
}
