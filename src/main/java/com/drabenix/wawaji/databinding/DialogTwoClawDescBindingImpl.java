/*
 * Concrete binding for dialog_two_claw_desc. It locates the layout's views once, then keeps a bit
 * set of pending changes so that executeBindings can attach a close listener to tvTip. setHandlers
 * or invalidateAll marks a bit and requests a rebind. When the rebind runs, executeBindings takes
 * and clears the bits under the lock. It then wraps the handlers in a reused DescClickListener and
 * installs it, or installs null when no handlers are set. The listener forwards each click to the
 * handlers' onCloseClick.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.TwoClawDescDialog;
import com.drabenix.zww.R;

public class DialogTwoClawDescBindingImpl extends DialogTwoClawDescBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps layout ids to slots in the array built by mapBindings. Slots 0 and 1, the root and
    // tvTip, are not listed here; mapBindings finds them by their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.round_layout, 2);
    sViewsWithIds.put(R.id.tip1, 3);
    sViewsWithIds.put(R.id.tip2, 4);
    sViewsWithIds.put(R.id.iv_desc2, 5);
    sViewsWithIds.put(R.id.iv_desc, 6);
    sViewsWithIds.put(R.id.tv_desc, 7);
  }

  // views
  private final FrameLayout mboundView0;

  private final TextView tvTip;

  // variables
  private DescClickListener mHandlermCloseClickAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 means the handlers changed and bit 0x2 means everything must be rebound. Starting at
   * -1 marks every bit dirty until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public DialogTwoClawDescBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 8 is the size of the bindings array, one more than the highest slot, 7, used in the
    // table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogTwoClawDescBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (com.drabenix.wawaji.widget.RoundCornerConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the tag removes the marker mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.tvTip = (android.widget.TextView) bindings[1];
    this.tvTip.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost, because
        // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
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
    // Only id 3, the same id announced by notifyPropertyChanged in setHandlers, is accepted. Any
    // other id returns false and changes nothing; a value of the wrong type throws
    // ClassCastException.
    if (3 == variableId) {
      setHandlers((TwoClawDescDialog.TwoClawDescHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(TwoClawDescDialog.TwoClawDescHandlers Handlers) {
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
    // Reading and clearing the bits under the same lock that setHandlers uses means a change made
    // during this pass sets a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TwoClawDescDialog.TwoClawDescHandlers handlers = mHandlers;
    DescClickListener handlerMCloseClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



      // With null handlers the local stays null, so tvTip's click listener is removed below. The
      // cached listener object keeps its earlier handler but is no longer attached.
      if (handlers != null) {
        // read handlers.onCloseClick(view)
        handlerMCloseClickAndroidViewViewOnClickListener = (mHandlermCloseClickAndroidViewViewOnClickListener == null) ? (mHandlermCloseClickAndroidViewViewOnClickListener = new DescClickListener()) : mHandlermCloseClickAndroidViewViewOnClickListener;
        handlerMCloseClickAndroidViewViewOnClickListener = handlerMCloseClickAndroidViewViewOnClickListener.bindHandler(handlers);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.tvTip.setOnClickListener(handlerMCloseClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class DescClickListener implements android.view.View.OnClickListener{
    private TwoClawDescDialog.TwoClawDescHandlers value;
    @Override
    public void onClick(android.view.View arg0) {
      // value is not null while this listener is attached, because executeBindings installs it
      // only after bindHandler received a non-null handler.
      this.value.onCloseClick(arg0); 
    }
    public DescClickListener bindHandler(TwoClawDescDialog.TwoClawDescHandlers handler) { 
      this.value = handler;
      // Returning null for a null handler lets the result be passed straight to
      // setOnClickListener, which then clears the listener.
      return (handler == null) ? null : this; 
    }
  }
  /* flag mapping
      flag 0 (0x1L): handlers
      flag 1 (0x2L): null
    flag mapping end*/
}
