/*
 * Shows a three-column grid of assist entries under a spacer the height of the status bar, and
 * opens a detail screen for the tapped entry. The constructor inflates the layout, attaches a new
 * AssistPresenter to this view and wires the grid adapter. The presenter later delivers results
 * through showAssists, which hands the list to the adapter. Callers should call releasePresenter
 * when the view is no longer used, so that the presenter is detached from it.
 */
package com.zalnotra.android.index.view.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.index.contract.AssistContract;
import app.main.core.index.presenter.AssistPresenter;
import app.util.StatusBarHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnotra.android.assist.view.activity.AssistDetailActivity;
import com.zalnotra.android.index.adapter.AssistRecAdapter;
import com.zalnotra.android.index.data.AssistInfo;
import com.sieve.afflict.bracelet.R;

import java.util.List;

import app.user.presenter.UserManager;

public class AssistHeaderView extends LinearLayout implements AssistContract.AssistView {

    public final AssistPresenter presenter;
    public AssistRecAdapter adapter;

    public AssistHeaderView(Context context) {
        this(context, null);
    }

    public AssistHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssistHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_assist_header_layout, this);
        // Sizes the spacer to the status bar height, so the grid and header text start below the
        // system bar.
        findViewById(R.id.vw_status).getLayoutParams().height = StatusBarHelper.getInstance().getStatusBarHeight(getContext());

        presenter = new AssistPresenter();
        presenter.attachView(this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        // The adapter starts with no data, so the grid stays empty until showAssists supplies a
        // list.
        adapter = new AssistRecAdapter(null);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry comes from the clicked view's tag, not from the position. A tap on a
                // view without an AssistInfo tag does nothing, and so does a tap on an entry whose
                // id is empty.
                if (view.getTag() != null && view.getTag() instanceof AssistInfo) {
                    AssistInfo item = (AssistInfo)view.getTag();

                    if (!TextUtils.isEmpty(item.getId())) {
                        Intent intent = new Intent(getContext(), AssistDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        // NEW_TASK lets the start succeed when this view's context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        TextView tv_more = findViewById(R.id.tv_more);
        tv_more.setText(UserManager.getInstance().getStrings().getAssist_more());
        tv_more.getPaint().setFakeBoldText(true);
    }

    public void releasePresenter() {
        // Skips detaching when the presenter reports itself destroyed, so a second call does not
        // detach again.
        if (presenter != null && !presenter.isDestroyed()) {
            presenter.detachView();
        }
    }

    @Override
    public void showAssists(List<AssistInfo> data) {
        if (adapter != null) {
            // Replaces the grid's whole contents with the new list rather than appending to it.
            adapter.setNewData(data);
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String msg) {

    }

    @Override
    public void onLoadFinished() {

    }


}
