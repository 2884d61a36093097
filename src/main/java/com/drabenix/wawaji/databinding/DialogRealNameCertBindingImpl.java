/*
 * Routes clicks on the real-name certification dialog's cancel and confirm buttons to a
 * RealNameCertDialogFragment.Handlers instance. The constructor maps seven view slots, hands them
 * to the base class, clears the binding tags on the buttons and the root, and calls invalidateAll.
 * setHandlers records the handler, sets dirty bit 0x1 and requests a rebind. The framework later
 * runs executeBindings, which takes and clears the dirty bits under the object lock and then sets
 * or removes both click listeners. The two listener objects are created the first time a non-null
 * handler arrives and are reused for every later one.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.zww.R;

public class DialogRealNameCertBindingImpl extends DialogRealNameCertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are filled by these id lookups, while slots 1 and 2 hold the tagged buttons
        // and slot 0 holds the root.
        sViewsWithIds.put(R.id.layout_bg, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.desc, 5);
        sViewsWithIds.put(R.id.ivArrow, 6);
    }

    private final ConstraintLayout rootLayout;
    // listeners
    private RealNameCertSecondClickListener secondClickListener;
    private RealNameCertFirstClickListener firstClickListener;

    public DialogRealNameCertBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRealNameCertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor: slot 2 becomes cancelButton, slot 1
        // becomes confirmButton, and the id-found slots fill desc, arrowImage, layoutBg and
        // tvTitle.
        super(bindingComponent, root, 0, (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[4]
        );
        // The tags were only needed for lookup while mapping; the buttons are now reached through
        // the base-class fields.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and 0x1 the handler bit; executeBindings checks both
            // with mask 0x3, so either one triggers listener wiring.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id returns false, so the caller
        // can tell the value was not applied.
        if (3 == variableId) {
            setHandlers((RealNameCertDialogFragment.Handlers) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable RealNameCertDialogFragment.Handlers Handlers) {
        this.handlers = Handlers;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change observers under the same id that setVariable accepts.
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
        synchronized (this) {
            // Taking and clearing the flags together under the lock lets a setHandlers call made
            // during this pass mark a fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RealNameCertDialogFragment.Handlers Handlers = this.handlers;
        RealNameCertSecondClickListener androidViewViewOnClickListenerSecondDialogRealNameCertCancelButton = null;
        RealNameCertFirstClickListener androidViewViewOnClickListenerFirstDialogRealNameCertConfirmButton = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null Handlers leaves both listener locals null, so both buttons lose their click
            // listeners below.
            if (Handlers != null) {
                if (secondClickListener == null) {
                    secondClickListener = new RealNameCertSecondClickListener();
                }
                androidViewViewOnClickListenerSecondDialogRealNameCertCancelButton = secondClickListener.setHandler(Handlers);
                if (firstClickListener == null) {
                    firstClickListener = new RealNameCertFirstClickListener();
                }
                androidViewViewOnClickListenerFirstDialogRealNameCertConfirmButton = firstClickListener.setHandler(Handlers);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // cancelButton receives the listener that calls onConfirm, and confirmButton receives
            // the one that calls onCommit.
            this.cancelButton.setOnClickListener(androidViewViewOnClickListenerSecondDialogRealNameCertCancelButton);
            this.confirmButton.setOnClickListener(androidViewViewOnClickListenerFirstDialogRealNameCertConfirmButton);
        }
    }

    // Listener Stub Implementations
    public static class RealNameCertFirstClickListener implements View.OnClickListener {
        private RealNameCertDialogFragment.Handlers handler;

        /**
         * Returns itself only when a handler was given, so a null handler never leaves an attached
         * listener without a target.
         */
        public RealNameCertFirstClickListener setHandler(RealNameCertDialogFragment.Handlers Handler) {
            this.handler = Handler;
            return (Handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onCommit(arg0);
        }
    }

    public static class RealNameCertSecondClickListener implements View.OnClickListener {
        private RealNameCertDialogFragment.Handlers handler;

        /**
         * Same contract as the first listener; it is reused across rebinds and only its handler is
         * replaced.
         */
        public RealNameCertSecondClickListener setHandler(RealNameCertDialogFragment.Handlers Handler) {
            this.handler = Handler;
            return (Handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onConfirm(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
