/*
 * Concrete binding for dialog_tuibi_award: the constructor collects the views through mapBindings,
 * passes them to the parent in its parameter order and marks everything dirty. The handlers
 * variable can be set directly or through setVariable by its id. No view in this layout reads it
 * during executeBindings, so a rebind only clears the dirty flags.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.fragments.TuibiAwardDialogFragment;
import com.drabenix.zww.R;

public class DialogTuibiAwardBindingImpl extends DialogTuibiAwardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the mapped array is the root, so these five ids fill slots 1 to 5 and
        // mapBindings is asked for 6 entries.
        sViewsWithIds.put(R.id.layoutAwardCoins, 1);
        sViewsWithIds.put(R.id.ivMachineType, 2);
        sViewsWithIds.put(R.id.tvAwardCoins, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.ivDetermine, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogTuibiAwardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogTuibiAwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order: ivDetermine comes from slot 5,
        // ivMachineType from slot 2 and layoutAwardCoins from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (LinearLayoutCompat) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's data binding marker tag before setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. hasPendingBindings reports true until
                // executeBindings resets the flags to 0.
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
        // Returns true only for id 3 and false for any other id. A value of the wrong type for id
        // 3 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 3 is the id of the "handlers" variable
        if (3 == variableId) {
            setHandlers((TuibiAwardDialogFragment.TuibiAwardHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable TuibiAwardDialogFragment.TuibiAwardHandlers Handlers) {
        // Stores the reference without setting a dirty bit or requesting a rebind, since
        // executeBindings applies nothing from it.
        this.handlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
