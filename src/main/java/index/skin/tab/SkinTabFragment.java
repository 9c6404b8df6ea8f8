/*
 * Runs the main skin page: a coin balance and today's video count, a preview button that pays out
 * through a settlement call, and a tab strip over a ViewPager of SkinListFragment pages. For
 * pageType 0 the tabs are requested as soon as the presenter is attached; otherwise they are
 * requested on resume while no pages exist. When tabs arrive, setupTabs builds one list page per
 * tab, binds the MagicIndicator strip to the pager, and reloads a page that is reached by jumping
 * two or more tabs. Of the presenter's results, only tabs, loading and errors are handled here;
 * each child page loads its own skins.
 */
package index.skin.tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import lib.game.app.ad.manager.ActionGate;
import lib.game.app.ad.manager.ToastHelper;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnotra.android.index.data.Settlement;
import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.data.SkinTab;
import com.zalnotra.android.index.view.activity.SettleAccountsActivity;
import com.zalnotra.android.index.view.widget.SkinRecomendView;
import com.zalnotra.android.widget.LoadingView;
import com.sieve.afflict.bracelet.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.client.core.base.BaseMvpFragment;
import lib.game.app.constant.AppEvent;
import app.client.core.adapter.SkinTabPagerAdapter;
import app.client.core.index.contract.SkinContract;
import app.client.core.index.presenter.SkinPresenter;
import app.client.core.index.skin.widget.SkinTabTitleView;
import app.user.callback.ResultCallback;
import app.user.session.UserSession;
import app.user.presenter.UserManager;
import app.util.StatusBarHelper;

public class SkinTabFragment extends BaseMvpFragment<SkinPresenter> implements SkinContract.SkinView {
    public ViewPager viewPager;
    /**
     * Pages and titles share indexes, both filled in setupTabs; null until tabs first arrive.
     */
    public List<Fragment> fragments;
    public List<String> tabNames;
    /**
     * Index of the last selected page, used to measure how far a selection jumped.
     */
    public int currentPage;
    public LoadingView loadingView;
    public SkinRecomendView recommendView;
    /**
     * Read only in attachPresenter: 0 requests tabs right away, any other value waits for
     * onFragmentResume.
     */
    public int pageType = 0;
    public String sourceId = "1";

    public SkinTabFragment() {}

    public SkinTabFragment(int pageType, String sourceId){
        super();
        this.pageType = pageType;
        this.sourceId = sourceId;
        Bundle args = new Bundle();
        args.putInt("pageType", pageType);
        args.putString("sourceId", sourceId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android recreates a page through the empty constructor; its arguments bring its source back.
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
            sourceId = getArguments().getString("sourceId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin;
    }

    @Override
    public void attachPresenter() {
        showBalance();

        presenter = new SkinPresenter();
        presenter.attachView(this);

        if (pageType == 0) {
            presenter.loadTabs(sourceId);
        }
    }

    @Override
    public void initViews() {
        ((TextView)findView(R.id.tv_coin)).setText(UserManager.getInstance().getStrings().getSkin_coin());
        TextView tips = (TextView) findView(R.id.tv_skin_desc);
        String tipsText = UserManager.getInstance().getAppConfig().getRecommend_tips();
        // isEmpty covers both null and "", so the built-in tip is used when the config has none.
        tips.setText(TextUtils.isEmpty(tipsText)? UserManager.getInstance().getStrings().getSkin_tips() : tipsText);
        CollapsingToolbarLayout collapsingToolbarLayout=((CollapsingToolbarLayout)findView(R.id.collapse_toolbar));
        // The collapsed toolbar keeps at least the status bar's height.
        collapsingToolbarLayout.setMinimumHeight(StatusBarHelper.getInstance().getStatusBarHeight(getContext()));

        loadingView = (LoadingView) findView(R.id.lo_view);
        loadingView.setRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry sends a new tab request only if none is running.
                if(presenter != null && !presenter.isLoading()){
                    presenter.loadTabs(sourceId);
                }
            }
        });

        findView(R.id.bt_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionGate.getInstance().check(AppEvent.PAGE_PREVIEW, AppEvent.ACTION_PREVIEW, new ActionGate.GateCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // A refused gate stops here, before the waiting dialog opens.
                        if(!result){
                            return;
                        }


                        showWaiting("请稍等...");
                        // The dialog is closed first in both callbacks, so it never stays up after
                        // a reply.
                        UserManager.getInstance().settleVideo(null, AppEvent.PAGE_PREVIEW, new ResultCallback() {
                            @Override
                            public void onSuccess(Object content) {
                                hideWaiting();
                                // A result that is not a Settlement, or has no template, only
                                // closes the dialog. Nothing else is shown, nor once the page is gone.
                                if (getContext() == null) return;
                                if(content != null && content instanceof Settlement){
                                    Settlement settlement  =(Settlement)content;
                                    if(settlement.getSettlement_template()!=null){
                                        Intent intent =new Intent(getContext(), SettleAccountsActivity.class);
                                        // The template's reward is passed to the result screen as
                                        // the "gold" extra.
                                        intent.putExtra("gold", settlement.getSettlement_template().getReward_coin());
                                        // NEW_TASK lets the activity start from the context this
                                        // fragment returns.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int status, String msg) {
                                hideWaiting();
                                // No toast once the page has been detached.
                                if (getContext() == null) return;
                                ToastHelper.getInstance().showToast(getContext(), msg);

                            }
                        });

                    }
                });
            }
        });
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if(presenter != null && !presenter.isLoading()){
            // Tabs are requested again whenever no pages exist yet, for example after an error or
            // an empty tab list.
            if(fragments == null || fragments.size() == 0){
                presenter.loadTabs(sourceId);
            }
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Null until showTabs has looked up the recommendation view.
        if(recommendView != null) recommendView.initView();
        showBalance();
    }

    private void showBalance(){
        ((TextView)(findView(R.id.tv_gold))).setText(UserSession.getInstance().getTotalCoin());
        ((TextView)(findView(R.id.tv_assets))).setText(String.format(UserManager.getInstance().getStrings().getSkin_today(),
                UserSession.getInstance().getTodayVideoNum(),  UserManager.getInstance().getAppConfig().getDaily_video_limit()));
    }

    @Override
    public void showError(int errorCode, String msg) {
        if (loadingView != null) {
            // showTabs hides this view with GONE, so it must be made visible again before it can
            // show anything.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showError(msg);
        }
    }

    @Override
    public void showSkins(List<SkinInfo> skinInfos) {

    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    @Override
    public void showTabs(List<SkinTab> skinTabs) {
        if (loadingView != null) {
            loadingView.hideLoading();
            loadingView.setVisibility(View.GONE);
        }

        recommendView = (SkinRecomendView) findView(R.id.skin_rec);
        recommendView.initView();

        setupTabs(skinTabs);
    }

    private void setupTabs(List<SkinTab> skinTabs) {
        // A null or empty list builds nothing, so fragments stays null and the next resume asks
        // for tabs again.
        if(skinTabs != null && skinTabs.size() > 0){
            MagicIndicator mtTabs = (MagicIndicator) findView(R.id.tab);
            viewPager = (ViewPager) findView(R.id.view_pager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reload the list when jumping two or more tabs away
                    if(Math.abs(position - currentPage) >= 2){
                        refreshFragmentAt(position, false);
                    }
                    // Updated after the comparison, so the jump is measured from the previous
                    // page.
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabNames = new ArrayList<>();
            fragments = new ArrayList<>();
            for (int i=0; i<skinTabs.size(); i++){
                SkinTab tab = skinTabs.get(i);
                tabNames.add(tab.getName());
                // The sourceId becomes the child's skin type; index i makes only the first page
                // load at once.
                fragments.add(new SkinListFragment(i, sourceId, tab.getId()));
            }

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setScrollPivotX(0.65f);

            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // No titles means no tabs until the lists exist.
                    return tabNames == null ? 0 : tabNames.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the fixed 14 dp line under each title, not a line as wide
                    // as the text.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                    indicator.setLineHeight(UIUtil.dip2px(context, 6));
                    indicator.setLineWidth(UIUtil.dip2px(context, 14));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#4988FD"));

                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SkinTabTitleView titleView = new SkinTabTitleView(context);
                    titleView.setNormalColor(Color.parseColor("#333333"));
                    titleView.setSelectedColor(Color.parseColor("#4988FD"));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, StatusBarHelper.getInstance().dpToPx(16));

                    // The title index matches the pager page index, since both lists were filled
                    // in the same loop.
                    titleView.setText(tabNames.get(index));

                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Selecting the page this way also runs onPageSelected, so the jump
                            // reload applies to clicks too.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

            });

            mtTabs.setNavigator(commonNavigator);

            // The child fragment manager makes the list pages belong to this fragment.
            SkinTabPagerAdapter adapter = new SkinTabPagerAdapter(getChildFragmentManager(), fragments, tabNames);
            viewPager.setAdapter(adapter);

            // Binding moves the indicator as the pager scrolls and settles.
            ViewPagerHelper.bind(mtTabs, viewPager);
        }
    }

    private void refreshFragmentAt(int position, boolean delay){
        // A position outside the built pages is ignored.
        if(fragments != null && fragments.size() > position){
            Fragment fragment = fragments.get(position);

            // Only list pages are reloaded; their own busy guard still applies.
            if(fragment != null && fragment instanceof SkinListFragment){
                ((SkinListFragment)fragment).reloadSkins();
            }
        }
    }
}
