/*
 * Concrete binding for the lucky-result dialog layout. The public constructor asks mapBindings to
 * collect the layout's views into a five-slot array, and the private constructor hands those slots
 * to the superclass in its parameter order. The layout declares no variables, so the dirty flag
 * only tracks whether a first bind is still pending: construction sets it, and executeBindings
 * clears it and applies nothing.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;

public class DialogLuckyResultAutoReceiveBindingImpl extends DialogLuckyResultAutoReceiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers for mapBindings; slot 0 holds the root, so these ids take slots 1 to 4, which
    // is why the array size passed below is 4 + 1 = 5.
    sViewsWithIds.put(R.id.layoutBg, 1);
    sViewsWithIds.put(R.id.tvAwardCoins, 2);
    sViewsWithIds.put(R.id.confirm, 3);
    sViewsWithIds.put(R.id.tvCountDown, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so every bit reads as dirty; the constructor's invalidateAll then narrows it to
   * 1.
   */
  private long dirtyFlags = -1L;

  public DialogLuckyResultAutoReceiveBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogLuckyResultAutoReceiveBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to the superclass parameter order: slot 3 (confirm) first, then 1
    // (layoutBg), 2 (tvAwardCoins) and 4 (tvCountDown). A local field count of 0 means no
    // observable fields are watched.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (StrokeTextView) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag; requestRebind schedules executeBindings for later instead of
      // running it now, and until then hasPendingBindings returns true.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
