/*
 * Connects dialog_wsy_pk_result to its base binding. A single mapBindings pass fills a ten-slot
 * array with the root and nine id-tagged views, and the nine views are cast and passed to the
 * superclass in slot order. The binding has no variables or observed fields, but it still follows
 * the ViewDataBinding cycle. invalidateAll in the constructor requests one rebind, and
 * executeBindings only clears the dirty flag.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

/**
 * Binding of the PK result dialog: only views with ids, no variables.
 */
public class DialogWsyPkResultBindingImpl extends DialogWsyPkResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.first_position, 2);
        sViewsWithIds.put(R.id.layout1st, 3);
        sViewsWithIds.put(R.id.other_list_layout, 4);
        sViewsWithIds.put(R.id.other_scroll_view, 5);
        sViewsWithIds.put(R.id.result_close, 6);
        sViewsWithIds.put(R.id.tv1st_award, 7);
        sViewsWithIds.put(R.id.tv1st_name, 8);
        // The slot numbers follow the same order as the superclass constructor's parameters.
        // Changing a slot here without changing the matching cast below would assign a view to the
        // wrong field.
        sViewsWithIds.put(R.id.tv1st_score, 9);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogWsyPkResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 covers the root at slot 0 plus the nine ids at slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogWsyPkResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast requires the view under that id to be of the stated type, otherwise
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Removes the root's layout tag after mapping. setRootTag then stores this binding on the
        // root for later lookups from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variable can become dirty separately.
                // hasPendingBindings stays true until executeBindings clears it.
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
            // With no variables declared, every id is turned away with false.
            variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flag is read and zeroed under the same lock, so a concurrent invalidateAll sets
            // a new bit rather than vanishing. No view is updated.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
