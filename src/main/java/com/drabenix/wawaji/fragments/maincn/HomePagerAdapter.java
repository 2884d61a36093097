/*
 * Feeds a list of fragments to a ViewPager through FragmentPagerAdapter. getItem returns the
 * fragment at the page index and getCount the list size, both reading the caller's list directly
 * rather than a copy.
 */
package com.drabenix.wawaji.fragments.maincn;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
