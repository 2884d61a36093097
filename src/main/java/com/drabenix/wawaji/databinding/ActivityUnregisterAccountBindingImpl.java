/*
 * Concrete binding for the account-removal screen that turns the handlers object into click
 * listeners on the back and unregister buttons. setHandles or invalidateAll sets a dirty bit and
 * schedules executeBindings. executeBindings snapshots and clears the flags under the lock, then
 * reuses two cached listener objects pointed at the current handlers. If the handlers are null, it
 * attaches no listeners at all. The two listener classes do nothing but forward a click to the
 * matching handler method.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.UnregisterAccountActivity;
import com.drabenix.zww.R;

public class ActivityUnregisterAccountBindingImpl extends ActivityUnregisterAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions are looked up by id here. Slots 1 and 2 hold
        // backButton and unregisterButton, which carry click bindings and are found through their
        // binding tags. So ids start at 3, and the 9 slots span 0 through 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(butterknife.R.id.icon, 4);
        sViewsWithIds.put(R.id.tvUnregisterDesc, 5);
        sViewsWithIds.put(R.id.tvRiskWarning, 6);
        sViewsWithIds.put(R.id.tvRemind3, 7);
        sViewsWithIds.put(R.id.tvRemind4, 8);
    }
    /**
     * Cached listener objects, created on the first bind with non-null handles and reused on every
     * later bind.
     */
    @Nullable
    private ActivityUnregisterAccountBindingImpl.UnregisterClickListener mHandlesOnConfirmClickAndroidViewViewOnClickListener;
    @Nullable
    private ActivityUnregisterAccountBindingImpl.BackClickListener mHandlesOnCloseClickAndroidViewViewOnClickListener;
    // bit 0: handles changed, bit 1: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUnregisterAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUnregisterAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order. For example, backButton comes from slot
        // 1 and unregisterButton from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding marker tags on the root and on both clickable views once mapping is
        // done.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unregisterButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; because executeBindings tests the mask 0x3, this
                // alone makes the listeners be reattached.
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
        // Id 4 is the handles variable, the same id setHandles reports through
        // notifyPropertyChanged. Any other id returns false so the caller knows nothing was set.
        if (4 == variableId) {
            setHandles((UnregisterAccountActivity.ButtonHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable UnregisterAccountActivity.ButtonHandlers Handles) {
        this.mHandles = Handles;
        synchronized(this) {
            // ORs in bit 0 so a full rebind that is already pending is kept. For example, flags of
            // 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4 before scheduling the rebind.
        notifyPropertyChanged(4);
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
            // Reads and clears the flags in one locked step, so a setHandles call made while this
            // runs marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnregisterAccountActivity.ButtonHandlers handles = mHandles;
        ActivityUnregisterAccountBindingImpl.BackClickListener androidViewViewOnClickListenerBackClickListenerInt = null;
        ActivityUnregisterAccountBindingImpl.UnregisterClickListener androidViewViewOnClickListenerUnregisterClickListenerInt = null;

        // Either bit triggers the work. After setHandles, 0x1 & 0x3 = 1; after invalidateAll, 0x2
        // & 0x3 = 2; both are nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // listener instances are created once and reused
                if (handles != null) {
                    // handles is non-null here, so setValue returns the listener itself, and each
                    // local ends up as a cached object now bound to the current handles.
                    androidViewViewOnClickListenerUnregisterClickListenerInt = (((mHandlesOnConfirmClickAndroidViewViewOnClickListener == null) ? (mHandlesOnConfirmClickAndroidViewViewOnClickListener = new ActivityUnregisterAccountBindingImpl.UnregisterClickListener()) : mHandlesOnConfirmClickAndroidViewViewOnClickListener).setValue(handles));
                    androidViewViewOnClickListenerBackClickListenerInt = (((mHandlesOnCloseClickAndroidViewViewOnClickListener == null) ? (mHandlesOnCloseClickAndroidViewViewOnClickListener = new ActivityUnregisterAccountBindingImpl.BackClickListener()) : mHandlesOnCloseClickAndroidViewViewOnClickListener).setValue(handles));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When handles is null, both locals stay null, so the buttons' click listeners are
            // removed.
            this.backButton.setOnClickListener(androidViewViewOnClickListenerBackClickListenerInt);
            this.unregisterButton.setOnClickListener(androidViewViewOnClickListenerUnregisterClickListenerInt);
        }
    }
    /**
     * Forwards back-button clicks to onCloseClick of the stored handlers.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private UnregisterAccountActivity.ButtonHandlers value;
        public BackClickListener setValue(UnregisterAccountActivity.ButtonHandlers value) {
            this.value = value;
            // Returning null for null handles lets a caller pass the result straight to
            // setOnClickListener to remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this runs from the back button, because executeBindings
            // attaches this object only after setValue with non-null handles.
            this.value.onCloseClick(arg0);
        }
    }
    /**
     * Same pattern as BackClickListener, but clicks go to onConfirmClick.
     */
    public static class UnregisterClickListener implements android.view.View.OnClickListener{
        private UnregisterAccountActivity.ButtonHandlers value;
        public UnregisterClickListener setValue(UnregisterAccountActivity.ButtonHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while this object is attached to the unregister button, which happens
            // only after setValue with non-null handles.
            this.value.onConfirmClick(arg0);
        }
    }
}
