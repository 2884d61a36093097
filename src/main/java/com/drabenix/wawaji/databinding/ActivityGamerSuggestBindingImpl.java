/*
 * Binds the gamer-suggest screen's layout to typed view fields. The static table gives each view
 * id a slot, mapBindings fills a 12-slot array from the inflated tree, and the private constructor
 * passes slots 1 to 11 to the superclass in its parameter order, keeping slot 0 as the root
 * RelativeLayout. No variable or observed field exists here, so one dirty bit only marks that a
 * bind pass is due, and executeBindings just clears it.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import com.drabenix.zww.R;

public class ActivityGamerSuggestBindingImpl extends ActivityGamerSuggestBinding  {

    /**
     * No included layouts here, so mapBindings receives null for the include table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and is not listed,
     * so indices run 1 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_can_suggest, 1);
        sViewsWithIds.put(R.id.et_suggest_content, 2);
        sViewsWithIds.put(R.id.tv_input_count, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.layout_disable, 5);
        sViewsWithIds.put(R.id.iv_empty, 6);
        sViewsWithIds.put(R.id.tv_empty, 7);
        sViewsWithIds.put(R.id.top_layout, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.top_title, 10);
        sViewsWithIds.put(R.id.submit, 11);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ActivityGamerSuggestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 12 must be one more than the highest slot index in sViewsWithIds (11, submit);
        // a smaller count leaves that view without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityGamerSuggestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Each cast takes the slot the table gave that view, e.g. back
        // at 9 comes first, so editing the table means editing these casts to match.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on root so a later bind of the same view finds it.
        setRootTag(root);
        // Schedules one executeBindings pass so the binding starts settled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag (see the mapping below); plain assignment is enough because
                // it stands for everything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
            // Nothing is bound, so clearing the flag is the whole pass; afterwards
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
