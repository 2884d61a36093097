/*
 * Binds the settle dialog: it places the layout's views into array slots, records pending updates
 * in a bitmask, and on rebind points the click listener of the image view in slot 1 at the
 * handler's onClose. Setting handles or calling invalidateAll marks a bit and schedules a rebind.
 * executeBindings clears the bits under the object lock and applies them. A single lazily created
 * HandlesClickListener is reused, so changing the handler only changes where clicks go.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.GoldCoinSettleDialogFragment;
import com.drabenix.zww.R;

public class DialogGoldCoinSettleBindingImpl extends DialogGoldCoinSettleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table for mapBindings. Slots 0 and 1 come from binding tags, and slots 2 to 6 come
   * from these ids, which is why the array size is 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutBg, 2);
    sViewsWithIds.put(R.id.ivComplete, 3);
    sViewsWithIds.put(R.id.tvSettleDesc, 4);
    sViewsWithIds.put(R.id.tvCoinsCount, 5);
    sViewsWithIds.put(R.id.confirm, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  @Nullable
  private DialogGoldCoinSettleBindingImpl.HandlesClickListener handlesListener;

  /**
   * Bit 0x1 marks a new handles value and bit 0x2 marks invalidateAll. The starting value of -1
   * keeps everything dirty until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogGoldCoinSettleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogGoldCoinSettleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts must match the table: tvCoinsCount sits in slot 5 and tvSettleDesc in slot 4, so
    // bindings[5] is passed before bindings[4] to line up with the superclass parameters.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    // Removes the binding tag once the view has been located, as is done for the root above.
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, which wires the listener from whatever handles holds at that
    // time.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with 0x2 rather than ORing it in; the rebind still treats this as dirty
      // through the 0x3 mask.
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
    // Only variable id 4 is accepted, the same id that setHandles sends to notifyPropertyChanged.
    // Other ids return false, and an object of the wrong type throws on the cast.
    if (4 == variableId) {
      setHandles((com.drabenix.wawaji.fragments.GoldCoinSettleDialogFragment.CloseHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandles(@Nullable GoldCoinSettleDialogFragment.CloseHandler Handles) {
    this.handles = Handles;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of id 4 hear about the change at once, but the click listener changes only when
    // executeBindings runs.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false because no observable field is tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing together under the lock means an update that arrives mid-rebind
      // leaves its bit set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoldCoinSettleDialogFragment.CloseHandler handles = this.handles;
    android.view.View.OnClickListener handlesOnCloseAndroidViewViewHandlesAndroidViewView = null;

    // Either dirty bit rebuilds the listener. When handles is null the listener remains null,
    // which removes any click listener from the view.
    if ((dirtyFlags & 0x3L) != 0) {
      if (handles != null) {
        handlesOnCloseAndroidViewViewHandlesAndroidViewView = (((handlesListener == null) ? (handlesListener = new DialogGoldCoinSettleBindingImpl.HandlesClickListener()) : handlesListener).withHandles(handles));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setOnClickListener(handlesOnCloseAndroidViewViewHandlesAndroidViewView);
    }
  }
  /**
   * withHandles returns itself for a non-null handler and null for a null one, so the result can
   * go directly to setOnClickListener.
   */
  public static class HandlesClickListener implements android.view.View.OnClickListener {
    private GoldCoinSettleDialogFragment.CloseHandler handles;

    public DialogGoldCoinSettleBindingImpl.HandlesClickListener withHandles(
        GoldCoinSettleDialogFragment.CloseHandler handles) {
      this.handles = handles;
      return handles == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Passes the clicked view to the handler's onClose.
      this.handles.onClose(arg0);
    }
  }
}
