/*
 * Concrete binding for the magic-ball-fix dialog. mapBindings fills an eight-slot array from the
 * layout, slot 0 being the root LinearLayout and slots 1 to 7 the views in the static id table,
 * and the private constructor reorders those slots to match the superclass parameters. With no
 * variables or observed fields, the only state is a dirty flag that construction sets and the
 * first executeBindings clears.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ScaleImageView;
import com.drabenix.zww.R;

public class DialogMagicBallFixBindingImpl extends DialogMagicBallFixBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps each view id to a slot; the highest slot is 7, so mapBindings is asked for 7 + 1 = 8
    // slots, including the root at 0.
    sViewsWithIds.put(R.id.tv_message1, 1);
    sViewsWithIds.put(R.id.layout_reason_two, 2);
    sViewsWithIds.put(R.id.radio2, 3);
    sViewsWithIds.put(R.id.layout_reason_five, 4);
    sViewsWithIds.put(R.id.radio5, 5);
    sViewsWithIds.put(R.id.confirm, 6);
    sViewsWithIds.put(R.id.close, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long dirtyFlags = -1L;

  public DialogMagicBallFixBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogMagicBallFixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reorders slots to parameter order: close 7, confirm 6, layout_reason_five 4,
    // layout_reason_two 2, radio2 3, radio5 5, tv_message1 1. Swapping the two radio lines would
    // silently swap the public fields, since both are ImageViews and the casts would still
    // succeed.
    super(bindingComponent, root, 0
        , (ScaleImageView) bindings[7]
        , (TextView) bindings[6]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty, so executeBindings runs once on the first scheduled pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and reports success without storing anything, since the layout
    // declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind; afterwards hasPendingBindings returns false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
