/*
 * Connects a RecordTipDialog.Handlers object to the three clickable views of dialog_record_tip.
 * setHandlers stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * points two cached listener objects at the current handlers and installs them. The action text
 * and the close icon both call onCloseClick, and the secondary text calls onAgreeClick. When
 * handlers is null, the pass sets all three listeners to null.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog;

public class DialogRecordTipBindingImpl extends DialogRecordTipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings places the views into slots by the binding tags they carry
        // in the layout.
        sViewsWithIds = null;
    }
    /**
     * Created on first use and reused, so a later rebind only retargets the existing listener
     * objects instead of allocating new ones.
     */
    private ActionClickListener actionListener;
    private SecondaryClickListener secondaryListener;
    // 0x1: handlers changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public DialogRecordTipBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 4 slots: the root in slot 0 plus the three clickable views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogRecordTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: actionText is 2, closeIcon is 3 and secondaryText is 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the tags once the views are mapped, so later tag lookups on these views do not
        // see them.
        this.actionText.setTag(null);
        this.closeIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setHandlers call that arrives
            // during this pass sets its bit again and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog.Handlers handlers = this.handlers;
        ActionClickListener handlersOnCloseClick = null;
        SecondaryClickListener handlersOnAgreeClick = null;

        // 0x3 covers both a handlers change (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0 && handlers != null) {
            if (this.actionListener == null) {
                this.actionListener = new ActionClickListener();
            }
            // setValue returns the listener itself for a non-null handlers object and null
            // otherwise.
            handlersOnCloseClick = this.actionListener.setValue(handlers);
            if (this.secondaryListener == null) {
                this.secondaryListener = new SecondaryClickListener();
            }
            handlersOnAgreeClick = this.secondaryListener.setValue(handlers);
        }
        // This step runs even when handlers is null, so the views lose their listeners instead of
        // keeping old ones.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionText.setOnClickListener(handlersOnCloseClick);
            // The same listener object serves both views, so a tap on either one reaches
            // onCloseClick.
            this.closeIcon.setOnClickListener(handlersOnCloseClick);
            this.secondaryText.setOnClickListener(handlersOnAgreeClick);
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener{
        private RecordTipDialog.Handlers value;
        /**
         * Returning null for a null value leaves the view with no listener. A listener is
         * therefore only installed while its value is non-null.
         */
        public SecondaryClickListener setValue(RecordTipDialog.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, because executeBindings calls setValue only with non-null
            // handlers and installs the listener only when setValue returned it.
            this.value.onAgreeClick(arg0);
        }
    }
    public static class ActionClickListener implements View.OnClickListener{
        private RecordTipDialog.Handlers value;
        public ActionClickListener setValue(RecordTipDialog.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Shared by the action text and the close icon.
            this.value.onCloseClick(arg0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, and after any setHandlers or invalidateAll, until
            // executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1. The 0x3 mask in executeBindings still rewires the
            // listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog.Handlers Handlers) {
        // The field is assigned before the dirty bit is set, so the pass that follows reads the
        // new value.
        this.handlers = Handlers;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses id 3, the same id that setVariable matches.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((RecordTipDialog.Handlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
