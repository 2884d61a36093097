/*
 * Connects the award detail fragment to its list and its empty-list tip panel: the constructor
 * looks both views up in the fragment's root view and stores them in the fragment's fields, and
 * unbind nulls them again, failing if called a second time.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggAwardDetailWithPicFragment_ViewBinding implements Unbinder {
  private EggAwardDetailWithPicFragment target;

  @UiThread
  public EggAwardDetailWithPicFragment_ViewBinding(EggAwardDetailWithPicFragment target,
      View source) {
    this.target = target;

    // If either id is missing from the layout, or the view is of another class, the lookup fails
    // at once instead of leaving a null field.
    target.rvDollDesc = Utils.findRequiredViewAsType(source, R.id.rv_doll_desc, "field 'rvDollDesc'", RecyclerView.class);
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggAwardDetailWithPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDollDesc = null;
    target.imageTip = null;
  }
}
