/*
 * Concrete withdraw-dialog binding that finds seven views by id and passes them to the parent in
 * constructor order. No view in the layout is bound to a value: setHandlers only stores the field,
 * and executeBindings only clears the dirty flags.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.WithdrawDialog;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public class DialogGameWithdrawBindingImpl extends DialogGameWithdrawBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers index the array from mapBindings, which has 8 slots with the root at 0. The
   * constructor then reorders them; for example, slot 3 (game_pos) becomes the first view
   * argument.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_me, 1);
    sViewsWithIds.put(R.id.my_avatar, 2);
    sViewsWithIds.put(R.id.game_pos, 3);
    sViewsWithIds.put(R.id.tv_already_withdraw, 4);
    sViewsWithIds.put(R.id.tv1, 5);
    sViewsWithIds.put(R.id.tv_coins, 6);
    sViewsWithIds.put(R.id.tv2, 7);
  }

  // views
  @NonNull
  private final FrameLayout mRootLayout;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;
  public DialogGameWithdrawBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogGameWithdrawBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[1]
        , (CircleImageView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (StrokeGradientTextView) bindings[6]
        );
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
    // Id 3 is the handlers variable; other ids return false.
    if (3 == variableId) {
      setHandlers((WithdrawDialog.WithdrawHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(@Nullable WithdrawDialog.WithdrawHandlers Handlers) {
    // Sets no dirty bit and requests no rebind, since no view depends on the handlers.
    this.handlers = Handlers;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing is all there is to do; hasPendingBindings then reports false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
