/*
 * Implements ItemGoldCoinLegendWatcherBinding over a RelativeLayout root with two child views that
 * have ids and the user variable. Construction maps the tree once, then invalidateAll schedules
 * the first rebind. setVariable routes the user id to setUser, which stores the bean.
 * executeBindings clears all dirty bits without reading mUser.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ItemGoldCoinLegendWatcherBindingImpl extends ItemGoldCoinLegendWatcherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // portrait and vip_mark take slots 1 and 2; with root slot 0 that makes the 3 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.portrait, 1);
        sViewsWithIds.put(R.id.vip_mark, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemGoldCoinLegendWatcherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGoldCoinLegendWatcherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The portrait view from slot 1 and the VIP mark from slot 2, in superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Root view from slot 0, the only view kept by this class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 under the lock, so hasPendingBindings reports true until executeBindings zeroes
     * the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 7 returns true. setVariable(7, bean) stores bean through setUser, and a
        // non-UserBean value with id 7 throws ClassCastException. setVariable(3, x) leaves mUser
        // untouched and returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // variable id of "user"
        if (7 == variableId) {
            setUser((com.drabenix.wawaji.network.data.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference as given, null included, for getUser to return.
     */
    @Override
    public void setUser(@Nullable com.drabenix.wawaji.network.data.UserBean User) {
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets every dirty bit, including the 0x2 set by invalidateAll; mUser is not applied to any
     * view here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
