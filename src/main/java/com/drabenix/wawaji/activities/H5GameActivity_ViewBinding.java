/*
 * Wires H5GameActivity's views into its fields after the layout is inflated, and releases them
 * again later. The constructor finds each view by id in the source view, casts it to the field's
 * type and assigns it, and gives the close view a click listener that calls onClose. unbind nulls
 * those fields and removes that listener, so it must run after the constructor and only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.H5GameWebView;
import com.drabenix.zww.R;

public class H5GameActivity_ViewBinding implements Unbinder {
  private H5GameActivity target;

  /**
   * Kept only so unbind can detach the listener that was set on the close view.
   */
  private View viewClose;

  public H5GameActivity_ViewBinding(final H5GameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, and the message names the field.
    target.webGame = Utils.findRequiredViewAsType(source, R.id.web_game, "field 'webGame'", H5GameWebView.class);
    // The close view is looked up once and used twice: it is cast into the close field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // The debouncing listener ignores further clicks until its reset is posted on the main thread,
    // so a quick double tap runs onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvLipstickName = Utils.findRequiredViewAsType(source, R.id.tv_lipstick_name, "field 'tvLipstickName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.ivLipstick = Utils.findRequiredViewAsType(source, R.id.iv_lipstick, "field 'ivLipstick'", ImageView.class);
    target.bgShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'bgShare'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    H5GameActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webGame = null;
    target.close = null;
    target.ivAvatar = null;
    target.ivBg = null;
    target.tvUsername = null;
    target.tvLipstickName = null;
    target.tvInviteCode = null;
    target.ivLipstick = null;
    target.bgShare = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
