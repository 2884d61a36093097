/*
 * Shows a two-page pager for one machine: page 0 holds the award-detail fragment and page 1 the
 * recent-award fragment, and both are built from the machine id. start() puts the EggMachineBean
 * under "MACHINE_BEAN". onViewReady reads it back before it creates the adapter, because the
 * adapter's getItem dereferences machineBean. The selected state of the two tab TextViews follows
 * the current page in both directions: tab clicks set the pager item, and swipes update the tabs
 * through the page-change listener.
 */
package com.drabenix.wawaji.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.EggAwardDetailFragment;
import com.drabenix.wawaji.fragments.RecentEggAwardFragment;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.zww.R;

public class EggDescActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    /**
     * Each fragment is created on the first getItem call for its position and then reused from
     * these fields.
     */
    private EggPagerAdapter pagerAdapter;
    private RecentEggAwardFragment recentAwardFragment;
    private EggAwardDetailFragment awardDetailFragment;
    /**
     * Stays null until onViewReady reads it from the intent; the adapter needs it when it first
     * builds a page.
     */
    private EggMachineBean machineBean;

    /**
     * The "MACHINE_BEAN" key must match the one onViewReady reads, which uses getSerializable.
     */
    public static void start(Context context, EggMachineBean machineBean) {
        Intent starter = new Intent(context, EggDescActivity.class);
        starter.putExtra("MACHINE_BEAN", machineBean);
        context.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return "RoomDescFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_egg_desc;
    }

    @Override
    protected void onViewReady() {
        Intent intent = getIntent();
        // Ends the activity before any adapter work, so the pager is never set up without a bean.
        if (intent == null) {
            finish();
            return;
        }
        // Expects an extras bundle that holds the bean, which start() always supplies.
        machineBean = (EggMachineBean) intent.getExtras().getSerializable("MACHINE_BEAN");
        pagerAdapter = new EggPagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments alive once they are created, so
        // switching tabs does not tear either down.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Page 0 is shown first, so the first tab starts out selected to match it.
        tab1.setSelected(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The count is 2, so only positions 0 and 1 reach here; each case marks one tab
                // selected and clears the other.
                switch (position) {
                    case 0: //WAWA DETAIL
                        tab1.setSelected(true);
                        tab2.setSelected(false);
                        break;
                    case 1: //RECENT AWARD RECORD
                        tab1.setSelected(false);
                        tab2.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @TargetApi(21)
    @Override
    protected void applyNavBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#4c75eb"));
        }
    }

    @OnClick(R.id.back)
    void onBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tab1)
    void onTab1(View view) {
        // Sets the tab states directly. If setCurrentItem changes the page, onPageSelected then
        // applies the same states.
        tab1.setSelected(true);
        tab2.setSelected(false);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tab2)
    void onTab2(View view) {
        tab1.setSelected(false);
        tab2.setSelected(true);
        viewPager.setCurrentItem(1);
    }

    private class EggPagerAdapter extends FragmentPagerAdapter {

        public EggPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * When this is called, the null checks hand back the cached instance, so each position
         * maps to one fragment object for the life of the activity. Positions other than 0 and 1
         * return null, but getCount never exposes them.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (awardDetailFragment == null) {
                        awardDetailFragment = EggAwardDetailFragment.newInstance(
                                machineBean.get_id());
                    }
                    return awardDetailFragment;
                case 1:
                    if (recentAwardFragment == null) {
                        recentAwardFragment = RecentEggAwardFragment.newInstance(
                                machineBean.get_id());
                    }
                    return recentAwardFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return WaApplication.getInstance().getString(R.string.wa_detail);
                case 1:
                    return WaApplication.getInstance().getString(R.string.recent_award_record);
            }
            return WaApplication.getInstance().getString(R.string.s_null);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
