/*
 * Binds one address row's views into its ViewHolder and later releases them. The constructor looks
 * up each of the row's seven child views by id under source, checks its type and stores it in the
 * matching holder field. unbind nulls those fields, drops the holder reference and may run only
 * once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.zww.R;

public class AddressManagerActivity$RecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressManagerActivity.RecyclerViewAdapter.ViewHolder target;

  public AddressManagerActivity$RecyclerViewAdapter$ViewHolder_ViewBinding(
      AddressManagerActivity.RecyclerViewAdapter.ViewHolder target, View source) {
    // Kept so unbind can reach the same holder; a null value marks the bindings as already
    // cleared.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is absent under source or the view
    // has another type; the quoted field name goes into that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone'", TextView.class);
    target.pcaText = Utils.findRequiredViewAsType(source, R.id.pca_text, "field 'pcaText'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'detail'", TextView.class);
    target.defaultAddress = Utils.findRequiredViewAsType(source, R.id.default_address, "field 'defaultAddress'", CheckBox.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressManagerActivity.RecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.pcaText = null;
    target.detail = null;
    target.defaultAddress = null;
    target.delete = null;
    target.edit = null;
  }
}
