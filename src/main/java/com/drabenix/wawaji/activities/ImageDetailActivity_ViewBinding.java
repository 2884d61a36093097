/*
 * Binds ImageDetailActivity's image field and sends clicks on the back view to its back method.
 * unbind undoes both and may be called only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nodemedia.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  private View viewBack;

  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // Back is only a click target, not a field, so its view is kept in viewBack just to remove the
    // listener on unbind.
    view = Utils.findRequiredView(source, com.drabenix.zww.R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    // Throws on a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
