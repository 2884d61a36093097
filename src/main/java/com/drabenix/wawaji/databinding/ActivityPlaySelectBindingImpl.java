/*
 * Binds a layout whose root LinearLayout holds two buttons, found by view id, stored in a
 * three-slot array and passed to the parent's constructor. No variables or observable fields take
 * part, so a rebind only clears the dirty flag that the data binding runtime checks through
 * hasPendingBindings.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPlaySelectBindingImpl extends ActivityPlaySelectBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number is an index into the array from mapBindings: 0 is the root, btn_webrtc
        // fills 1 and btn_rtmp fills 2, so the array needs three entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.drabenix.zww.R.id.btn_webrtc, 1);
        sViewsWithIds.put(com.drabenix.zww.R.id.btn_rtmp, 2);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlaySelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPlaySelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts require both views to be Buttons in the layout; any other widget type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 0 replaces the starting all-ones value, leaving one flag for
                // executeBindings to clear.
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
    public boolean setVariable(int variableId, Object variable) {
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
            // Nothing needs applying, but zeroing the flags is what makes hasPendingBindings
            // return false after the rebind.
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
