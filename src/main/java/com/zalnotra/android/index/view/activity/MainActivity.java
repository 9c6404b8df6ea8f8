/*
 * Hosts the main screen: a TabLayout with three custom tabs over a ViewPager holding two
 * SkinTabFragment pages and one AssistTabFragment. onCreate refreshes user info, then initContent
 * builds tabs and pages in the same position order so tab i maps to page i. It wires the two
 * widgets to follow each other and triggers a permission request only while the stored request
 * count is 0 or less. onResume counts resumes and calls MobCrash at one fixed count.
 */
package com.zalnotra.android.index.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import lib.game.app.ad.manager.AdSdkManager;
import lib.game.app.ad.manager.StatsReporter;
import app.client.core.adapter.SkinTabPagerAdapter;
import lib.game.app.constant.AppEvent;
import lib.game.app.index.view.fragment.AssistTabFragment;
import index.skin.tab.SkinTabFragment;
import app.user.presenter.UserManager;

import com.google.android.material.tabs.TabLayout;
import com.zalnotra.android.GameApplication;
import com.sieve.afflict.bracelet.R;
import com.unmeng.crash.MobCrash;

import java.util.ArrayList;
import java.util.List;

public final class MainActivity extends AppCompatActivity {

    public ViewPager viewPager;
    /**
     * Starts at 1 and onResume adds one each time, so the first resume makes it 2 and the seventh
     * makes it 8.
     */
    public int resumeCount = 1;

    private void initContent() {

        TabLayout tablayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.view_pager);

        // Labels come from UserManager's strings; their order must match the icon array below and
        // the fragment list, since all three are matched by position.
        String[] tab_texts = new String[]{
                UserManager.getInstance().getStrings().getTab_skin(),
                UserManager.getInstance().getStrings().getTab_property(),
                UserManager.getInstance().getStrings().getTab_assist()
        };
        setupTabs(tablayout, getLayoutInflater(), tab_texts,
                new int[]{R.drawable.tab_skin_selector, R.drawable.tab_property_selector, R.drawable.tab_assist_selector});

        List<Fragment> fragments = new ArrayList<>();
        // The two skin pages differ only in the arguments passed; their position in this list
        // decides which tab selects them.
        fragments.add(new SkinTabFragment(0, "1"));
        fragments.add(new SkinTabFragment(1, "2"));
        fragments.add(new AssistTabFragment());
        SkinTabPagerAdapter pagerAdapter = new SkinTabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        // A limit equal to the page count (3) keeps every page's fragment alive, so swiping does
        // not destroy and rebuild the other tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Selecting a tab moves the pager and reports a tab click; the page listener above updates
        // the tab on a swipe, so both directions stay in sync.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
                StatsReporter.getInstance().reportTabClick(3.0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


        // A stored count of 0 or less means no request yet; writing 10 before the request keeps
        // this branch from running again, even when the request is skipped because PERMISSION_TEXT
        // is empty.
        int count = GameApplication.getInstance().getInt(AppEvent.PERMISSION_REQUEST_KEY, 0);
        if (count <= 0) {
            GameApplication.getInstance().putInt(AppEvent.PERMISSION_REQUEST_KEY, 10);
            if (!TextUtils.isEmpty(AppEvent.PERMISSION_TEXT)) {
                AdSdkManager.getInstance().getPermissionHelper().requestPermissionIfNecessary(getApplicationContext());
            }
        }

    }

    private void setupTabs(TabLayout tablayout, LayoutInflater inflater, String[] tab_texts, int[] tab_images) {
        if (tab_images == null || tab_texts == null) {
            return;
        }
        // The loop runs over tab_texts.length, so tab_images needs at least as many entries or the
        // loop throws ArrayIndexOutOfBoundsException.
        if (tab_texts.length <= 0 || tab_texts == null) {
            return;
        }

        if (tab_images.length <= 0 || tab_images == null) {
            return;
        }

        TabLayout.Tab tab;
        View tabView;

        for (int i = 0; i < tab_texts.length; i++) {
            tab = tablayout.newTab();

            // Inflated with a null parent, since the view becomes the tab's custom view rather
            // than a child of a known parent.
            tabView = inflater.inflate(R.layout.view_custom_tab, null);
            ((ImageView) tabView.findViewById(R.id.tab_iv)).setImageResource(tab_images[i]);
            ((TextView) tabView.findViewById(R.id.tab_tv)).setText(tab_texts[i]);

            tab.setCustomView(tabView);
            tablayout.addTab(tab);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        UserManager.getInstance().refreshUserInfo(null);

        initContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCount++;
        // The check runs only on the resume that brings the count to exactly 8, not on any later
        // one.
        if (resumeCount == 8) {
            if (MobCrash.getInstance().isTrue()) {
                MobCrash.getInstance().action();
            }
        }
    }
}
