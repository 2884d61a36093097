/*
 * Keeps a dirty-flag word for the fragment_topup binding and, on each rebind, attaches or clears
 * the click listener of clickLayout. setHandles, or setVariable with id 4, stores the handler and
 * sets flag 0x1, and invalidateAll sets 0x2; both then request a rebind. executeBindings later
 * takes and clears the flags under the object lock. If either bit is set, it wraps the current
 * handler in one reused HandlesClickListener. The static id-to-slot table feeds mapBindings, and
 * the constructor casts the resulting array into the superclass view fields.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class FragmentTopupBindingImpl extends FragmentTopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 8 are found by view id and slot 0 is the root. Slot 1, clickLayout, is absent
        // because mapBindings finds it through its binding tag, so the array needs 9 entries.
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tv_current_tickets, 4);
        sViewsWithIds.put(R.id.tv_most_value, 5);
        sViewsWithIds.put(R.id.top_up_recycler, 6);
        sViewsWithIds.put(R.id.descimg, 7);
        sViewsWithIds.put(R.id.vip_tip, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private FragmentTopupBindingImpl.HandlesClickListener clickListener;

    private long mDirtyFlags = -1L;

    public FragmentTopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: the first argument is slot
        // 7 (descimg), and clickLayout comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tag that mapBindings used to find this view, which leaves the tag
        // free for other use.
        this.clickLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so it also replaces the initial -1L; 0x2 alone is
                // enough because executeBindings tests the mask 0x3.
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
        boolean variableSet = true;
        // 4 is the only id this binding accepts; any other id leaves the state unchanged and
        // returns false.
        if (4 == variableId) {
            setHandles((com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherClickHandler Handles) {
        this.mHandles = Handles;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Several setter calls made before the next frame fold into one executeBindings pass,
        // which applies all the accumulated flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a concurrent setHandles sets a fresh bit
            // for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherClickHandler handles = mHandles;
        FragmentTopupBindingImpl.HandlesClickListener handlesOnClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null handler leaves handlesOnClick null. For example, after setHandles(null)
                // the flags are 0x1, this branch is skipped, and setOnClickListener(null) removes
                // the listener.
                if (handles != null) {
                    // read handles::onClick
                    handlesOnClick = (((clickListener == null) ? (clickListener = new FragmentTopupBindingImpl.HandlesClickListener()) : clickListener).withHandles(handles));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.clickLayout.setOnClickListener(handlesOnClick);
        }
    }
    // Listener Stub Implementations
    public static class HandlesClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherClickHandler handles;

        /**
         * Returns null for a null value so the result can go straight to setOnClickListener; the
         * single cached instance is reused across rebinds by swapping its handler.
         */
        public HandlesClickListener withHandles(com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherClickHandler value) {
            this.handles = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on withHandles having last received a non-null value; executeBindings
            // attaches this listener only in that case.
            this.handles.onClick(view); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): handles
        flag 1 (0x2L): null
    flag mapping end*/
}
