/*
 * Binds the time-out dialog: it collects the layout's views into slots and keeps a handler
 * reference, but applies no expression to any view. Dirty flags still follow the usual pattern:
 * invalidateAll sets them and schedules a rebind, and executeBindings clears them under the object
 * lock. Setting the handler, directly or through setVariable, only stores the reference for
 * getHandler.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog;
import com.drabenix.zww.R;

public class DialogGoldCoinTimeOutBindingImpl extends DialogGoldCoinTimeOutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots 1 to 4. Slot 0 is the root, found by its tag, so the array size given to
   * mapBindings is 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutBg, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDesc, 3);
    sViewsWithIds.put(R.id.confirm, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * The starting value of -1 keeps hasPendingBindings true until the first executeBindings sets it
   * to 0.
   */
  private long mDirtyFlags = -1L;

  public DialogGoldCoinTimeOutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogGoldCoinTimeOutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the id table: confirm is slot 4, layoutBg slot 1, tvDesc slot 3 and
    // tvTitle slot 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules an initial rebind, whose only effect here is clearing the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts only variable id 2 and returns false for any other id. A non-null value of another
    // type fails the cast.
    if (2 == variableId) {
      setHandler((com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog.CloseHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable GoldCoinTimeOutDialog.CloseHandler Handler) {
    // Stores the reference only. No flag is set and no rebind is requested, so executeBindings has
    // nothing from it to apply.
    this.handler = Handler;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false because no observable field is tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the pending flags, which makes hasPendingBindings return false afterwards.
      mDirtyFlags = 0;
    }
  }
}
