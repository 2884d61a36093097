/*
 * Connects the exit-confirm dialog's two image views to an ExitHandlers object. setHandlers stores
 * the handler, sets a dirty bit and asks for a rebind. executeBindings then snapshots and clears
 * the bits under the lock, loads two cached listeners with the handler and attaches them. The
 * first image triggers onCancelClick and the second triggers onConfirmClick. With no handler, both
 * listeners are null and the images stop reacting to clicks.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.drabenix.zww.R;

public class DialogGameExitConfirmBindingImpl extends DialogGameExitConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two text views are located by id into slots 3 and 4. Slots 1 and 2 hold the tagged
        // images and slot 0 holds the root, so the array size is 5.
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl.ExitConfirmSecondClickListener mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers;
    /**
     * Each listener is built once, lazily, in executeBindings, and later passes only replace the
     * handler it holds.
     */
    private com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl.ExitConfirmFirstClickListener mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers;

    /**
     * 0x1 marks a handler change and 0x2 a full invalidation. The constructor's invalidateAll
     * replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogGameExitConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGameExitConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstImageView comes from slot 2 and secondImageView from slot 1. tv1 in slot 3 is the
        // stroke text and tv2 in slot 4 is the align text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[3]
            , (com.drabenix.wawaji.widget.AutoAlignTextView) bindings[4]
            );
        // The binding tags are dropped once the views are mapped, and setRootTag records this
        // binding on the root.
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // Only id 3 is handled. Other ids return false, and a value for id 3 that is not an
            // ExitHandlers throws at the cast.
            setHandlers((com.drabenix.wawaji.fragments.ExitConfirmDialog.ExitHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.ExitConfirmDialog.ExitHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being wiped by a pass that is clearing
            // mDirtyFlags at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Reading and zeroing happen together, so a handler change arriving mid-pass schedules
            // another pass with its own bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.ExitConfirmDialog.ExitHandlers handlers = mHandlers;
        com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl.ExitConfirmFirstClickListener androidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers = null;
        com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl.ExitConfirmSecondClickListener androidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers = null;

        // Both 0x1 and 0x2 lead here, so an invalidation rebuilds the listeners even when the
        // handler has not changed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    // read handlers::onCancelClick
                    androidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers = (((mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers == null) ? (mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers = new com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl.ExitConfirmFirstClickListener()) : mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers).setValue(handlers));
                    // read handlers::onConfirmClick
                    androidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers = (((mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers == null) ? (mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers = new com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl.ExitConfirmSecondClickListener()) : mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers).setValue(handlers));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstImageView.setOnClickListener(androidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers);
            // secondImageView gets the confirm listener. A null argument here removes any click
            // listener set earlier.
            this.secondImageView.setOnClickListener(androidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers);
        }
    }
    // Listener Stub Implementations
    public static class ExitConfirmFirstClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.ExitConfirmDialog.ExitHandlers value;
        public ExitConfirmFirstClickListener setValue(com.drabenix.wawaji.fragments.ExitConfirmDialog.ExitHandlers value) {
            this.value = value;
            // Returns null for a null handler so that the view is left without a listener rather
            // than holding one that would call a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only runs while attached, and it is attached only after setValue was given a
            // non-null handler.
            this.value.onCancelClick(arg0);
        }
    }
    public static class ExitConfirmSecondClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.ExitConfirmDialog.ExitHandlers value;
        public ExitConfirmSecondClickListener setValue(com.drabenix.wawaji.fragments.ExitConfirmDialog.ExitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }
}
