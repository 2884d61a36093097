/*
 * Concrete binding for dialog_unread_voucher. It finds the layout's views once, then tracks
 * pending changes in a bit set until executeBindings applies them. The only binding is a close
 * listener on the image view in slot 1. That listener is built from the handlers and forwards
 * clicks to their onClose method, and it is removed when the handlers are null. setHandlers and
 * invalidateAll both set a bit and request a rebind, which is where the listener actually changes.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.UnreadVoucherDialog;
import com.drabenix.zww.R;

public class DialogUnreadVoucherBindingImpl extends DialogUnreadVoucherBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1, the root and the close image, are absent from this table; mapBindings finds
    // them by their binding tags.
    sViewsWithIds.put(R.id.layout_vouchers, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  // views
  private final ConstraintLayout mboundView0;

  private final ImageView mboundView1;

  // variables
  private VoucherClickListener mHandlermCloseAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a handlers change and bit 0x2 a full rebind. The initial -1 is replaced by 0x2
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DialogUnreadVoucherBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 is the size of the bindings array, one more than the highest slot, 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogUnreadVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marking everything dirty here makes the first executeBindings pass install, or clear, the
    // close listener even if setHandlers is never called.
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
    // Accepts only id 3, the one setHandlers announces; other ids return false.
    if (3 == variableId) {
      setHandlers((UnreadVoucherDialog.VoucherHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(UnreadVoucherDialog.VoucherHandlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
    UnreadVoucherDialog.VoucherHandlers handlers = mHandlers;
    VoucherClickListener handlerMCloseAndroidViewViewOnClickListener = null;

    // Either bit triggers the rebuild. For example, setHandlers(h) on a clean binding gives flags
    // 0x1, and 0x1 & 0x3 = 1, so the listener is bound to h; after invalidateAll, 0x2 & 0x3 = 2
    // also passes.
    if ((dirtyFlags & 0x3L) != 0) {



      if (handlers != null) {
        // read handlers.onClose(view)
        handlerMCloseAndroidViewViewOnClickListener = (mHandlermCloseAndroidViewViewOnClickListener == null) ? (mHandlermCloseAndroidViewViewOnClickListener = new VoucherClickListener()) : mHandlermCloseAndroidViewViewOnClickListener;
        handlerMCloseAndroidViewViewOnClickListener = handlerMCloseAndroidViewViewOnClickListener.bindHandler(handlers);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // When handlers are null the local is still null here, so the close image loses its click
      // listener.
      this.mboundView1.setOnClickListener(handlerMCloseAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class VoucherClickListener implements android.view.View.OnClickListener{
    private UnreadVoucherDialog.VoucherHandlers value;
    @Override
    public void onClick(android.view.View arg0) {
      // Safe to dereference only because the listener is attached solely after bindHandler got a
      // non-null handler.
      this.value.onClose(arg0); 
    }
    public VoucherClickListener bindHandler(UnreadVoucherDialog.VoucherHandlers handler) { 
      this.value = handler;
      return (handler == null) ? null : this; 
    }
  }
  /* flag mapping
      flag 0 (0x1L): handlers
      flag 1 (0x2L): null
    flag mapping end*/
}
