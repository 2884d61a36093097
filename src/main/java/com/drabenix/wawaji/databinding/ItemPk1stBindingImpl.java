/*
 * Concrete binding for the item_slot layout that locates ten child views plus the root and tracks
 * pending work in one dirty-flag word. The public constructor has mapBindings fill an eleven-slot
 * array, with slot 0 holding the root ConstraintLayout and slots 1 to 10 the ids listed in
 * sViewsWithIds. The private constructor casts those slots into the parent's parameter order. No
 * layout variables or observed fields exist here, so the binding only sets its flag on
 * invalidateAll and clears it in executeBindings.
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

import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.zww.R;
import com.xuexiang.xui.widget.shadow.ShadowTextView;

public class ItemPk1stBindingImpl extends ItemPk1stBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        // Slot numbers differ from the parent constructor's parameter order. For example, guide1
        // is slot 7 and guide2 is slot 9, yet the private constructor passes them first and
        // second.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_recharge, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_game_bg, 3);
        sViewsWithIds.put(R.id.iv_no_monster, 4);
        sViewsWithIds.put(R.id.iv_1st_pos, 5);
        sViewsWithIds.put(R.id.tv_baji_count, 6);
        sViewsWithIds.put(R.id.guide1, 7);
        sViewsWithIds.put(R.id.tv_baji_status, 8);
        sViewsWithIds.put(R.id.guide2, 9);
        sViewsWithIds.put(R.id.tv_award_desc, 10);
    }
    private final ConstraintLayout rootLayout;
    public ItemPk1stBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count: the root in slot 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPk1stBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[7], (Guideline) bindings[9], (ImageView) bindings[5], (CircleImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[10], (ShadowTextView) bindings[6], (TextView) bindings[8]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's tag was consumed by mapBindings, so it is cleared first and setRootTag then
        // marks the root as belonging to this binding.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag used. Any non-zero value makes hasPendingBindings
                // return true until executeBindings runs.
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
        // The local field count is 0, so no observable is registered and there is never a field
        // change to report.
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
