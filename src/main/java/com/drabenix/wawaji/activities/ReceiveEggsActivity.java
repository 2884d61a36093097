/*
 * Shows two tabs in a ViewPager tied to a TabLayout, NotSendEggFragment and ExpireEggFragment,
 * using the same activity_receive_eggs layout as the dolls screen. A one-time synthesis tip dialog
 * is gated on its own egg flag in AppPrefs. The invalid view and a SynthetizeEvent both clear
 * notices and open SynthetizeBallsActivity. Unlike the dolls screen, it sets no title text and has
 * no static start helper.
 */
package com.drabenix.wawaji.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.ExpireEggFragment;
import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.wawaji.fragments.SynthetizeTipDialogFragment;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.SynthetizeEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.FragmentPagerAdapter;

public class ReceiveEggsActivity extends BaseActivity {

  @BindView(butterknife.R.id.title) TextView title;
  @BindView(R.id.invalid) View invalid;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.view_pager) ViewPager viewPager;
  EggsPagerAdapter pagerAdapter;

  /**
   * Returns the same page name, MyWaWa, as ReceiveDollsActivity.
   */
  @Override protected String getPageName() {
    return "MyWaWa";
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_receive_eggs;
  }

  @Override protected void onViewReady() {
    super.onViewReady();
    pagerAdapter = new EggsPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabs.setupWithViewPager(viewPager);
    // The egg flag is separate from the doll flag, so each screen shows the tip on its own. The
    // flag is cleared before the dialog is shown.
    if (AppPrefs.isSynthetizeEggFirst()) {
      AppPrefs.setSynthetizeEggFirst(false);
      SynthetizeTipDialogFragment.newInstance()
          .show(getSupportFragmentManager(), "SynthetizeTipDialogFragment");
    }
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
   * Delivered on the main thread, so launching an activity is allowed whichever thread posted the
   * event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(SynthetizeEvent event) {
    removeAllNotices();
    SynthetizeBallsActivity.launch(this);
  }

  @OnClick(R.id.invalid) void showInvalid() {
    removeAllNotices();
    SynthetizeBallsActivity.launch(this);
  }

  private class EggsPagerAdapter extends FragmentPagerAdapter {

    public EggsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Any position other than 0 returns ExpireEggFragment; getCount limits positions to 0 and 1.
     */
    @Override public Fragment getItem(int i) {
      if (i == 0) {
        return new NotSendEggFragment();
      } else {
        return new ExpireEggFragment();
      }
    }

    @Override public int getCount() {
      return 2;
    }

    @Override public CharSequence getPageTitle(int position) {
      if (position == 0) {
        return "待配送";
      } else {
        return "已失效";
      }
    }
  }
}
