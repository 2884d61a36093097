/*
 * Wires the network failure dialog's confirm view to a NetworkFailDialogFragment.CloseHandlers.
 * setHandles, or setVariable with id 4, stores the handler, sets dirty bit 0x1 and requests a
 * rebind. executeBindings reads the handler once, wraps it in a cached OnClickListenerImpl and
 * sets that on confirm, or sets null when no handler is held. invalidateAll uses bit 0x2, so the
 * listener is reapplied after either a handler change or a full invalidation.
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
 * Binds the confirm button to CloseHandlers.onClose.
 */
public class DialogGemBoomNetworkFailBindingImpl extends DialogGemBoomNetworkFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // confirm fills slot 1 and tvNetworkFail fills slot 2. The root takes slot 0, which gives
        // the size 3 used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm, 1);
        sViewsWithIds.put(R.id.tvNetworkFail, 2);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * One wrapper per binding, created lazily; each rebind points it at the current handler.
     */
    private OnClickListenerImpl monCloseAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogGemBoomNetworkFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGemBoomNetworkFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale; bit 0x1 is reserved for a changed handler.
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
        // Id 4 selects the handler variable; other ids return false and change nothing.
        if (4 == variableId) {
            setHandles((com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers Handles) {
        this.mHandles = Handles;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change under id 4 before the scheduled rebind
        // runs.
        notifyPropertyChanged(4);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers handles = mHandles;
        android.view.View.OnClickListener handlesOnCloseAndroidViewViewOnClickListener = null;

        // Either flag bit passes: 0x1 after setHandles and 0x2 after invalidateAll both give a
        // nonzero result with mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null handler leaves the listener null, so confirm ends up with no click
                // listener.
                if (handles != null) {
                    // handles::onClose
                    handlesOnCloseAndroidViewViewOnClickListener = (((monCloseAndroidViewViewOnClickListener == null) ? (monCloseAndroidViewViewOnClickListener = new OnClickListenerImpl()) : monCloseAndroidViewViewOnClickListener).setValue(handles));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.confirm.setOnClickListener(handlesOnCloseAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers value;
        public OnClickListenerImpl setValue(com.drabenix.wawaji.fragments.NetworkFailDialogFragment.CloseHandlers value) {
            this.value = value;
            // A null handler yields a null listener, so no listener with an empty target gets
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's onClose.
            this.value.onClose(arg0); 
        }
    }
}
