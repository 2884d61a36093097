/*
 * Binds the network-fail dialog: it collects the layout's views into slots, tracks pending work in
 * a bitmask, and on each rebind wires the handler's onCloseClick to the image view in slot 1.
 * setHandles and invalidateAll each set a dirty bit and schedule a rebind. executeBindings later
 * takes and clears the bits under the object lock and updates the click listener. One
 * HandlesClickListener is reused for the life of the binding, so a new handler only changes its
 * target.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialog;
import com.drabenix.zww.R;

public class DialogGoldCoinNetworkFailBindingImpl extends DialogGoldCoinNetworkFailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 and 1 are found from binding tags
   * instead, so ids start at slot 2, and the array size given to mapBindings (7) is one more than
   * the highest slot.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutBg, 2);
    sViewsWithIds.put(R.id.ivComplete, 3);
    sViewsWithIds.put(R.id.tvFeedbackTitle, 4);
    sViewsWithIds.put(R.id.tvNetworkFail, 5);
    sViewsWithIds.put(R.id.confirm, 6);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  @Nullable
  private DialogGoldCoinNetworkFailBindingImpl.HandlesClickListener handlesListener;

  /**
   * Bit 0x1 means handles changed and bit 0x2 means a full invalidation. The starting value of -1
   * marks every bit dirty until the first executeBindings clears them.
   */
  private long mDirtyFlags = -1L;

  public DialogGoldCoinNetworkFailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogGoldCoinNetworkFailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields because nothing observable is bound. Each cast must match the id
    // table: for example, R.id.confirm maps to slot 6, so bindings[6] becomes confirm.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, so the listener state is applied even if setHandles is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Uses plain assignment, not OR, so a pending 0x1 is dropped; the 0x3 mask in
      // executeBindings still matches 0x2.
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
    // Accepts only variable id 4, the same id that setHandles reports to notifyPropertyChanged.
    // Any other id returns false and changes nothing, and a value of the wrong type fails the
    // cast.
    if (4 == variableId) {
      setHandles((com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialog.CloseHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandles(@Nullable GoldCoinNetworkFailDialog.CloseHandler Handles) {
    this.handles = Handles;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers about id 4 before scheduling the rebind. The view itself changes only when
    // executeBindings runs.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false because no observable field is bound here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the same lock that setHandles uses, so a handler set
      // during a rebind keeps its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoldCoinNetworkFailDialog.CloseHandler handles = this.handles;
    android.view.View.OnClickListener handlesOnCloseAndroidViewViewHandlesAndroidViewView = null;

    // Either bit, 0x1 or 0x2, rebuilds the listener. With a null handler the listener stays null,
    // so the view's click listener is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (handles != null) {
        handlesOnCloseAndroidViewViewHandlesAndroidViewView = (((handlesListener == null) ? (handlesListener = new DialogGoldCoinNetworkFailBindingImpl.HandlesClickListener()) : handlesListener).withHandles(handles));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setOnClickListener(handlesOnCloseAndroidViewViewHandlesAndroidViewView);
    }
  }
  /**
   * Reused across rebinds. withHandles returns this for a non-null handler and null otherwise, and
   * the caller passes that result straight to setOnClickListener.
   */
  public static class HandlesClickListener implements android.view.View.OnClickListener {
    private GoldCoinNetworkFailDialog.CloseHandler handles;

    public DialogGoldCoinNetworkFailBindingImpl.HandlesClickListener withHandles(
        GoldCoinNetworkFailDialog.CloseHandler handles) {
      this.handles = handles;
      return handles == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Passes the clicked view to the handler's onCloseClick.
      this.handles.onCloseClick(arg0);
    }
  }
}
