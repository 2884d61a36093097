/*
 * Concrete binding for dialog_unregister_account_confirm. It locates the views once and records
 * pending changes in a bit set. executeBindings then attaches two click listeners built from the
 * same handles object: FirstClickListener on confirmText calls onConfirm, and SecondClickListener
 * on cancelText calls onCancel. setHandles and invalidateAll each set a bit and request a rebind.
 * When handles is null, both text views have their listeners cleared together on the next pass.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;
import com.drabenix.zww.R;

public class DialogUnregisterAccountConfirmBindingImpl extends DialogUnregisterAccountConfirmBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2, confirmText and cancelText, and slot 0, the root, are not in this table;
    // mapBindings finds them through their binding tags.
    sViewsWithIds.put(R.id.layout_bg, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvDesc, 5);
  }

  // views
  private final ConstraintLayout mboundView0;

  // variables
  private SecondClickListener mHandlerOneAndroidViewViewOnClickListener;

  private FirstClickListener mHandlerTwoAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a change of handles and bit 0x2 a full rebind; the initial -1 becomes 0x2 in
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DialogUnregisterAccountConfirmBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 6 is the array size, one more than the highest slot, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogUnregisterAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the base constructor, not slot order: tvDesc comes from slot 5
    // and tvTitle from slot 4.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // These tags are cleared after super because the base constructor is what stores the two views
    // in the fields used here.
    this.confirmText.setTag(null);
    this.cancelText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // This binding's variable id is 4, not 3; only 4 is accepted and other ids return false.
    if (4 == variableId) {
      setHandles((UnregisterConfirmDialog.UnregisterHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandles(UnregisterConfirmDialog.UnregisterHandlers Handles) {
    this.mHandles = Handles;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UnregisterConfirmDialog.UnregisterHandlers handles = mHandles;
    FirstClickListener handlerTwoAndroidViewViewOnClickListener = null;
    SecondClickListener handlerOneAndroidViewViewOnClickListener = null;

    // Both listeners are created lazily once and reused; each pass only rebinds them to the
    // current handles.
    if ((dirtyFlags & 0x3L) != 0) {



      if (handles != null) {
        // read handles.onConfirm(view)
        handlerTwoAndroidViewViewOnClickListener = (mHandlerTwoAndroidViewViewOnClickListener == null) ? (mHandlerTwoAndroidViewViewOnClickListener = new FirstClickListener()) : mHandlerTwoAndroidViewViewOnClickListener;
        handlerTwoAndroidViewViewOnClickListener = handlerTwoAndroidViewViewOnClickListener.bindHandler(handles);
        // read handles.onCancel(view)
        handlerOneAndroidViewViewOnClickListener = (mHandlerOneAndroidViewViewOnClickListener == null) ? (mHandlerOneAndroidViewViewOnClickListener = new SecondClickListener()) : mHandlerOneAndroidViewViewOnClickListener;
        handlerOneAndroidViewViewOnClickListener = handlerOneAndroidViewViewOnClickListener.bindHandler(handles);
      }
    }
    // Example: after setHandles(h), flags are 0x1, and 0x1 & 0x3 is nonzero, so confirm clicks go
    // to h.onConfirm and cancel clicks to h.onCancel. With handles null both locals stay null and
    // both views lose their listeners.
    if ((dirtyFlags & 0x3L) != 0) {

      this.confirmText.setOnClickListener(handlerTwoAndroidViewViewOnClickListener);
      this.cancelText.setOnClickListener(handlerOneAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class FirstClickListener implements android.view.View.OnClickListener{
    private UnregisterConfirmDialog.UnregisterHandlers value;
    @Override
    public void onClick(android.view.View arg0) {
      // value is not null while attached, since the listener is installed only after a non-null
      // handler was bound.
      this.value.onConfirm(arg0); 
    }
    public FirstClickListener bindHandler(UnregisterConfirmDialog.UnregisterHandlers handler) { 
      this.value = handler;
      // A null result lets executeBindings pass the value straight to setOnClickListener.
      return (handler == null) ? null : this; 
    }
  }
  public static class SecondClickListener implements android.view.View.OnClickListener{
    private UnregisterConfirmDialog.UnregisterHandlers value;
    @Override
    public void onClick(android.view.View arg0) {
      // Same rule as FirstClickListener, but it routes clicks to onCancel instead of onConfirm.
      this.value.onCancel(arg0); 
    }
    public SecondClickListener bindHandler(UnregisterConfirmDialog.UnregisterHandlers handler) { 
      this.value = handler;
      return (handler == null) ? null : this; 
    }
  }
  /* flag mapping
      flag 0 (0x1L): handles
      flag 1 (0x2L): null
    flag mapping end*/
}
