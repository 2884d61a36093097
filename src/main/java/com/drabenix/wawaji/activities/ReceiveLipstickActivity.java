/*
 * Shows two tabs in a ViewPager tied to a TabLayout, NotSendLipstickFragment and
 * ExpireLipstickFragment, and can be opened through the static start helper. Unlike the doll and
 * egg screens, it binds no invalid view and shows no tip dialog. A SynthetizeEvent on the event
 * bus clears notices and opens SynthetizeBallsActivity.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.ExpireLipstickFragment;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.wawaji.utils.SynthetizeEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveLipstickActivity extends BaseActivity {

  @BindView(butterknife.R.id.title) TextView title;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.view_pager) ViewPager viewPager;
  LipstickPagerAdapter pagerAdapter;

  /**
   * Builds an explicit intent with no extras; the screen reads no input.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, ReceiveLipstickActivity.class);
    context.startActivity(starter);
  }

  @Override protected String getPageName() {
    return "ReceiveLipstickActivity";
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_receive_lipstick;
  }

  /**
   * Requires viewPager and tabs to be bound already; the tab labels come from getPageTitle.
   */
  @Override protected void onViewReady() {
    super.onViewReady();
    pagerAdapter = new LipstickPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabs.setupWithViewPager(viewPager);
  }

  @Override protected boolean isEventBusEnabled() {
    return true;
  }

  @OnClick(R.id.back) void back() {
    onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLightStatusBar();
    WaApplication.getInstance().setDisplayMetrics(getWindowManager().getDefaultDisplay());
  }

  /**
   * No view here is bound to synthesis, so this bus event is the screen's only trigger for
   * SynthetizeBallsActivity.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(SynthetizeEvent event) {
    removeAllNotices();
    SynthetizeBallsActivity.launch(this);
  }

  private class LipstickPagerAdapter extends FragmentPagerAdapter {

    public LipstickPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Positions other than 0 return ExpireLipstickFragment; with getCount fixed at 2, that is only
     * position 1.
     */
    @Override public Fragment getItem(int i) {
      if (i == 0) {
        return new NotSendLipstickFragment();
      } else {
        return new ExpireLipstickFragment();
      }
    }

    @Override public int getCount() {
      return 2;
    }

    /**
     * Titles follow the same 0-versus-other split as getItem, so each tab label stays paired with
     * its page.
     */
    @Override public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return "待配送";
      } else {
        return "已失效";
      }
    }
  }
}
