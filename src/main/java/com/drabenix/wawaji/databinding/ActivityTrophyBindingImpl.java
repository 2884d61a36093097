/*
 * Concrete binding for the trophy screen that finds its views and otherwise has no values to
 * apply. The constructor has the library scan the root into 15 slots, casts each slot to the
 * parent's parameter types, clears the root's marker tag and registers itself on the root.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty bit,
 * since no view property depends on data.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivityTrophyBindingImpl extends ActivityTrophyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 14 by view id, leaving slot 0 for the root ConstraintLayout; this is
        // why mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ivExplosionTitle, 4);
        sViewsWithIds.put(R.id.ivExplosionBg, 5);
        sViewsWithIds.put(R.id.ivExplosion, 6);
        sViewsWithIds.put(R.id.tvExplosionDesc, 7);
        sViewsWithIds.put(R.id.tvExplosionCount, 8);
        sViewsWithIds.put(R.id.ivMonsterTitle, 9);
        sViewsWithIds.put(R.id.tvMonsterDesc, 10);
        sViewsWithIds.put(R.id.rvMonster, 11);
        sViewsWithIds.put(R.id.tvWeaponsTitle, 12);
        sViewsWithIds.put(R.id.rvWeaponsTop, 13);
        sViewsWithIds.put(R.id.layout_page_foot, 14);
    }
    /**
     * Starts as all ones, so a pending rebind is reported before the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTrophyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTrophyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the parent constructor's parameters, not the slot numbers. For
        // example, ivExplosion is second but comes from slot 6, because R.id.ivExplosion maps to
        // 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag the layout put on the root, then setRootTag records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag and schedules executeBindings through requestRebind, so repeated
                // calls before the rebind runs still lead to a single pass.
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
        // With zero local fields, nothing is observed, so this path never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole rebind and hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
}
