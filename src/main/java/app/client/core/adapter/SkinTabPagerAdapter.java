/*
 * Feeds a ViewPager from a fixed list of fragments, where the count, each page and each title are
 * read from the two lists by position. When tabNames is given, it must have at least as many
 * entries as fragments.
 */
package app.client.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** One page per fragment, titled by tabNames when given. */
public class SkinTabPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> tabNames;

    public SkinTabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Without names, every page title is null.
        this(fm, fragments, null);
    }

    public SkinTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabNames) {
        super(fm);
        this.fragments = fragments;
        this.tabNames = tabNames;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames == null ? null : tabNames.get(position);
    }
}
