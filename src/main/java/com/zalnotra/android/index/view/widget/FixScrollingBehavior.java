/*
 * Positions a scrolling child under an AppBarLayout as the base behavior does. It also sets the
 * child's bottom padding to the distance the app bar can still scroll up, and updates that padding
 * whenever the bar moves.
 */
package com.zalnotra.android.index.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    public AppBarLayout appBarLayout;

    public FixScrollingBehavior() {

    }

    private int getHeaderOffset(AppBarLayout blurredHeaderView) {
        // The top becomes negative as the bar collapses. A range of 300 with a top of -100 gives
        // 200, and a fully collapsed bar (top -300) gives 0.
        return blurredHeaderView.getTotalScrollRange() + blurredHeaderView.getTop();
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null){
            // The first dependency is cast to AppBarLayout and cached, and later calls keep
            // measuring that same bar.
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean needUpdate = super.onDependentViewChanged(parent, child, dependency);
        int headerPadding = getHeaderOffset(appBarLayout);
        // Keep the child's bottom padding equal to the app bar's remaining offset
        boolean update = headerPadding != child.getPaddingBottom();
        if (update) {
            child.setPadding(child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    headerPadding);
            child.requestLayout();
        }

        // Reports a change if either the base positioning or the padding changed, so
        // CoordinatorLayout treats the child as updated in both cases.
        return update || needUpdate;
    }
}
