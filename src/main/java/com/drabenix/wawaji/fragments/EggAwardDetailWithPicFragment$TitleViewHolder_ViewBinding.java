/*
 * Fills the title row holder's egg icon and name text from the row view when constructed, and
 * unbind later nulls both fields so the holder stops referring to those views; unbind may run only
 * once per binding.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggAwardDetailWithPicFragment$TitleViewHolder_ViewBinding implements Unbinder {
  private EggAwardDetailWithPicFragment.TitleViewHolder target;

  @UiThread
  public EggAwardDetailWithPicFragment$TitleViewHolder_ViewBinding(EggAwardDetailWithPicFragment.TitleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row layout or
    // the view has another type.
    target.ivEgg = Utils.findRequiredViewAsType(source, R.id.iv_egg, "field 'ivEgg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggAwardDetailWithPicFragment.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEgg = null;
    target.tvName = null;
  }
}
