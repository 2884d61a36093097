/*
 * Concrete binding for item_pk_start_line_avatar. mapBindings fills a three-slot array with the
 * root LinearLayout in slot 0, viewer_portrait in slot 1 and tv_nickname in slot 2. The private
 * constructor passes slot 2 before slot 1 to match the parent's nickname-then-avatar order. A
 * single dirty-flag word, guarded by synchronized blocks, records whether a rebind is pending.
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class ItemPkStartLineAvatarBindingImpl extends ItemPkStartLineAvatarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewer_portrait, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
    }
    private final LinearLayout rootLayout;
    public ItemPkStartLineAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPkStartLineAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageWithFrameView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the flag set to 0x1, so a rebind is pending right after construction.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // With a local field count of 0, no observable is registered and there is nothing to react
        // to.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
