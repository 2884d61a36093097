/*
 * Concrete binding for the dialog_jp_prize layout. It maps the root FrameLayout and the slot
 * machine view but drives nothing from its variable. The handler is only stored for getHandlers,
 * and executeBindings just clears the dirty bits. invalidateAll in the constructor leaves bindings
 * pending until that first pass runs.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class DialogJpPrizeBindingImpl extends DialogJpPrizeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot machine lands in slot 1 by id, and the root in slot 0 through its binding tag.
        sViewsWithIds.put(R.id.slot_machine, 1);
    }

    private final FrameLayout mRootLayout;

    private long mDirtyFlags2 = -1L;

    public DialogJpPrizeBindingImpl(DataBindingComponent bindingComponent, View root2) {
        // Two slots: the root and the slot machine.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 2, sIncludes, sViewsWithIds));
    }

    private DialogJpPrizeBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0
            , (com.drabenix.wawaji.widget.LotoSlotMachine) bindings[1]
            );

        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.setRootTag(root2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pending full rebind, so hasPendingBindings reports true until
            // executeBindings runs.
            this.mDirtyFlags2 = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags2 != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is recognised. Other ids return false with no change.
        if (3 == variableId) {

            setHandlers((com.drabenix.wawaji.fragments.JpPrizeDialogFragment.JpPrizeHandlers) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.fragments.JpPrizeDialogFragment.JpPrizeHandlers Handlers) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mHandlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the pass's only effect. Afterwards hasPendingBindings returns
        // false.
        synchronized (this) {
            mDirtyFlags2 = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
