/*
 * Wires the fragment's outer list field rvDollDesc to the view with that id inside the given root
 * view, and clears it on unbind; a missing view or one of another type throws
 * IllegalStateException.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class EggAwardDetailFragment_ViewBinding implements Unbinder {
  private EggAwardDetailFragment target;

  public EggAwardDetailFragment_ViewBinding(EggAwardDetailFragment target, View source) {
    this.target = target;

    target.rvDollDesc = Utils.findRequiredViewAsType(source, R.id.rv_doll_desc, "field 'rvDollDesc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EggAwardDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of passing silently.
    this.target = null;

    target.rvDollDesc = null;
  }
}
