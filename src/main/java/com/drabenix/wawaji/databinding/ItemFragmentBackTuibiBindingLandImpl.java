/*
 * Gives ItemFragmentBackTuibiBinding a second implementation. Its slot map, LinearLayout root and
 * constructor casts match ItemFragmentBackTuibiBindingImpl entry for entry, so callers get the
 * same seven fields whichever one the library returns. One mapBindings pass fills the slots, the
 * private constructor hands them on, and a single dirty flag is the only state that changes.
 * invalidateAll sets the flag, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ItemFragmentBackTuibiBindingLandImpl extends ItemFragmentBackTuibiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids go to slots 1 to 9 and the root takes slot 0, which is why 10 is passed below. The
        // title id comes from butterknife.R rather than the app's R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 1);
        sViewsWithIds.put(R.id.iv_close_black, 2);
        sViewsWithIds.put(butterknife.R.id.title, 3);
        sViewsWithIds.put(R.id.cancel_baji, 4);
        sViewsWithIds.put(R.id.tv_baji_time, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.enter_room, 7);
        sViewsWithIds.put(R.id.tip_maintance, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemFragmentBackTuibiBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of the tree yields the slot array; for instance, cover ends up in bindings[6]
        // and tv_baji_time in bindings[5].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFragmentBackTuibiBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view type and the superclass parameter position. For
        // example, the fourth argument is iv_close from slot 9 and the fifth is iv_close_black
        // from slot 2, so swapping them would silently cross the two close icons.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.xuexiang.xui.widget.imageview.RadiusImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root LinearLayout from slot 0, held privately since the superclass offers no field
        // for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a rebind runs once after construction.
        invalidateAll();
    }

    /**
     * Writes bit 0x1 under the lock before requestRebind, so a check from another thread sees the
     * binding as pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true for every id and stores nothing; this layout has no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No views take data here, so the rebind just zeroes the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
