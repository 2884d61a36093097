/*
 * Connects the landscape result dialog's image, background and close views to its fields, and its
 * four clickable views to close and the three share methods. Each lookup in the constructor
 * throws, naming the field or method, if the inflated layout lacks that id. Every click handler is
 * a debouncing listener that calls straight into the fragment. unbind is single-use: it detaches
 * all four listeners and nulls the fragment's view fields.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.RoundCornerConstraintLayout;
import com.drabenix.zww.R;

public class SucceedResultLandDialogFragment_ViewBinding implements Unbinder {
  private SucceedResultLandDialogFragment target;

  private View closeView;
  private View shareWechatView;
  private View shareWeiboView;
  private View shareFriendsView;

  public SucceedResultLandDialogFragment_ViewBinding(final SucceedResultLandDialogFragment target,
      View source) {
    this.target = target;

    // The description string appears in the exception if wawa_image is absent or is not an
    // ImageView.
    target.waImage = Utils.findRequiredViewAsType(source, R.id.wawa_image, "field 'waImage'", ImageView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RoundCornerConstraintLayout.class);
    // Fetched once, then cast for the ivClose field and reused as the close click source.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing wrapper filters quick repeated taps before close() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // share_wechat maps to shareFriend; the id and method names do not match.
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'shareFriend'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFriend();
      }
    });
    // The reference is held only so unbind can clear this view's listener.
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'shareWeibo'");
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeibo();
      }
    });
    // share_friends is routed to shareCircle on the fragment.
    view = Utils.findRequiredView(source, R.id.share_friends, "method 'shareCircle'");
    shareFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCircle();
      }
    });
  }

  @Override
  public void unbind() {
    SucceedResultLandDialogFragment target = this.target;
    // The first unbind nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment with no references to unbound views.
    target.waImage = null;
    target.layoutBg = null;
    target.ivClose = null;

    // Listeners are removed before the references are dropped, so stray taps cannot call the
    // fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
    shareFriendsView.setOnClickListener(null);
    shareFriendsView = null;
  }
}
