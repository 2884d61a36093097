/*
 * Binds the age-reject dialog layout to AgeRejectDialog.AgeRejectHandlers. setHandlers stores the
 * handlers and flags them dirty, and executeBindings turns them into click listeners. The cancel
 * text and the close icon share one listener that calls onCancel, and the confirm text gets
 * another that calls onConfirm. The listener objects persist across rebinds. mDirtyFlags, read and
 * reset under synchronized(this), decides whether a pass rewires anything.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.AgeRejectDialog;
import com.drabenix.zww.R;

public class DialogAgeRejectBindingImpl extends DialogAgeRejectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the tagged cancel, confirm and close views, and slot 0 is the root.
        // These untagged ids take slots 4 to 6.
        sViewsWithIds.put(R.id.layout_bg, 4);
        sViewsWithIds.put(R.id.title0, 5);
        sViewsWithIds.put(R.id.desc, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private DialogAgeRejectBindingImpl.FirstClickListener firstListener;
    private DialogAgeRejectBindingImpl.SecondClickListener secondListener;
    // 0x1: handlers changed, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public DialogAgeRejectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAgeRejectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags mapping relied on for each tagged view.
        this.cancelText.setTag(null);
        this.closeIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings installs listeners or clears
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, because 0x2 alone already counts as a change in
                // executeBindings.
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
        // 3 is the id of the "handlers" variable
        if (3 == variableId) {
            // Passing another type under id 3 throws ClassCastException; any other id returns
            // false without touching state.
            setHandlers((AgeRejectDialog.AgeRejectHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable AgeRejectDialog.AgeRejectHandlers Handlers) {
        // Stored before the flag is set and the rebind is requested, so the scheduled
        // executeBindings reads it.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever reports a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reset inside the lock, so a setHandlers call during this pass raises the flag again
            // and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgeRejectDialog.AgeRejectHandlers handlers = mHandlers;
        // Nonzero for 0x1 (new handlers), 0x2 (invalidate all) or both. For example, invalidateAll
        // followed by setHandlers before the pass gives 0x3.
        long changed = dirtyFlags & 0x3L;
        FirstClickListener cancelListener = null;
        SecondClickListener confirmListener;
        // New handlers are pushed into the same listener objects, which are then reattached below.
        if (changed != 0 && handlers != null) {
            FirstClickListener first = firstListener;
            if (first == null) {
                first = new FirstClickListener();
                firstListener = first;
            }
            cancelListener = first.setValue(handlers);
            SecondClickListener second = secondListener;
            if (second == null) {
                second = new SecondClickListener();
                secondListener = second;
            }
            confirmListener = second.setValue(handlers);
        }
        else {
            // Null handlers leave both listener locals null, which detaches click handling from
            // all three views.
            confirmListener = null;
        }

        if (changed != 0) {
            this.cancelText.setOnClickListener(cancelListener);
            // Shares the cancel listener, so tapping the close icon calls the same onCancel as
            // tapping the cancel text.
            this.closeIcon.setOnClickListener(cancelListener);
            this.confirmText.setOnClickListener(confirmListener);
        }
    }

    /**
     * Calls onCancel on the handlers held at the last rebind. setValue returns null for null
     * handlers, so no listener is installed.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private AgeRejectDialog.AgeRejectHandlers value;
        public FirstClickListener setValue(AgeRejectDialog.AgeRejectHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancel(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, but it calls onConfirm for the confirm text.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private AgeRejectDialog.AgeRejectHandlers value;
        public SecondClickListener setValue(AgeRejectDialog.AgeRejectHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirm(arg0); 
        }
    }
}
