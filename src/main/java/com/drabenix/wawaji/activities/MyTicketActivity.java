/*
 * Shows the user's tickets in two tabs, titled from the wait_for_deliver and delivered strings and
 * backed by SendingFragment and SentFragment, with a ViewPager linked to a TabLayout. onViewReady
 * builds the titles array before it creates the inner adapter, because the adapter reads that
 * array for both its page count and its tab labels. start launches the screen from any Context,
 * and the back view leaves through onBackPressed.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.SendingFragment;
import com.drabenix.wawaji.fragments.SentFragment;
import com.drabenix.zww.R;

public class MyTicketActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    public TabLayout tabs;

    private String[] titles;
    TicketPagerAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyTicketActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return "MyWaWa";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The titles are built first because getCount and getPageTitle read this array, and
        // setAdapter below already asks for the count.
        titles = new String[]{WaApplication.getInstance().getString(R.string.wait_for_deliver),
                WaApplication.getInstance().getString(R.string.delivered)};

        adapter = new MyTicketActivity.TicketPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs never
        // recreates either one.
        viewPager.setOffscreenPageLimit(1);
        // The tab labels come from getPageTitle, so the tabs follow the titles order.
        tabs.setupWithViewPager(viewPager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        // Stores the default display on the application object for code that needs screen metrics.
        WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
    }

    private class TicketPagerAdapter extends FragmentPagerAdapter {
        TicketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is SendingFragment and position 1 is SentFragment, matching the order of
            // titles.
            switch (position) {
                case 0:
                    return new SendingFragment();
                case 1:
                    return new SentFragment();
                default:
                    return null;
            }

        }

        @Override
        public int getCount() {
            // Two pages, one for each title.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
