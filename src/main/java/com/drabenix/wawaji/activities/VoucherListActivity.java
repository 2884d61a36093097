/*
 * Shows vouchers in three tabs: a ViewPager is fed by a FragmentPagerAdapter, and a TabLayout is
 * bound to it. Each tab is a VoucherListFragment built with a status code and zeros for its other
 * two arguments. The tab titles read unused, used and expired. The back view routes to
 * onBackPressed.
 */
package com.drabenix.wawaji.activities;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.wawaji.fragments.VoucherListFragment;
import com.drabenix.zww.R;

public class VoucherListActivity extends BaseActivity {

    @BindView(R.id.tabs) public TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    VoucherPagerAdapter pagerAdapter;

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setLightStatusBar();

        pagerAdapter = new VoucherPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive once it is built, so switching
        // tabs does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(2);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // The tab labels come from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_list;
    }

    private class VoucherPagerAdapter extends FragmentPagerAdapter {
        VoucherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the three cases in getItem and getPageTitle.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            int status;
            // Tab positions map to status codes 1, 2 and 0. For example, the third tab (position
            // 2) requests status 0. Any other position falls back to 1.
            switch (position) {
                case 0:
                    status = 1;
                    break;
                case 1:
                    status = 2;
                    break;
                case 2:
                    status = 0;
                    break;
                default:
                    status = 1;
                    break;
            }
            return VoucherListFragment.newInstance(status, 0.0f, 0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: {
                    return "未使用";
                }
                case 1: {
                    return "已使用";
                }
                case 2: {
                    return "已过期";
                }
            }
            // Positions outside 0 to 2 get an empty title.
            return "";
        }
    }

    @OnClick({R.id.back})
    void back() {
        onBackPressed();
    }
}
