/*
 * Binds dialog_unregister_failed_reminder. It maps five id-tagged views, passes four of them to
 * the base binding and keeps the close icon privately. Clicks on that icon go to the onCancel
 * method of the UnregisterFailedDialog.FailedHandlers supplied through setHandlers or setVariable.
 * Two dirty bits drive the cycle: 0x1 marks new handlers and 0x2 marks a full invalidation, and
 * executeBindings acts when either bit is set. A single OnClickListenerImpl is reused across
 * rebinds, refilled with the current handlers each time. When the handlers are null, the icon's
 * listener is cleared instead.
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
 * Binds the close icon to FailedHandlers.onCancel.
 */
public class DialogUnregisterFailedReminderBindingImpl extends DialogUnregisterFailedReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_text, 1);
        sViewsWithIds.put(R.id.layout_bg, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        // iv_close sits at slot 5. Unlike slots 1 to 4, it is not passed to the superclass
        // constructor and is kept in ivClose.
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @Nullable
    private final android.widget.ImageView ivClose;
    /**
     * Created on the first rebind that has non-null handlers and reused after that, so later
     * rebinds only call setValue on it.
     */
    private OnClickListenerImpl monCancelAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogUnregisterFailedReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 6 covers the root at slot 0 plus the five mapped ids at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogUnregisterFailedReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 to keep it apart from the handlers bit 0x1. executeBindings masks
                // with 0x3, so it reacts to either bit.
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
        // Id 3 is the same id that setHandlers reports through notifyPropertyChanged. Any other id
        // leaves the state untouched and returns false. For id 3, the value must be a
        // FailedHandlers or null, otherwise the cast throws.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.UnregisterFailedDialog.FailedHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.UnregisterFailedDialog.FailedHandlers Handlers) {
        // The field is written before the dirty bit, so the rebind requested below reads the new
        // handlers. Null is accepted and leads to the icon's click listener being removed.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings through requestRebind rather than running it immediately.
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
        com.drabenix.wawaji.fragments.UnregisterFailedDialog.FailedHandlers handlers = mHandlers;
        android.view.View.OnClickListener handlersOnCancelAndroidViewViewOnClickListener = null;

        // Worked example: after only setHandlers, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so
        // the listener is rebuilt. After invalidateAll, 0x2 & 0x3 is nonzero as well.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null handlers the listener stays null, and the setOnClickListener call
                // below then removes any earlier listener from the icon.
                if (handlers != null) {
                    // handlers::onCancel
                    handlersOnCancelAndroidViewViewOnClickListener = (((monCancelAndroidViewViewOnClickListener == null) ? (monCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : monCancelAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivClose.setOnClickListener(handlersOnCancelAndroidViewViewOnClickListener);
        }
    }
    /**
     * Adapts FailedHandlers.onCancel to View.OnClickListener, so one instance can serve successive
     * handlers objects.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.UnregisterFailedDialog.FailedHandlers value;
        public OnClickListenerImpl setValue(com.drabenix.wawaji.fragments.UnregisterFailedDialog.FailedHandlers value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener at all, rather
            // than one that would call onCancel on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with non-null handlers, so value is set whenever
            // this listener is installed by that path.
            this.value.onCancel(arg0); 
        }
    }
}
