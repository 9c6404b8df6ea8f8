/*
 * Shows one tab's list of skins, fetched through a SkinPresenter with the skin type and tab id
 * this page was built with. The page at position 0 starts loading as soon as its presenter is
 * attached; other pages load when resumed with no rows, or when the parent calls reloadSkins. The
 * presenter's showLoading, showSkins and showError callbacks switch between two indicators: the
 * LoadingView, which is the adapter's empty view while there are no rows, and the
 * SwipeRefreshLayout spinner once rows exist. Every request goes through loadSkins, which drops it
 * while the presenter is already loading.
 */
package index.skin.tab;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnotra.android.index.adapter.SkinsAdapter;
import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.data.SkinTab;
import com.zalnotra.android.widget.LoadingView;
import com.sieve.afflict.bracelet.R;

import java.util.List;

import app.client.core.base.BaseMvpFragment;
import app.client.core.index.contract.SkinContract;
import app.client.core.index.presenter.SkinPresenter;

public class SkinListFragment extends BaseMvpFragment<SkinPresenter> implements SkinContract.SkinView {
    public SwipeRefreshLayout refreshLayout;
    public SkinsAdapter adapter;
    /**
     * Both ids default to "1", which stays in use only when the page is built with the empty
     * constructor and has no arguments.
     */
    public String skinType = "1";
    public String tabId = "1";
    /**
     * Index of this page among its parent's tabs; only index 0 loads in attachPresenter.
     */
    public int position = 0;
    public LoadingView loadingView;

    public SkinListFragment() {}

    /**
     * Values go into the fields for immediate use and into the Bundle so onCreate can restore
     * them.
     */
    public SkinListFragment(int position, String skinType, String tabId) {
        super();
        this.position = position;
        this.skinType = skinType;
        this.tabId = tabId;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("skinType", skinType);
        args.putString("tabId", tabId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android recreates a page through the empty constructor; its arguments bring its tab back.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            skinType = getArguments().getString("skinType");
            tabId = getArguments().getString("tabId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skins;
    }

    @Override
    public void attachPresenter() {
        presenter = new SkinPresenter();
        presenter.attachView(this);

        // Pages after the first wait, so building all tabs does not fire one request per tab at
        // once.
        if(position == 0) {
            loadSkins();
        }
    }

    @Override
    public void initViews() {
        // The spinner shows a reload of a list that has rows; there is no pull to refresh.
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        RecyclerView recyclerView = (RecyclerView)findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Starts with no rows; showSkins fills it through setNewData.
        adapter = new SkinsAdapter(null);
        loadingView = new LoadingView(getContext());
        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSkins();
            }
        });
        // While the list is empty this view fills the list area, so its progress, errors and retry
        // (which calls loadSkins) show there.
        adapter.setEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // A page that already has rows is not fetched again on resume, and no request is added
        // while one is running.
        if(presenter != null && !presenter.isLoading()){
            if(adapter != null && adapter.getData().size() == 0){
                loadSkins();
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    private void loadSkins(){
        // A call made while a load is running is dropped, not queued.
        if(presenter != null && !presenter.isLoading()){
            presenter.loadSkins(skinType, tabId);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // The spinner is stopped on error too, or it would keep turning over the old rows.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Code 2 gets the network variant of the message; any other code gets the plain error.
        if(errorCode == 2){
            if (loadingView != null) {
                loadingView.showNetworkError(msg);
            }
        }else{
            if (loadingView != null) {
                loadingView.showError(msg);
            }
        }
    }

    @Override
    public void showSkins(List<SkinInfo> skinInfos) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        if (adapter != null) {
            adapter.setNewData(skinInfos);
        }
    }

    @Override
    public void showLoading() {
        if (adapter != null) {
            // Example: a first load with 0 rows shows the full LoadingView; a reload with 12 rows
            // keeps them on screen and only turns the top spinner.
            if(adapter.getData().size() == 0) {
                if (loadingView != null) {
                    loadingView.showLoading();
                }
            }else{
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void showTabs(List<SkinTab> skinTabs) {

    }

    /**
     * Entry point for the parent page; it keeps the same busy guard as every other load.
     */
    public void reloadSkins(){
        loadSkins();
    }
}
