/*
 * Binds a layout that has no variables and no expressions. The generated base class receives the
 * root LinearLayout and two views found by id, an ImageView and a TextView. The binding pass does
 * nothing but clear its dirty flag.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivityCoinOutTimeBindingImpl extends ActivityCoinOutTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views fill slots 1 and 2 of the mapped array; slot 0 is always the root view.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityCoinOutTimeBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 3 is the size of the mapped array: the root at slot 0 plus the two ids registered above.
        // Giving a view a slot number above 2 would also mean raising this count.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCoinOutTimeBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponts) {
        super(bindings, root, 0
            , (android.widget.ImageView) bindingComponts[1]
            , (android.widget.TextView) bindingComponts[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindingComponts[0];
        // The root is mapped before its tag is cleared, and setRootTag then stores this binding on
        // the root view so DataBindingUtil lookups on that view return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind. With no expressions, that rebind only
        // resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. Until this assignment the dirty-flag field holds all
                // ones, its initial value.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, because this class has no variable fields to
        // set.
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
            // Clearing the flags is the whole binding step, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
