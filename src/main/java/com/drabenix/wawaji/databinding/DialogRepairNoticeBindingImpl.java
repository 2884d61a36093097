/*
 * Implements the repair notice binding, which wires three click targets to the handlers object:
 * the close icon to onCloseClick, the action text to onOkClick and the secondary text to
 * onNoopClick. setHandlers, called directly or through setVariable with id 3, stores the handlers
 * in the inherited field, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. On
 * the next executeBindings pass, either bit causes three listener objects to be reused or created,
 * pointed at the current handlers and installed. With no handlers, all three views get null
 * listeners.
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
 * Binds the close icon, the action text and the secondary text to the Handlers.
 */
public class DialogRepairNoticeBindingImpl extends DialogRepairNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must line up with the casts in the private constructor: action text, close
        // icon, then secondary text.
        sViewsWithIds.put(R.id.action_text, 1);
        sViewsWithIds.put(R.id.close_icon, 2);
        sViewsWithIds.put(R.id.secondary_text, 3);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * One cached listener per click target, each created on the first pass with non-null handlers
     * and retargeted on later passes.
     */
    private OnClickListenerImpl monCloseClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 monOkClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 monNoopClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogRepairNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogRepairNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in slot order, not in the order they are wired in
        // executeBindings.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
                // 0x2 marks a full refresh, separate from the handlers bit 0x1; both fall inside
                // the 0x3 mask used when binding.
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
        // Only id 3 is accepted and routed to setHandlers; for any other id nothing changes and
        // false is returned.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers Handlers) {
        // Writes the inherited handlers field that executeBindings reads at its start.
        this.handlers = Handlers;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so after both calls the next pass still
            // refreshes everything once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Takes a snapshot and resets under the lock; later setHandlers calls set new bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so all three listeners in this pass target the same
        // handlers object.
        com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers handlers = this.handlers;
        android.view.View.OnClickListener handlersOnCloseClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnOkClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnNoopClickAndroidViewViewOnClickListener = null;

        // Example: flags of 0x1 after setHandlers, 0x2 after invalidateAll or 0x3 after both all
        // give a nonzero test, so the listeners are rebuilt; only flags of 0 skip the wiring.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null handlers all three locals stay null, which clears the views' click
                // listeners below.
                if (handlers != null) {
                    // handlers::onCloseClick
                    handlersOnCloseClickAndroidViewViewOnClickListener = (((monCloseClickAndroidViewViewOnClickListener == null) ? (monCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : monCloseClickAndroidViewViewOnClickListener).setValue(handlers));
                    // handlers::onOkClick
                    handlersOnOkClickAndroidViewViewOnClickListener = (((monOkClickAndroidViewViewOnClickListener == null) ? (monOkClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : monOkClickAndroidViewViewOnClickListener).setValue(handlers));
                    // handlers::onNoopClick
                    handlersOnNoopClickAndroidViewViewOnClickListener = (((monNoopClickAndroidViewViewOnClickListener == null) ? (monNoopClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : monNoopClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.closeIcon.setOnClickListener(handlersOnCloseClickAndroidViewViewOnClickListener);
            // The action text fires onOkClick, not a method named after the view.
            this.actionText.setOnClickListener(handlersOnOkClickAndroidViewViewOnClickListener);
            // The secondary text fires onNoopClick.
            this.secondaryText.setOnClickListener(handlersOnNoopClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers value;
        public OnClickListenerImpl setValue(com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers value) {
            this.value = value;
            // A null value gives a null result, so no listener is installed; otherwise this
            // instance is reused.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null while this listener is installed, since setValue returns null for
            // a null value and that null is what reaches the view.
            this.value.onCloseClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers value;
        public OnClickListenerImpl1 setValue(com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl: a null value yields no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onOkClick.
            this.value.onOkClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers value;
        public OnClickListenerImpl2 setValue(com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onNoopClick.
            this.value.onNoopClick(arg0); 
        }
    }
}
