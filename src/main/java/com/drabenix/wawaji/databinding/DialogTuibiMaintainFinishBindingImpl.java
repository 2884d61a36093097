/*
 * Concrete binding for dialog_tuibi_maintain_finish: mapBindings resolves the six id-tagged views
 * plus the root into an array, and the constructor passes them on to the parent and then marks
 * itself dirty. The layout has no variables or expressions, so a rebind just resets the dirty
 * flag, and setVariable and onFieldChange store nothing.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.RoundSquareImageView;
import com.drabenix.zww.R;

public class DialogTuibiMaintainFinishBindingImpl extends DialogTuibiMaintainFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 6 and slot 0 is the root, hence the array size of 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.layout_dialog, 1);
        sViewsWithIds.put(R.id.iv_room_cover, 2);
        sViewsWithIds.put(R.id.tvBajiLast, 3);
        sViewsWithIds.put(R.id.btnEndBaji, 4);
        sViewsWithIds.put(R.id.btnGoRoom, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogTuibiMaintainFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogTuibiMaintainFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order: the two text buttons come from slots 4
        // and 5, the close icon from slot 6 and the cover image from slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (RoundSquareImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding marker tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts from a single set bit, so hasPendingBindings is true until the scheduled
                // executeBindings clears it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
