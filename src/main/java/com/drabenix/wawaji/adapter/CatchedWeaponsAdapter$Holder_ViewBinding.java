/*
 * Binds a CatchedWeaponsAdapter.Holder to its row view by copying the required icon image and
 * monster count text views into the holder's fields, and unbind nulls them again. Construction
 * fails if either id is missing from the row layout.
 */
package com.drabenix.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class CatchedWeaponsAdapter$Holder_ViewBinding implements Unbinder {
  private CatchedWeaponsAdapter.Holder holder;

  public CatchedWeaponsAdapter$Holder_ViewBinding(CatchedWeaponsAdapter.Holder holder,
      View source) {
    this.holder = holder;

    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    holder.tvMonsterCount = Utils.findRequiredViewAsType(source, R.id.tvMonsterCount, "field 'tvMonsterCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CatchedWeaponsAdapter.Holder holder = this.holder;
    // Throws on a second unbind, because the holder was already cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivIcon = null;
    holder.tvMonsterCount = null;
  }
}
