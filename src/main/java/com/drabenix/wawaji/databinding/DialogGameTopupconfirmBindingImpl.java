/*
 * Concrete top-up confirm binding that turns the handlers variable into click listeners on tv1 and
 * tv2. setHandlers or setVariable stores the handlers and sets a dirty bit. The rebind then runs
 * executeBindings, which wraps the handlers in cached listener objects and attaches them, or
 * clears both listeners when handlers is null. Bit 0x1 marks a handlers change and bit 0x2 a full
 * invalidation, and either one reattaches the listeners.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.TopupConfirmDialog;
import com.drabenix.zww.R;

public class DialogGameTopupconfirmBindingImpl extends DialogGameTopupconfirmBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slots 3 and 4 come from ids. mapBindings fills slots 1 and 2 from views tagged for
   * binding, and slot 0 is the root, giving 5 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv1, 3);
    sViewsWithIds.put(R.id.tv2, 4);
  }

  // views
  @NonNull
  private final FrameLayout mRootLayout;
  // cached click listeners
  @Nullable
  private Tv2ClickListener mTv2Listener;
  /**
   * Created on the first bind with non-null handlers and reused afterwards; withHandlers only
   * swaps the handlers held inside.
   */
  @Nullable
  private Tv1ClickListener mTv1Listener;

  private long mDirtyFlags = -1L;
  public DialogGameTopupconfirmBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogGameTopupconfirmBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    // Clears the binding tags on the two views that carry listeners, now that they are mapped.
    this.tv1.setTag(null);
    this.tv2.setTag(null);
    this.mRootLayout = (FrameLayout) bindings[0];
    this.mRootLayout.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 3 is the handlers variable; any other id is refused by returning false.
    if (3 == variableId) {
      setHandlers((TopupConfirmDialog.TopupConfirmHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(@Nullable TopupConfirmDialog.TopupConfirmHandlers Handlers) {
    this.handlers = Handlers;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll, so a handlers change never erases a full
      // rebind.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 3 before scheduling the rebind that applies the change.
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
      // Snapshots and clears the flags under the lock, so a change that arrives mid-bind sets
      // fresh bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TopupConfirmDialog.TopupConfirmHandlers Handlers = handlers;
    View.OnClickListener handlersOnTv2JavaLangObjectNullViewAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener androidViewViewOnClickListenerHandlersOnCancelJavaLangObjectNullViewAndroidViewViewOnClickListener = null;

    // Either bit triggers this. For example, after setHandlers alone the flags are 0x1, and 0x1 &
    // 0x3 is nonzero.
    if ((dirtyFlags & 0x3L) != 0) {



        // With null handlers both locals stay null, which removes any earlier listeners below.
        if (Handlers != null) {
          handlersOnTv2JavaLangObjectNullViewAndroidViewViewOnClickListener = (((mTv2Listener == null) ? (mTv2Listener = new Tv2ClickListener()) : mTv2Listener).withHandlers(Handlers));
          androidViewViewOnClickListenerHandlersOnCancelJavaLangObjectNullViewAndroidViewViewOnClickListener = (((mTv1Listener == null) ? (mTv1Listener = new Tv1ClickListener()) : mTv1Listener).withHandlers(Handlers));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.tv1.setOnClickListener(androidViewViewOnClickListenerHandlersOnCancelJavaLangObjectNullViewAndroidViewViewOnClickListener);
      this.tv2.setOnClickListener(handlersOnTv2JavaLangObjectNullViewAndroidViewViewOnClickListener);
    }
  }
  public static class Tv1ClickListener implements android.view.View.OnClickListener{
    private TopupConfirmDialog.TopupConfirmHandlers value;
    public Tv1ClickListener withHandlers(TopupConfirmDialog.TopupConfirmHandlers value) {
      this.value = value;
      // Returning null for null handlers lets the caller pass the result straight to
      // setOnClickListener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Clicks on tv1 are forwarded to onCancel.
      value.onCancel(arg0); 
    }
  }
  public static class Tv2ClickListener implements android.view.View.OnClickListener{
    private TopupConfirmDialog.TopupConfirmHandlers value;
    public Tv2ClickListener withHandlers(TopupConfirmDialog.TopupConfirmHandlers value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Clicks on tv2 are forwarded to onConfirm.
      value.onConfirm(arg0); 
    }
  }
}
