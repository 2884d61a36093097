/*
 * Binds the two text buttons of dialog_privacy to a PrivacyConfirmDialog.ButtonHandler: the left
 * one forwards taps to onDisagreeClick and the right one to onAgreeClick. setHandlers stores the
 * handler, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes a snapshot of the bits and clears them under the object lock. When either
 * bit is set, it points two cached listener objects at the current handler and attaches them. If
 * there is no handler, it attaches null.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;
import com.drabenix.zww.R;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the content text has an id and goes to slot 3. The root and the two buttons are
        // found through their tags and fill slots 0 to 2.
        sViewsWithIds.put(R.id.tv_privacy_content, 3);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    /**
     * The buttons are held privately, and executeBindings is the only code here that touches them.
     */
    @NonNull
    private final TextView leftTextView;
    @NonNull
    private final TextView rightTextView;
    // listeners
    private DialogPrivacyBindingImpl.SecondaryClickListener mSecondaryClickListener;
    /**
     * Created on the first bind that has a non-null handler and reused afterwards; withHandler
     * only replaces the handler each one forwards to.
     */
    private DialogPrivacyBindingImpl.PrimaryClickListener mPrimaryClickListener;

    public DialogPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the left button, the right button and the content text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.leftTextView = (TextView) bindings[1];
        this.leftTextView.setTag(null);
        this.rightTextView = (TextView) bindings[2];
        this.rightTextView.setTag(null);
        setRootTag(root);
        // Runs a first bind, so both buttons get their listeners; these are null while no handler
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 by itself satisfies the 0x3 mask in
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
        // 3 is the only accepted id, the same one reported by notifyPropertyChanged. A wrongly
        // typed object throws ClassCastException at the cast.
        if (3 == variableId) {
            setHandlers((PrivacyConfirmDialog.ButtonHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable PrivacyConfirmDialog.ButtonHandler Handlers) {

        // The field is written before the lock; only the dirty bit update is synchronized, and
        // executeBindings reads the field after its snapshot.
        this.mHandler = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Requests a pass instead of binding now, so repeated calls made before it runs are
        // handled by one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setHandlers arriving mid-pass
        // sets its bit in the cleared value. That causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyConfirmDialog.ButtonHandler handlers = this.mHandler;
        DialogPrivacyBindingImpl.SecondaryClickListener handlersPrivacyMVPViewDialogPrivacyDisAgree = null;
        DialogPrivacyBindingImpl.PrimaryClickListener handlersPrivacyMVPViewDialogPrivacyAgree = null;

        // Example: the constructor's invalidate (0x2) followed by setHandlers (0x1) gives 0x3.
        // Since 0x3 & 0x3 is nonzero, both listeners are rebuilt in a single pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler both locals stay null, and the calls below remove any earlier
            // listeners from the buttons.
            if (handlers != null) {
                handlersPrivacyMVPViewDialogPrivacyDisAgree = (((mSecondaryClickListener == null) ? (mSecondaryClickListener = new DialogPrivacyBindingImpl.SecondaryClickListener()) : mSecondaryClickListener).withHandler(handlers));
                handlersPrivacyMVPViewDialogPrivacyAgree = (((mPrimaryClickListener == null) ? (mPrimaryClickListener = new DialogPrivacyBindingImpl.PrimaryClickListener()) : mPrimaryClickListener).withHandler(handlers));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The left button gets the disagree listener and the right button the agree listener.
            this.leftTextView.setOnClickListener(handlersPrivacyMVPViewDialogPrivacyDisAgree);
            this.rightTextView.setOnClickListener(handlersPrivacyMVPViewDialogPrivacyAgree);
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private PrivacyConfirmDialog.ButtonHandler handler;

        /**
         * Returns null for a null handler so the result can go straight to setOnClickListener.
         */
        public SecondaryClickListener withHandler(PrivacyConfirmDialog.ButtonHandler handler){
            this.handler = handler;
            if (this.handler == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only after withHandler returned this listener for a non-null handler, and
            // withHandler is only called with non-null handlers here. So handler is set whenever a
            // tap arrives.
            this.handler.onDisagreeClick(arg0);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private PrivacyConfirmDialog.ButtonHandler handler;

        public PrimaryClickListener withHandler(PrivacyConfirmDialog.ButtonHandler handler){
            this.handler = handler;
            if (this.handler == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a tap on the right button to onAgreeClick.
            this.handler.onAgreeClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
