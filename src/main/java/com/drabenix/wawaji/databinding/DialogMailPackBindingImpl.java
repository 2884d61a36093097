/*
 * Concrete binding for the mail-pack dialog, and the only binding here with a variable.
 * mapBindings collects six slots, and the constructor reorders them for the superclass and calls
 * invalidateAll. setHandles, or setVariable with id 4, stores the handlers, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then snapshots and clears the flags under the lock and, when
 * bit 0x1 or 0x2 was set, attaches a cached HandlesClickListener that forwards clicks on the
 * action button to onClaimClick.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.MailPackDialog;
import com.drabenix.zww.R;

public class DialogMailPackBindingImpl extends DialogMailPackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 to 5 come from ids; slot 1, the action button, is not listed here, so mapBindings
    // fills it from the view's binding tag, and six slots are mapped with the root at 0.
    sViewsWithIds.put(R.id.layoutBg, 2);
    sViewsWithIds.put(R.id.rvMailPack, 3);
    sViewsWithIds.put(R.id.ivDesc, 4);
    sViewsWithIds.put(R.id.ivMailPack, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Created once and reused across rebinds; each bind only swaps the handlers it forwards to.
   */
  @Nullable
  private DialogMailPackBindingImpl.HandlesClickListener mHandlesOnClaimClickAndroidViewViewOnClickListener;

  // bit 0x1: handles changed, bit 0x2: full rebind requested
  private long dirtyFlags = -1L;

  public DialogMailPackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogMailPackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order is ivDesc 4, ivMailPack 5, layoutBg 2, rvMailPack 3, tvButton 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The button's tag was only needed to locate it during mapping, and is cleared now that
    // actionButton holds the view.
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2 instead of ORing it in, so a pending 0x1 is replaced; that loses nothing,
      // because 0x2 alone triggers the same full pass in executeBindings.
      dirtyFlags = 2L;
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
      // 4 is the variable id this binding handles; any other id returns false, so the caller can
      // tell the value was not consumed.
      if (4 == variableId) {
        setHandles((com.drabenix.wawaji.fragments.MailPackDialog.MailPackHandlers) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setHandles(@Nullable MailPackDialog.MailPackHandlers Handles) {
    this.mHandles = Handles;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of property 4 before scheduling the rebind that rewires the button.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and zeroes the field inside the lock, so a setHandles arriving mid-bind
    // sets a fresh bit and gets a later pass of its own.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into a local so the null check and the listener below see the same handlers.
    com.drabenix.wawaji.fragments.MailPackDialog.MailPackHandlers handles = mHandles;
    DialogMailPackBindingImpl.HandlesClickListener handlesOnClaimClickAndroidViewViewOnClickListener = null;

    // 0x3 covers both the handlers-changed and the full-rebind bits; after invalidateAll the flags
    // are 2, and 2 & 3 = 2, so the branch runs.
    if ((dirtyFlags & 0x3L) != 0) {



      // With null handlers the listener stays null.
      if (handles != null) {
        // reuse the cached click listener for handles::onClaimClick
        handlesOnClaimClickAndroidViewViewOnClickListener = (mHandlesOnClaimClickAndroidViewViewOnClickListener == null) ? (mHandlesOnClaimClickAndroidViewViewOnClickListener = new DialogMailPackBindingImpl.HandlesClickListener()) : mHandlesOnClaimClickAndroidViewViewOnClickListener;
        // withHandles returns the same cached listener, now pointing at handles.
        handlesOnClaimClickAndroidViewViewOnClickListener = handlesOnClaimClickAndroidViewViewOnClickListener.withHandles(handles);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Passing the possibly null listener means null handlers remove any listener set by an
      // earlier bind.
      this.actionButton.setOnClickListener(handlesOnClaimClickAndroidViewViewOnClickListener);
    }
  }
  /**
   * Adapts a MailPackHandlers to View.OnClickListener; it holds one handlers reference, which
   * withHandles replaces.
   */
  public static class HandlesClickListener implements android.view.View.OnClickListener{
    private com.drabenix.wawaji.fragments.MailPackDialog.MailPackHandlers value;
    /**
     * Returns itself when value is non-null and null otherwise, so callers can use the result
     * directly as the listener to set.
     */
    public DialogMailPackBindingImpl.HandlesClickListener withHandles(com.drabenix.wawaji.fragments.MailPackDialog.MailPackHandlers value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Forwards the clicked view to onClaimClick on the handlers most recently passed to
      // withHandles.
      this.value.onClaimClick(view); 
    }
  }
}
