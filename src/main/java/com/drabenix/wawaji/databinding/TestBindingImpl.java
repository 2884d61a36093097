/*
 * Concrete binding for view_dialog_choice with no mapped ids and no variables. mapBindings fills a
 * one-slot array holding just the root, and the constructor hands it to the base class. It then
 * re-tags the root and schedules a rebind. The dirty flags mark pending work, and executeBindings
 * merely clears them because there is nothing to evaluate.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TestBindingImpl extends TestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null map means no child views are collected, so only the root slot is filled.
        sViewsWithIds = null;
    }

    public TestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot suffices because only the root, at index 0, is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            );
        // Clears the inflated root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variables are declared, yet any id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the lock, since no view values are computed.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts fully set so the binding reads as pending until its first execution.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
