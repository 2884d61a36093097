/*
 * Connects LuckyTableResultDialogFragment to its layout. The constructor finds the two text views,
 * the image and iv_close, and sets click listeners that call closeBelow for iv_close and close for
 * the close view. unbind clears the fields and both listeners.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class LuckyTableResultDialogFragment_ViewBinding implements Unbinder {
  private LuckyTableResultDialogFragment target;

  /**
   * References to the two clickable views, kept so unbind can remove their listeners.
   */
  private View view2131297033;

  private View view2131296600;

  public LuckyTableResultDialogFragment_ViewBinding(final LuckyTableResultDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, cn.nodemedia.R.id.image, "field 'imageView'", ImageView.class);
    // iv_close is both a field and a click target, so it is found once as a View and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'closeBelow'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBelow();
      }
    });
    // The close view is only a click target, so no field receives it.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    LuckyTableResultDialogFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.desc2 = null;
    target.imageView = null;
    target.iv_close = null;

    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
