/*
 * Shows nine level pages, Lv1 to Lv9, in a swipeable pager with a scrollable tab strip above it,
 * each page holding a LevelEggFragment for its level. initView builds the labels, attaches the
 * adapter and listeners, then gives every tab a custom item_tab view, and only after that starts
 * the level request. When the server answers, updateTabIcon puts an icon on the tabs of the
 * returned levels, and selecting a page removes that tab's icon again. labels and the tab views
 * are shared state read by createTabView, addTabs and updateTabIcon, so initView has to run before
 * any of them.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.wawaji.network.ApiClient2;
import com.drabenix.wawaji.network.ResponseObserver;
import com.drabenix.wawaji.network.response.GrabDollLevelResp;
import com.drabenix.wawaji.utils.UserUtils;
import com.drabenix.zww.R;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SynthetizeBallsFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    public TabLayout tabs;

    /**
     * Level numbers in tab order: index i holds level i + 1, which updateTabIcon relies on when it
     * turns a level back into a tab index.
     */
    private int[] levels = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * Tab titles built from levels in initView; createTabView indexes into it, so it is null until
     * initView has run.
     */
    private String[] labels;

    LevelPagerAdapter pagerAdapter;

    /**
     * Inflates one custom tab view for a tab index. Index 0 gets the selected style here (line
     * visible, 16sp, dark text) because setupWithViewPager selects the first tab before the
     * selection listener is added and before this view exists, so the listener does not style it
     * at first.
     */
    private View createTabView(int position, boolean showIcon) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null, false);
        TextView textView = view.findViewById(R.id.title);
        if (position == 0) {
            View line = view.findViewById(R.id.line);
            line.setVisibility(View.VISIBLE);

            textView.setTextSize(16);
            textView.setTextColor(Color.parseColor("#333333"));
        }

        textView.setText(labels[position]);

        if (showIcon) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_tab, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        return view;
    }

    /**
     * Must run after setupWithViewPager, which creates one tab per adapter page; the loop expects
     * a tab for every label, nine in all, and getTabAt returns null past the last one.
     */
    private void addTabs() {
        for (int i = 0; i < labels.length; i++) {
            View view = createTabView(i, false);
            tabs.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Requests the level info with the user's token on the IO scheduler and handles the answer on
     * the main thread, since onNext changes tab views. The subscription goes to
     * addToCompositeDisposable.
     */
    private void loadLevels() {
        ApiClient2.getService().getDollLevelInfo(UserUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GrabDollLevelResp>() {
                    @Override
                    public void onNext(GrabDollLevelResp grabDollLevelResp) {
                        super.onNext(grabDollLevelResp);
                        // A response that is not ok leaves every tab unchanged.
                        if (!grabDollLevelResp.isOk()) {
                            return;
                        }
                        List<GrabDollLevelResp.ResultBean> result = grabDollLevelResp.getResult();
                        for (int i = 0; i < result.size(); i++) {
                            GrabDollLevelResp.ResultBean bean = result.get(i);
                            // Levels 0 and 1 never get the tab icon
                            if (bean.getLevel() == 1 || bean.getLevel() == 0) continue;
                            // The level number, not a tab index, is passed on: level 3 marks the
                            // "Lv3" tab at index 2.
                            updateTabIcon(bean.getLevel(), true);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addToCompositeDisposable(disposable);
                    }
                });
    }

    /**
     * Sets or clears the icon of the tab for a level number: position 1 addresses tab 0, position
     * 9 tab 8. It reads the custom view's title, so addTabs must have run first; levels outside 1
     * to 9 have no tab.
     */
    public void updateTabIcon(int position, boolean showIcon) {
        TextView textView = tabs.getTabAt(position - 1).getCustomView().findViewById(R.id.title);
        if (showIcon) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_tab, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_synthetize_balls;
    }

    @Override
    protected void initView() {
        // Labels come out as "Lv1" through "Lv9".
        labels = new String[levels.length];

        for (int i = 0; i < levels.length; i++) {
            labels[i] = "Lv" + levels[i];
        }

        pagerAdapter = new LevelPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so swiping to a nearby level
        // reuses its fragment instead of rebuilding its view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visiting a level's page clears its tab icon; it only comes back through another
                // updateTabIcon call.
                TextView textView = tabs.getTabAt(position).getCustomView().findViewById(R.id.title);
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Rebuilds the tabs from the adapter; the adapter gives no page titles, so the visible
        // text comes only from the custom views that addTabs sets later.
        tabs.setupWithViewPager(viewPager);
        // Switches a tab between the selected style (line shown, 16sp, #333333) and the unselected
        // style (line gone, 14sp, #666666). Both handlers skip tabs that have no custom view yet,
        // as happens before addTabs.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) return;

                View line = view.findViewById(R.id.line);
                if (line != null) {
                    line.setVisibility(View.VISIBLE);
                }

                TextView textView = view.findViewById(R.id.title);
                if (textView != null) {
                    textView.setTextSize(16);
                    textView.setTextColor(Color.parseColor("#333333"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) return;

                View line = view.findViewById(R.id.line);
                if (line != null) {
                    line.setVisibility(View.GONE);
                }

                TextView textView = view.findViewById(R.id.title);
                if (textView != null) {
                    textView.setTextSize(14);
                    textView.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // addTabs needs the tabs that setupWithViewPager created, and loadLevels comes last so its
        // callback finds a custom view on every tab.
        addTabs();
        loadLevels();
    }

    @Override
    protected String getPageName() {
        return "SynthetizeBallsFragment";
    }

    /**
     * Supplies one LevelEggFragment per level. FragmentPagerAdapter only calls getItem when the
     * fragment manager holds no fragment for that position yet, so the "level" argument is set
     * once, when the page is created.
     */
    private class LevelPagerAdapter extends FragmentPagerAdapter {

        LevelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            LevelEggFragment fragment = new LevelEggFragment();
            Bundle bundle = new Bundle();
            // Page 0 gets level 1 and page 8 gets level 9.
            bundle.putInt("level", levels[position]);
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            return levels.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);
        }
    }
}
