/*
 * Fills and clears the two view fields of a UserMedalAdapter.Holder. The constructor looks up each
 * required view in the source view by id and casts it to its field's type. unbind clears both
 * fields, so it must follow construction and can run only once.
 */
package com.drabenix.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class UserMedalAdapter$Holder_ViewBinding implements Unbinder {
  private UserMedalAdapter.Holder holder;

  public UserMedalAdapter$Holder_ViewBinding(UserMedalAdapter.Holder holder, View source) {
    this.holder = holder;

    holder.ivMedalIcon = Utils.findRequiredViewAsType(source, R.id.ivMedalIcon, "field 'ivMedalIcon'", ImageView.class);
    holder.tvMedalName = Utils.findRequiredViewAsType(source, R.id.tvMedalName, "field 'tvMedalName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMedalAdapter.Holder holder = this.holder;
    // A second unbind finds the holder reference already cleared and throws here instead of doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivMedalIcon = null;
    holder.tvMedalName = null;
  }
}
