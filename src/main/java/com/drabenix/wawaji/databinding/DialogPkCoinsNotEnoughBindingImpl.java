/*
 * Wires three image views in this dialog layout to a PkCoinsNotEnoughDialog.ClickHandlers: one
 * view forwards taps to onConfirmClick, and two views share a listener that forwards to
 * onCancelClick. setHandlers stores the handler, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings takes a snapshot of the bits and clears them under
 * the object lock. When either bit is set, it points two cached listener objects at the current
 * handler and attaches them. If there is no handler, it attaches null instead. The listeners are
 * created once and then reused, so each pass only swaps the handler they forward to.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.PkCoinsNotEnoughDialog;
import com.drabenix.wawaji.widget.AutoAlignTextView;
import com.drabenix.wawaji.widget.StrokeGradientTextView;
import com.drabenix.zww.R;

public class DialogPkCoinsNotEnoughBindingImpl extends DialogPkCoinsNotEnoughBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two text views that have ids get slots 4 and 5 in the bindings array. Slot 0 is the
        // root, and slots 1 to 3 hold the clickable image views, whose tags are cleared after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.tv2, 5);
    }
    // views
    @NonNull
    private final FrameLayout mRoot;
    // listeners
    private DialogPkCoinsNotEnoughBindingImpl.SecondaryClickListener mSecondaryClickListener;
    /**
     * Created on the first bind that has a non-null handler and kept afterwards; withHandler only
     * changes the handler it forwards to.
     */
    private DialogPkCoinsNotEnoughBindingImpl.PrimaryClickListener mPrimaryClickListener;

    public DialogPkCoinsNotEnoughBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the three image views and the two text views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPkCoinsNotEnoughBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which is why onFieldChange can simply return
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (StrokeGradientTextView) bindings[4]
            , (AutoAlignTextView) bindings[5]
            );
        this.ivCancel.setTag(null);
        this.ivConfirm.setTag(null);
        this.ivClose.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the click listeners are set even if setHandlers is never called;
        // they are null until a handler exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone is enough to pass the 0x3 mask in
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
        // 3 is the only accepted id, the same one passed to notifyPropertyChanged in setHandlers.
        // Any other id changes nothing and returns false, and a wrongly typed object throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setHandlers((PkCoinsNotEnoughDialog.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable PkCoinsNotEnoughDialog.ClickHandlers Handlers) {

        // The field is written outside the lock; only the dirty bit is synchronized, and
        // executeBindings reads the field after taking its snapshot.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Requests a pass instead of binding now, so several calls made before it runs are handled
        // by one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setHandlers that races with
        // this pass sets its bit in the cleared value. That triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PkCoinsNotEnoughDialog.ClickHandlers handlers = this.mHandlers;
        DialogPkCoinsNotEnoughBindingImpl.PrimaryClickListener handlersCoinsNotEnoughMVPViewDialogBtnClick = null;
        DialogPkCoinsNotEnoughBindingImpl.SecondaryClickListener handlersCoinsNotEnoughMVPViewDialogCancelClick = null;

        // Example: invalidateAll (0x2) followed by setHandlers (0x1) gives 0x3. Since 0x3 & 0x3 is
        // nonzero, both listeners are rebuilt once for the two changes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler both locals stay null, so the setOnClickListener calls below
            // remove any earlier listeners.
            if (handlers != null) {
                handlersCoinsNotEnoughMVPViewDialogBtnClick = (((mPrimaryClickListener == null) ? (mPrimaryClickListener = new DialogPkCoinsNotEnoughBindingImpl.PrimaryClickListener()) : mPrimaryClickListener).withHandler(handlers));
                handlersCoinsNotEnoughMVPViewDialogCancelClick = (((mSecondaryClickListener == null) ? (mSecondaryClickListener = new DialogPkCoinsNotEnoughBindingImpl.SecondaryClickListener()) : mSecondaryClickListener).withHandler(handlers));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivCancel.setOnClickListener(handlersCoinsNotEnoughMVPViewDialogCancelClick);
            this.ivConfirm.setOnClickListener(handlersCoinsNotEnoughMVPViewDialogBtnClick);
            // ivClose shares the cancel listener with ivCancel, so both views end up in
            // onCancelClick.
            this.ivClose.setOnClickListener(handlersCoinsNotEnoughMVPViewDialogCancelClick);
        }
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private PkCoinsNotEnoughDialog.ClickHandlers handler;

        /**
         * Returns null for a null handler so the result can go straight to setOnClickListener;
         * executeBindings only calls it with a non-null handler.
         */
        public PrimaryClickListener withHandler(PkCoinsNotEnoughDialog.ClickHandlers handler){
            this.handler = handler;
            if (this.handler == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onConfirmClick. This listener is attached only after
            // withHandler returned it for a non-null handler.
            this.handler.onConfirmClick(arg0);
        }
    }
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private PkCoinsNotEnoughDialog.ClickHandlers handler;

        public SecondaryClickListener withHandler(PkCoinsNotEnoughDialog.ClickHandlers handler){
            this.handler = handler;
            if (this.handler == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.handler.onCancelClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
