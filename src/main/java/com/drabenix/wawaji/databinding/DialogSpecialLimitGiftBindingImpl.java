/*
 * Concrete binding for dialog_special_limit_gift: the constructor finds the views by id through
 * mapBindings, hands them to the abstract parent and marks the binding dirty. The layout has no
 * variables or binding expressions, so executeBindings has nothing to apply and only clears the
 * flag that invalidateAll set.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.CountDownBoard;
import com.drabenix.zww.R;

public class DialogSpecialLimitGiftBindingImpl extends DialogSpecialLimitGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 holds the root, so
        // slots 1 to 5 need an array of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_total_wrap, 1);
        sViewsWithIds.put(R.id.iv_recharge, 2);
        sViewsWithIds.put(R.id.layout_count_down, 3);
        sViewsWithIds.put(R.id.count_down_board, 4);
        sViewsWithIds.put(R.id.close, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSpecialLimitGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSpecialLimitGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: close comes from slot 5
        // and layoutTotalWrap from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (CountDownBoard) bindings[4]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag the layout puts on the root for data binding. setRootTag then
        // stores this binding on the root so bind can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until the rebind scheduled by
                // requestRebind runs executeBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
