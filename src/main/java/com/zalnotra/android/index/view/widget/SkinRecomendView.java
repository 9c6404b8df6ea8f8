/*
 * Builds a vertical list of SkinView rows from skin data that a SkinPresenter loads. initView must
 * run first: it puts a loading view into the container and starts the load. The presenter then
 * answers through showSkins, onLoadFailed and onLoadFinished. The dataLoaded flag records that
 * either the rows or an empty state are on screen. The failure and finish callbacks return early
 * once it is set, so they never overwrite that result.
 */
package com.zalnotra.android.index.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.main.core.index.contract.SkinContract;
import app.main.core.index.presenter.SkinPresenter;
import app.util.StatusBarHelper;

import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.data.SkinTab;
import com.zalnotra.android.widget.LoadingView;
import com.sieve.afflict.bracelet.R;

import java.util.List;

public class SkinRecomendView extends LinearLayout implements SkinContract.RecommendView {
    public static final String TAG = "SkinRecomendView";
    public SkinPresenter presenter;
    public LoadingView loadingView;
    public boolean dataLoaded = false;

    public SkinRecomendView(Context context) {
        this(context, null);
    }

    public SkinRecomendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinRecomendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_skin_recommend, this);
    }

    /**
     * Each call clears the list, adds a 120dp loading view back and starts a fresh load with a new
     * presenter, whose outcome shows again.
     */
    public void initView() {
        // Resetting the flag lets callbacks from this new load update the loading view again.
        dataLoaded = false;
        LinearLayout recyclerView = findViewById(R.id.recycler_view);
        // Removes the rows or loading view left over from an earlier call.
        recyclerView.removeAllViews();
        loadingView = new LoadingView(recyclerView.getContext());
        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, StatusBarHelper.getInstance().dpToPx(120.0F));
        recyclerView.addView(loadingView, params);

        presenter = new SkinPresenter();
        presenter.attachView(this);
        presenter.loadSkins();
    }

    @Override
    public void showSkins(List<SkinInfo> data) {
        dataLoaded = true;
        // The loading view is detached first, and the item rows built below take its place in the
        // container.
        StatusBarHelper.getInstance().removeFromParent(loadingView);
        LinearLayout recyclerView = findViewById(R.id.recycler_view);
        recyclerView.removeAllViews();

        for(int i = 0; i < data.size(); i++) {
            SkinInfo item = data.get(i);
            SkinView itemView = new SkinView(recyclerView.getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Passing the index and the total lets each row hide its divider when it is the last
            // one.
            itemView.bindData(i, data.size(), item);
            recyclerView.addView(itemView, params);
        }

    }

    @Override
    public void showSkinTabs(List<SkinTab> data) {
    }

    @Override
    public void onLoadFailed(int errorCode, String msg) {
        if (dataLoaded) {
            return;
        }
        if (loadingView != null) {
            // Error code 2 is shown as an empty state and marked as loaded, so the onLoadFinished
            // call that follows leaves it in place. Any other code shows an error without setting
            // the flag.
            if (errorCode == 2) {
                dataLoaded = true;
                loadingView.showEmpty(msg);
            } else {
                loadingView.showError(msg);
            }
        }
    }

    @Override
    public void onLoadFinished() {
        if (dataLoaded) {
            return;
        }
        if (loadingView != null) {
            loadingView.finish();
        }
    }
}
