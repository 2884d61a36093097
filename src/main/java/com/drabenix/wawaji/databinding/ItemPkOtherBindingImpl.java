/*
 * Concrete binding for item_pk_other that collects its views through mapBindings and keeps one
 * dirty-flag word. The public constructor requests a ten-slot array: slot 0 is the root
 * ConstraintLayout and slots 1 to 9 come from sViewsWithIds. The private constructor reorders the
 * slots into the parent's parameter list so the public fields point at the right views. There are
 * no variables, so invalidateAll and executeBindings only set and clear the flag.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.zww.R;

public class ItemPkOtherBindingImpl extends ItemPkOtherBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // Slot order follows this table, not the parent's parameters. For example, iv_avatar is
        // slot 2 yet the second view argument, and iv_rank is slot 1 yet the sixth.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rank, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_frame, 3);
        sViewsWithIds.put(R.id.iv_name_bg, 4);
        sViewsWithIds.put(R.id.iv_other_pos, 5);
        sViewsWithIds.put(R.id.tv_other_name, 6);
        sViewsWithIds.put(R.id.guide, 7);
        sViewsWithIds.put(R.id.tv_other_score, 8);
        sViewsWithIds.put(R.id.tv_other_award, 9);
    }
    private final ConstraintLayout rootLayout;
    public ItemPkOtherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 covers the root in slot 0 plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPkOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[7], (ImageWithFrameView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag has already been read by mapBindings, so it is cleared and setRootTag
        // then links the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // A non-zero flag is what hasPendingBindings reports, so the constructor's call
                // leaves one rebind pending.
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
        return false;
    }
    @Override
    protected void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so all three read and write
        // one consistent flag value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
