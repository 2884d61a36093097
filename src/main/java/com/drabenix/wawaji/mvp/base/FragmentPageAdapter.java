/*
 * Pager adapter that serves pages from a list of FragmentPageItem, one page per item. Position n
 * gets the nth item's fragment and title.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentPageAdapter extends FragmentPagerAdapter {
    private final List<FragmentPageItem> pageItems;

    public FragmentPageAdapter(FragmentManager fragmentManager, List<FragmentPageItem> fragList) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fm");
        Intrinsics.checkParameterIsNotNull(fragList, "fragList");
        // The list is kept as given, not copied, so getCount reflects later changes to it.
        this.pageItems = fragList;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int position) {
        // The pager calls this only when it has no fragment for the position yet. A position
        // outside the list throws IndexOutOfBoundsException.
        return this.pageItems.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return this.pageItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.pageItems.get(position).getTitle();
    }
}
