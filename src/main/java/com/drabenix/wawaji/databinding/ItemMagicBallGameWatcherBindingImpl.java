/*
 * Concrete binding for item_magic_ball_game_watcher that finds its views and tracks pending work
 * in one dirty-flag word. The public constructor runs mapBindings over the root to fill a
 * three-slot array and hands it to the private constructor. Slot 0 is the root RelativeLayout, and
 * slots 1 and 2 are the portrait and vip_mark views. setVariable routes the user id to setUser,
 * and invalidateAll marks the binding dirty and requests a rebind. executeBindings clears the
 * flags, which is what hasPendingBindings tests.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class ItemMagicBallGameWatcherBindingImpl extends ItemMagicBallGameWatcherBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The size 3 given to mapBindings covers the
        // root in slot 0 plus the highest mapped slot, 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.portrait, 1);
        sViewsWithIds.put(R.id.vip_mark, 2);
    }
    private final RelativeLayout rootLayout;
    public ItemMagicBallGameWatcherBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMagicBallGameWatcherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageWithFrameView) bindings[1], (ImageView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared before setRootTag ties the
        // root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x2, so hasPendingBindings returns true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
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
        // 7 is the variable id of user
        if (7 == variableId) {
            setUser((UserBean) variable);
        }
        else {
            // Any id other than the user id is reported as not accepted, so a caller can tell the
            // variable was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserBean User) {
        this.user = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
