/*
 * Butter Knife binder for VipActivity. The constructor resolves each view field by id and attaches
 * debouncing click listeners that call beVip() and back(). unbind nulls the target's view fields,
 * removes both listeners, and throws if it is called a second time.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;

public class VipActivity_ViewBinding implements Unbinder {

  private VipActivity target;
  private View backView;
  private View beVipView;

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
    target.currentProgress = Utils.findRequiredViewAsType(source, R.id.current_progress, "field 'currentProgress'", TextView.class);
    target.vipProgress = Utils.findRequiredViewAsType(source, R.id.vip_progress, "field 'vipProgress'", ProgressBar.class);
    // The be_vip view is both a field and a click target. It is found once as a plain View, cast
    // to LinearLayout for the field, and kept in beVipView for unbind.
    View view = Utils.findRequiredView(source, R.id.be_vip, "field 'beVip' and method 'beVip'");
    target.beVip = Utils.castView(view, R.id.be_vip, "field 'beVip'", LinearLayout.class);

    beVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beVip();
      }
    });
    target.tvVipTip1 = Utils.findRequiredViewAsType(source, R.id.vip_tip1, "field 'tvVipTip1'", TextView.class);
    // The back view only backs a click method, so it is kept in backView and is not assigned to
    // the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");

    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // target is set to null by the first unbind, so any repeat call reaches this branch.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.portrait = null;
      target.nickname = null;
      target.vipMark = null;
      target.currentProgress = null;
      target.vipProgress = null;
      target.beVip = null;
      target.tvVipTip1 = null;
      beVipView.setOnClickListener(null);
      beVipView = null;
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
