/*
 * Shows one claw room as two pages, built from the "ROOM_BEAN" extra; the screen finishes at once
 * if that extra is absent. The pager adapter builds each page's fragment once from the room and
 * keeps it in a field. The tabs' selected states follow the page in two ways: a swipe updates them
 * through the page listener, and a tap on a tab sets both states and moves the pager. Views and
 * clicks are wired through ButterKnife.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.RecentRoomAwardFragment;
import com.drabenix.wawaji.fragments.WaDetailWithPicFragment;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.zww.R;

import java.util.ArrayList;

/**
 * Two-page screen for one claw room, the counterpart of EggDescActivity: page 0 shows the doll's
 * detail pictures, page 1 the recent catches in the room. tab1 and tab2 mirror whichever page is
 * selected.
 */
public class RoomDescActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    private WaDetailWithPicFragment detailFragment;
    private RecentRoomAwardFragment recentAwardFragment;
    private RoomBean roomBean;

    /**
     * The room travels as a Serializable extra under "ROOM_BEAN". The room list (the rooms holding
     * the same doll, null when the room was entered by id) is not needed: both pages are about
     * this room and its doll.
     */
    public static void start(Context context, RoomBean roomBean, RoomListResp roomListResp) {
        Intent starter = new Intent(context, RoomDescActivity.class);
        starter.putExtra("ROOM_BEAN", roomBean);
        context.startActivity(starter);
    }

    @Override
    protected String getPageName() {
        return "RoomDescFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_desc;
    }

    @Override
    protected void onViewReady() {
        // Read before the adapter is set, because the adapter reads the room as soon as it builds
        // a page.
        roomBean = (RoomBean) getIntent().getSerializableExtra("ROOM_BEAN");
        if (roomBean == null) {
            finish();
            return;
        }
        // A limit of 2 keeps both pages alive, so switching between them never rebuilds a
        // fragment's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new RoomPagerAdapter(getSupportFragmentManager()));
        // Page 0 shows first, so tab1 starts selected; the listener below fires only on later page
        // changes.
        tab1.setSelected(true);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Both states are set, so for position 0 or 1 exactly one tab is selected.
                tab1.setSelected(position == 0);
                tab2.setSelected(position == 1);
            }
        });
    }

    @OnClick(R.id.back)
    void onBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tab1)
    void onTab1(View view) {
        // Sets both states directly instead of leaving it to the page listener.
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

    private class RoomPagerAdapter extends FragmentPagerAdapter {

        RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the picture page; any other position is the recent-catch page.
            if (position == 0) {
                // Each page is built once and cached. FragmentPagerAdapter calls getItem only when
                // its manager holds no fragment for that position.
                if (detailFragment == null) {
                    ArrayList<String> urls = new ArrayList<>();
                    // A missing doll or picture list gives the page an empty list instead of null.
                    if (roomBean.getDoll() != null && roomBean.getDoll().getDescimgs() != null) {
                        urls.addAll(roomBean.getDoll().getDescimgs());
                    }
                    detailFragment = WaDetailWithPicFragment.newInstance(urls);
                }
                return detailFragment;
            }
            if (recentAwardFragment == null) {
                // The page is given only the room's id.
                recentAwardFragment = RecentRoomAwardFragment.newInstance(roomBean.get_id());
            }
            return recentAwardFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles come from the application's resources rather than the activity's.
            return WaApplication.getInstance().getString(position == 0 ? R.string.wa_detail : R.string.recent_award_record);
        }
    }
}
