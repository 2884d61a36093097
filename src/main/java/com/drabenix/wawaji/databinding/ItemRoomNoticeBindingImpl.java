/*
 * Concrete binding for item_room_notice, a layout with no binding variables. mapBindings fills a
 * two-slot array, with the root at index 0 and tv_notice at index 1, and the constructor hands
 * those views to the base class. It then re-tags the root and schedules a first rebind. A long of
 * dirty flags records pending work: invalidateAll sets it, hasPendingBindings tests it for
 * nonzero, and executeBindings only clears it, since no expressions are evaluated.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ItemRoomNoticeBindingImpl extends ItemRoomNoticeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // binding index of each view that has an id
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must stay below the array size of 2 passed to mapBindings, or the lookup would
        // overflow.
        sViewsWithIds.put(R.id.tv_notice, 1);
    }

    public ItemRoomNoticeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRoomNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[1]
            );
        // Clears the tag the inflated root carried before setRootTag records this binding on the
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so the single bit is enough here.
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
            // No variables exist, so every variableId yields true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the local field count of 0 shows, so no change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps the flag consistent across
            // threads.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set so that the binding reads as pending from the moment it is built.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
