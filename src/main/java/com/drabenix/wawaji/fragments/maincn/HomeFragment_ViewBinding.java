/*
 * Connects a HomeFragment to its layout. The constructor looks up each required view by id and
 * stores it in the fragment's fields. It also attaches debounced click listeners that call the
 * fragment's handler methods, and unbind later reverses all of this. The fragment and the seven
 * clickable views are kept in fields here so that unbind can null the fragment's view fields and
 * detach each listener. unbind must run once, after the constructor; a second call throws.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drabenix.zww.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private HomeFragment fragment;

  /**
   * Each of these view fields is kept only so that unbind can remove that view's click listener.
   */
  private View enterSynthesizeView;

  private View enterRoomView;

  private View layoutDiamondView;

  private View achievementView;

  private View wsyPkView;

  private View inviteAwardView;

  private View dailySignView;

  /**
   * source is the root that is searched, and target receives the views. A missing id makes
   * ButterKnife's Utils throw, with a message that names the field or method in the quoted string.
   * Binding then stops partway, and fields set before that point stay assigned.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.fragment = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'banner'", BGABanner.class);
    target.awardRecycler = Utils.findRequiredViewAsType(source, R.id.award_recycler, "field 'awardRecycler'", RecyclerView.class);
    // For a view that has both a field and a handler, the view is found once, cast to the field's
    // type, then saved for unbind. A cast to the wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.enter_synthesize, "field 'enterSynthesize' and method 'enterSynthesize'");
    target.enterSynthesize = Utils.castView(view, R.id.enter_synthesize, "field 'enterSynthesize'", TextView.class);
    enterSynthesizeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterSynthesize();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_room, "field 'enterRoom' and method 'enterRoom'");
    target.enterRoom = Utils.castView(view, R.id.enter_room, "field 'enterRoom'", TextView.class);
    enterRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRoom();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fabFishPond = Utils.findRequiredViewAsType(source, R.id.fab_fishpond, "field 'fabFishPond'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_diamond, "field 'layout_diamond' and method 'layoutDiamond'");
    target.layout_diamond = Utils.castView(view, R.id.layout_diamond, "field 'layout_diamond'", LinearLayout.class);
    layoutDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutDiamond();
      }
    });
    view = Utils.findRequiredView(source, R.id.achievement, "field 'layout_achievement' and method 'achievement'");
    target.layout_achievement = Utils.castView(view, R.id.achievement, "field 'layout_achievement'", LinearLayout.class);
    achievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.achievement();
      }
    });
    view = Utils.findRequiredView(source, R.id.wsy_pk, "field 'layout_wsy_pk' and method 'onWsyPk'");
    target.layout_wsy_pk = Utils.castView(view, R.id.wsy_pk, "field 'layout_wsy_pk'", LinearLayout.class);
    wsyPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWsyPk();
      }
    });
    target.rl_tab_bg = Utils.findRequiredViewAsType(source, R.id.rl_tab_bg, "field 'rl_tab_bg'", RelativeLayout.class);
    target.tv_my_coins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tv_my_coins'", AppCompatTextView.class);
    target.layout_charge = Utils.findRequiredViewAsType(source, R.id.layout_charge, "field 'layout_charge'", RelativeLayout.class);
    target.enterLayout = Utils.findRequiredViewAsType(source, R.id.enter_layout, "field 'enterLayout'", RelativeLayout.class);
    // No cast is needed because viewStatusBar is declared as a plain View.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    // invite_award has no field in the fragment. Only its listener is bound, and the view is kept
    // so that unbind can detach it; dailysign below works the same way.
    view = Utils.findRequiredView(source, R.id.invite_award, "method 'inviteAward'");
    inviteAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteAward();
      }
    });
    view = Utils.findRequiredView(source, R.id.dailysign, "method 'sign'");
    dailySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = fragment;
    // A second unbind fails here because fragment is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Clearing the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on.
    target.rootLayout = null;
    target.collapsingToolbarLayout = null;
    target.banner = null;
    target.awardRecycler = null;
    target.enterSynthesize = null;
    target.enterRoom = null;
    target.refreshLayout = null;
    target.tabs = null;
    target.viewPager = null;
    target.fabFishPond = null;
    target.layout_diamond = null;
    target.layout_achievement = null;
    target.layout_wsy_pk = null;
    target.rl_tab_bg = null;
    target.tv_my_coins = null;
    target.layout_charge = null;
    target.enterLayout = null;
    target.viewStatusBar = null;

    // Listeners are removed before the stored views are dropped; each anonymous listener holds
    // target, so a view still holding its listener keeps the fragment reachable.
    enterSynthesizeView.setOnClickListener(null);
    enterSynthesizeView = null;
    enterRoomView.setOnClickListener(null);
    enterRoomView = null;
    layoutDiamondView.setOnClickListener(null);
    layoutDiamondView = null;
    achievementView.setOnClickListener(null);
    achievementView = null;
    wsyPkView.setOnClickListener(null);
    wsyPkView = null;
    inviteAwardView.setOnClickListener(null);
    inviteAwardView = null;
    dailySignView.setOnClickListener(null);
    dailySignView = null;
  }
}
