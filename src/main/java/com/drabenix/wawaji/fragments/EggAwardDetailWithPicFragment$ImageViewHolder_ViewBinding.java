/*
 * Binds and releases the single image view of the award detail fragment's image row holder: the
 * constructor finds R.id.image_doll_desc in the row view and stores it in the holder, and unbind
 * clears that field again.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggAwardDetailWithPicFragment$ImageViewHolder_ViewBinding implements Unbinder {
  private EggAwardDetailWithPicFragment.ImageViewHolder target;

  @UiThread
  public EggAwardDetailWithPicFragment$ImageViewHolder_ViewBinding(EggAwardDetailWithPicFragment.ImageViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image_doll_desc, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggAwardDetailWithPicFragment.ImageViewHolder target = this.target;
    // A second unbind call finds the target already nulled and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
