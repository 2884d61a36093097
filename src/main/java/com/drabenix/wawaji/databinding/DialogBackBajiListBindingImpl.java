/*
 * Implements the binding for the dialog_back_baji_list layout, which has only a root and a
 * ViewPager2 and no variables or binding expressions. The constructor maps two slots, clears the
 * root's binding tag and calls invalidateAll. After that, executeBindings only clears the single
 * dirty bit, so a rebind pass touches no views.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabenix.zww.R;

public class DialogBackBajiListBindingImpl extends DialogBackBajiListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps vp_tubi_rooms to slot 1; slot 0 is the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_tubi_rooms, 1);
    }

    public DialogBackBajiListBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root and index 1 for the pager.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogBackBajiListBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ViewPager2) bindings[1]
            );
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, 0x1, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // This binding has no variables, so the id and value are ignored and true is returned for
        // any call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags is enough to mark the pass done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
