package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.wawaji.widget.RoundCornerConstraintLayout;
import com.drabenix.zww.R;

public class SucceedResultBaozhuaLandDialogFragment_ViewBinding implements Unbinder {
  private SucceedResultBaozhuaLandDialogFragment target;

  private View closeView;
  private View getDollView;

  public SucceedResultBaozhuaLandDialogFragment_ViewBinding(
      final SucceedResultBaozhuaLandDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type; the quoted text names the field in that
    // error.
    target.waImage = Utils.findRequiredViewAsType(source, R.id.wawa_image, "field 'waImage'", ImageView.class);
    target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RoundCornerConstraintLayout.class);
    // A single lookup serves both the ivClose field and the close click handler.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener filters rapid repeated taps before calling into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // get_doll has no field; the view is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.get_doll, "method 'toDoll'");
    getDollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDoll();
      }
    });
  }

  @Override
  public void unbind() {
    SucceedResultBaozhuaLandDialogFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waImage = null;
    target.layoutBg = null;
    target.ivClose = null;

    // Detaching the listeners stops these views from calling a fragment whose bindings are
    // cleared.
    closeView.setOnClickListener(null);
    closeView = null;
    getDollView.setOnClickListener(null);
    getDollView = null;
  }
}
