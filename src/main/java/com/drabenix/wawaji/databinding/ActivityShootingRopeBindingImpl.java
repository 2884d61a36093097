/*
 * Concrete binding for activity_shooting_rope that finds all its views in a single pass and hands
 * them to the abstract base. The public constructor asks mapBindings to walk the tree and fill a
 * 50-slot array, using the static viewsWithIds table to put each view with an id into a fixed
 * slot, with the root in slot 0. The private constructor then casts those slots into the base
 * fields. The layout declares no variables and no observed fields, so the flag methods only track
 * whether a rebind was requested, and executeBindings has nothing to push into the views.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivityShootingRopeBindingImpl extends ActivityShootingRopeBinding {

/**
 * null tells mapBindings there are no included layouts to bind separately.
 */
private static final ViewDataBinding.IncludedLayouts includes = null;

/**
 * The indices run from 1 to 49 with no gaps and no repeats. Slot 0 is kept for the root, which is
 * why the array size passed to mapBindings is 50.
 */
private static final SparseIntArray viewsWithIds;
// Maps each view id to its index in the bindings array
static {
  viewsWithIds = new SparseIntArray();
  viewsWithIds.put(R.id.bg_img, 1);
  viewsWithIds.put(R.id.bg_left, 2);
  viewsWithIds.put(R.id.bg_right, 3);
  viewsWithIds.put(R.id.fragment_container_pull, 4);
  viewsWithIds.put(R.id.top_layout, 5);
  viewsWithIds.put(R.id.iv_close, 6);
  viewsWithIds.put(R.id.layout_options, 7);
  viewsWithIds.put(R.id.iv_game_rule, 8);
  viewsWithIds.put(R.id.iv_game_settle, 9);
  viewsWithIds.put(R.id.layout_pay, 10);
  viewsWithIds.put(R.id.current_coins, 11);
  viewsWithIds.put(R.id.layout_score, 12);
  viewsWithIds.put(R.id.current_score, 13);
  viewsWithIds.put(R.id.layout_count_down, 14);
  viewsWithIds.put(R.id.tv_count_down, 15);
  viewsWithIds.put(R.id.layout_viewer, 16);
  viewsWithIds.put(R.id.tv_viewer_count, 17);
  viewsWithIds.put(R.id.layout_top_1p, 18);
  viewsWithIds.put(R.id.iv_avatar_1p, 19);
  viewsWithIds.put(R.id.layout_top_2p, 20);
  viewsWithIds.put(R.id.iv_avatar_2p, 21);
  viewsWithIds.put(R.id.layout_top_3p, 22);
  viewsWithIds.put(R.id.iv_avatar_3p, 23);
  viewsWithIds.put(R.id.layout_notice, 24);
  viewsWithIds.put(R.id.tv_notice, 25);
  viewsWithIds.put(R.id.layout_control_viewer, 26);
  viewsWithIds.put(R.id.iv_btn_sj_1p, 27);
  viewsWithIds.put(R.id.iv_btn_sj_2p, 28);
  viewsWithIds.put(R.id.iv_btn_sj_3p, 29);
  viewsWithIds.put(R.id.iv_preparing_1p, 30);
  viewsWithIds.put(R.id.iv_preparing_2p, 31);
  viewsWithIds.put(R.id.iv_preparing_3p, 32);
  viewsWithIds.put(R.id.layout_control_gamers, 33);
  viewsWithIds.put(R.id.drop, 34);
  viewsWithIds.put(R.id.drop_left_count, 35);
  viewsWithIds.put(R.id.layout_drop_count, 36);
  viewsWithIds.put(R.id.drop_5, 37);
  viewsWithIds.put(R.id.drop_10, 38);
  viewsWithIds.put(R.id.drop_20, 39);
  viewsWithIds.put(R.id.iv_btn_fire_left, 40);
  viewsWithIds.put(R.id.iv_btn_fire_middle, 41);
  viewsWithIds.put(R.id.iv_btn_fire_right, 42);
  viewsWithIds.put(R.id.tv_tip1, 43);
  viewsWithIds.put(R.id.drop_tip1, 44);
  viewsWithIds.put(R.id.drop_tip2, 45);
  viewsWithIds.put(R.id.tip_group, 46);
  viewsWithIds.put(R.id.lottie_countdown, 47);
  viewsWithIds.put(R.id.layout_in_settle, 48);
  viewsWithIds.put(R.id.iv_in_settle, 49);
}
/**
 * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x1; any
 * nonzero value means a bind is pending.
 */
private long dirtyFlags = -1L;
// views
@NonNull
private final ConstraintLayout rootLayout;

/**
 * mapBindings fills the array from viewsWithIds. The size 50 is one slot for the root plus the 49
 * mapped ids.
 */
public ActivityShootingRopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
  this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, includes, viewsWithIds));
}
private ActivityShootingRopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
  // Each cast reads a slot by its viewsWithIds index. For example, bindings[34] holds R.id.drop
  // and becomes dropButton, and bindings[38] holds R.id.drop_10 and becomes drop10Button. The
  // casts must stay in the base constructor's parameter order.
  super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (com.robinhood.ticker.TickerView) bindings[11]
      , (com.robinhood.ticker.TickerView) bindings[13]
      , (android.widget.ImageView) bindings[34]
      , (android.widget.ImageView) bindings[38]
      , (android.widget.ImageView) bindings[39]
      , (android.widget.ImageView) bindings[37]
      , (android.widget.TextView) bindings[35]
      , (android.widget.ImageView) bindings[44]
      , (android.widget.ImageView) bindings[45]
      , (androidx.fragment.app.FragmentContainerView) bindings[4]
      , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[19]
      , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[21]
      , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[23]
      , (android.widget.ImageView) bindings[40]
      , (android.widget.ImageView) bindings[41]
      , (android.widget.ImageView) bindings[42]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.ImageView) bindings[28]
      , (android.widget.ImageView) bindings[29]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[49]
      , (android.widget.ImageView) bindings[30]
      , (android.widget.ImageView) bindings[31]
      , (android.widget.ImageView) bindings[32]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
      , (android.widget.FrameLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[36]
      , (android.widget.FrameLayout) bindings[48]
      , (android.widget.LinearLayout) bindings[24]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.FrameLayout) bindings[18]
      , (android.widget.FrameLayout) bindings[20]
      , (android.widget.FrameLayout) bindings[22]
      , (android.widget.LinearLayout) bindings[16]
      , (com.airbnb.lottie.LottieAnimationView) bindings[47]
      , (androidx.constraintlayout.widget.Group) bindings[46]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.TextView) bindings[15]
      , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[25]
      , (android.widget.TextView) bindings[43]
      , (com.drabenix.wawaji.widget.StrokeTextView) bindings[17]
      );
  this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
  // The root carries a tag that identifies it while the tree is mapped; the tag is cleared once
  // the view sits in slot 0.
  this.rootLayout.setTag(null);
  // Stores this binding on the root view, so a later lookup of the binding from that view finds
  // this instance.
  setRootTag(root);
  // Marks the binding dirty and schedules the first bind, which has nothing to set.
  invalidateAll();
}

@Override
public void invalidateAll() {
  // The lock keeps reads and writes of the long flag consistent when a rebind is requested from
  // another thread, because Java does not guarantee that a plain long write is atomic.
  synchronized(this) {
    dirtyFlags = 0x1L;
  }
  // requestRebind schedules executeBindings for a later frame instead of running it now.
  requestRebind();
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
    // True from construction until executeBindings clears the flag, and again after each
    // invalidateAll.
    if (dirtyFlags != 0) {
      return true;
    }
  }
  return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
  // No variables are declared, so every id is reported as accepted and nothing is stored.
  boolean variableSet = true;
  return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  // No observable fields are registered, because the base received a field count of 0, so no
  // change ever triggers a rebind from here.
  return false;
}

@Override
protected void executeBindings() {
  // Nothing to bind; only clear the pending state
  synchronized(this) {
    // After this, hasPendingBindings returns false until invalidateAll runs again.
    this.dirtyFlags = 0;
  }
}
}
