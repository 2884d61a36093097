/*
 * Connects a DeviceRecyclerSuggestedViewHolder to the views of its row. The constructor looks up
 * each required view by id in source, casts it to its type and stores it in the matching holder
 * field. unbind later sets those fields back to null, so the holder no longer refers to the views.
 * The target field is the only state: while it is set the bindings are live, and once it is null
 * they are gone.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.drabenix.zww.R;

public class RoomFragmentSuggested$DeviceRecyclerSuggestedViewHolder_ViewBinding implements Unbinder {
  private RoomFragmentSuggested.DeviceRecyclerSuggestedViewHolder target;

  public RoomFragmentSuggested$DeviceRecyclerSuggestedViewHolder_ViewBinding(RoomFragmentSuggested.DeviceRecyclerSuggestedViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // source or the view has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.mcv_one_room = Utils.findRequiredViewAsType(source, R.id.mcv_one_room, "field 'mcv_one_room'", MaterialCardView.class);
    target.rv_two_room = Utils.findRequiredViewAsType(source, R.id.rv_two_room, "field 'rv_two_room'", RecyclerView.class);
    target.tv_one_room_name = Utils.findRequiredViewAsType(source, R.id.tv_one_room_name, "field 'tv_one_room_name'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomFragmentSuggested.DeviceRecyclerSuggestedViewHolder target = this.target;
    // Unbind is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_more = null;
    target.mcv_one_room = null;
    target.rv_two_room = null;
    target.tv_one_room_name = null;
    target.iv = null;
    target.iv_icon = null;
  }
}
