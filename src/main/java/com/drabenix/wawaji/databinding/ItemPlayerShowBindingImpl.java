/*
 * Concrete binding for item_player_show that maps ten child ids plus the root through mapBindings
 * into an eleven-slot array. It passes the slots, reordered, to the parent constructor. It
 * declares no root field of its own: the root ConstraintLayout goes up as the rootLayout argument
 * and is read back through the inherited field. A dirty-flag word is the only binding state:
 * invalidateAll sets it to 0x1, executeBindings clears it, and no view is written during binding.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.utils.expandlayout.ExpandLayout;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.NinePhotoLayout;
import com.drabenix.zww.R;

public class ItemPlayerShowBindingImpl extends ItemPlayerShowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // Slot numbers decide which cast applies. For example, btn_like is slot 9 and becomes the
        // first view argument, cast to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_vip_mark, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_invite_code, 4);
        sViewsWithIds.put(R.id.iv_recommand, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.nine_photo_layout, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.btn_like, 9);
        sViewsWithIds.put(R.id.tv_like, 10);
    }
    public ItemPlayerShowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPlayerShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ExpandLayout) bindings[6], (ImageWithFrameView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[2], (NinePhotoLayout) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[3]);
        // The parent constructor has already assigned rootLayout, so it is non-null here. Its tag
        // is cleared after mapBindings used it, and setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs the flags, which is enough while only one bit is
                // used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, including the all-ones initial value, means a rebind is pending.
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
        // Clears the flag under the lock, so hasPendingBindings turns false once this returns.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
