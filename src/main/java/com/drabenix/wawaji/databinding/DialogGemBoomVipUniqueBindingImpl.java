/*
 * Implements the dialog_gem_boom_vip_unique binding. The constructor maps the inflated tree into a
 * three-slot array and passes the confirm button up to the base class. It keeps the ImageView in
 * slot 1 privately, since that view has no id but carries the click binding, and then marks the
 * binding dirty. setHandles stores the handler, sets bit 0x1 and schedules a rebind.
 * executeBindings reads and clears the bits under the lock. When bit 0x1 or 0x2 is set, it puts a
 * reused OnClickListenerImpl for the handler on the slot 1 view, or clears that view's listener
 * when the handler is null.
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
 * Binds the close view (slot 1) to CloseHandler.onCloseClick; the confirm button is the dialog's own.
 */
public class DialogGemBoomVipUniqueBindingImpl extends DialogGemBoomVipUniqueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the confirm button has an id, so it takes slot 2; slot 0 is the root and slot 1 is
        // the ImageView that mapBindings finds by its binding tag.
        sViewsWithIds.put(R.id.confirm_button, 2);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Made on the first bind with a non-null handler and reused afterwards; later binds only
     * change its target.
     */
    private OnClickListenerImpl monCloseClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogGemBoomVipUniqueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 3 covers the root, the ImageView without an id, and the confirm button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogGemBoomVipUniqueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        // Held here rather than in the base class because it has no id; its tag is cleared once
        // mapBindings has placed it.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidation bit, which also overwrites the all-ones starting
                // value during construction.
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
        // Variable id 4 is handles in this binding; any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setHandles((com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler Handles) {
        this.mHandles = Handles;
        synchronized(this) {
            // OR keeps any pending invalidation bit so it is not lost before the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 4 changed; the rebind is
        // only scheduled, not run here.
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
            // Clearing under the same lock as the setters means a change during this pass sets a
            // new bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler handles = mHandles;
        android.view.View.OnClickListener handlesOnCloseClickAndroidViewViewOnClickListener = null;

        // Masking with 0x3 takes either bit; for example, flags 0x2 after construction give 0x2 &
        // 0x3 = 2, so even a null handler is applied and the listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handles != null) {
                    // handles::onCloseClick
                    handlesOnCloseClickAndroidViewViewOnClickListener = (((monCloseClickAndroidViewViewOnClickListener == null) ? (monCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : monCloseClickAndroidViewViewOnClickListener).setValue(handles));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(handlesOnCloseClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Passes each click, with the clicked view, to the CloseHandler it holds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler value;
        public OnClickListenerImpl setValue(com.drabenix.wawaji.fragments.GemBoomVipDialog.CloseHandler value) {
            this.value = value;
            // Yields null for a null handler so the caller can pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
}
