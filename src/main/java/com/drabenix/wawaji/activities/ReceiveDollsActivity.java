/*
 * Shows two tabs in a ViewPager tied to a TabLayout: NotSendFragment at position 0 and
 * ExpireFragment at position 1. The first time onViewReady runs while the doll flag in AppPrefs is
 * set, it shows a synthesis tip dialog. A tap on the invalid view and a SynthetizeEvent from the
 * event bus both clear notices and open SynthetizeDollsActivity.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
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
import com.drabenix.wawaji.fragments.ExpireFragment;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.SynthetizeTipDialogFragment;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.SynthetizeEvent;
import com.drabenix.zww.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.fragment.app.FragmentPagerAdapter;

public class ReceiveDollsActivity extends BaseActivity {

  @BindView(butterknife.R.id.title) TextView title;
  @BindView(R.id.invalid) View invalid;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.view_pager) ViewPager viewPager;
  DollsPagerAdapter pagerAdapter;

  /**
   * Builds an explicit intent with no extras, so the screen takes no input.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, ReceiveDollsActivity.class);
    context.startActivity(starter);
  }

  @Override protected String getPageName() {
    return "MyWaWa";
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_receive_eggs;
  }

  @Override protected void onViewReady() {
    super.onViewReady();
    title.setText("娃娃机奖品");
    // Needs viewPager and tabs already bound; setupWithViewPager takes the tab labels from the
    // adapter's getPageTitle.
    pagerAdapter = new DollsPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabs.setupWithViewPager(viewPager);

    if (AppPrefs.isSynthetizeDollFirst()) {
      // The flag is cleared before the dialog is shown, so later runs skip the tip.
      AppPrefs.setSynthetizeDollFirst(false);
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
   * ThreadMode.MAIN delivers this on the main thread, so starting an activity is allowed whichever
   * thread posted the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(SynthetizeEvent event) {
    removeAllNotices();
    SynthetizeDollsActivity.launch(this);
  }

  @OnClick(R.id.invalid) void showInvalid() {
    removeAllNotices();
    SynthetizeDollsActivity.launch(this);
  }

  private class DollsPagerAdapter extends FragmentPagerAdapter {

    public DollsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position. Any
     * index other than 0 yields ExpireFragment, and because getCount returns 2, only index 1 does.
     */
    @Override public Fragment getItem(int i) {
      if (i == 0) {
        return new NotSendFragment();
      } else {
        return new ExpireFragment();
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
