/*
 * Sends clicks on the real-name commit dialog's close image and confirm button to a
 * RealNameCommitDialogFragment.ClickHandlers instance. The constructor maps the view tree into
 * twelve slots and passes them to the base class in its parameter order. It then clears the tags
 * on the clickable views and the root and calls invalidateAll. setHandlers stores the handler,
 * sets dirty bit 0x1 and requests a rebind. The framework later runs executeBindings, which takes
 * and clears the dirty bits under the object lock and then sets or removes both click listeners.
 * The text in the two EditText fields is not bound here.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.zww.R;

public class DialogRealNameCommitBindingImpl extends DialogRealNameCommitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 11 are filled by these id lookups; slots 1 and 2 hold the tagged confirm
        // button and close image, and slot 0 holds the root.
        sViewsWithIds.put(R.id.layout_bg, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.desc, 5);
        sViewsWithIds.put(R.id.layout_name, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.etName, 8);
        sViewsWithIds.put(R.id.layout_card_num, 9);
        sViewsWithIds.put(R.id.tvCardNum, 10);
        sViewsWithIds.put(R.id.etCardNum, 11);
    }

    private final ConstraintLayout rootLayout;
    // listeners
    private RealNameCommitSecondClickListener secondClickListener;
    private RealNameCommitFirstClickListener firstClickListener;

    public DialogRealNameCommitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots cover indexes 0 through 11, the highest index used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogRealNameCommitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameter list; a swapped slot here
        // would cast the wrong view or fail at the cast.
        super(bindingComponent, root, 0, (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (EditText) bindings[11]
                , (EditText) bindings[8]
                , (ConstraintLayout) bindings[3]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
        );
        // Only the two clickable views carry binding tags to clear; the views found by id had
        // none.
        this.ivClose.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty value with 0x2, so the first binding pass runs even
        // before any handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full pass and bit 0x1 marks a new handler; executeBindings reacts
            // to either through mask 0x3.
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
        // Id 3 selects the handlers variable; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (3 == variableId) {
            setHandlers((RealNameCommitDialogFragment.ClickHandlers) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable RealNameCommitDialogFragment.ClickHandlers Handlers) {
        this.handlers = Handlers;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the change under the same id that setVariable
        // accepts.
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
        // Reading and zeroing the flags in one locked block means a setHandlers call made during
        // this pass leaves a bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RealNameCommitDialogFragment.ClickHandlers Handlers = this.handlers;
        RealNameCommitSecondClickListener androidViewViewOnClickListenerSecondDialogRealNameCommitIvClose = null;
        RealNameCommitFirstClickListener androidViewViewOnClickListenerFirstDialogRealNameCommitConfirmButton = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler leaves both locals null, so both views have their listeners removed;
            // the cached listener objects keep their last handler but are no longer attached.
            if (Handlers != null) {
                if (secondClickListener == null) {
                    secondClickListener = new RealNameCommitSecondClickListener();
                }
                androidViewViewOnClickListenerSecondDialogRealNameCommitIvClose = secondClickListener.setHandler(Handlers);
                if (firstClickListener == null) {
                    firstClickListener = new RealNameCommitFirstClickListener();
                }
                androidViewViewOnClickListenerFirstDialogRealNameCommitConfirmButton = firstClickListener.setHandler(Handlers);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The close image triggers onCancelClick and the confirm button triggers
            // onConfirmClick.
            this.ivClose.setOnClickListener(androidViewViewOnClickListenerSecondDialogRealNameCommitIvClose);
            this.confirmButton.setOnClickListener(androidViewViewOnClickListenerFirstDialogRealNameCommitConfirmButton);
        }
    }

    // Listener Stub Implementations
    public static class RealNameCommitFirstClickListener implements View.OnClickListener {
        private RealNameCommitDialogFragment.ClickHandlers handler;

        public RealNameCommitFirstClickListener setHandler(RealNameCommitDialogFragment.ClickHandlers Handler) {
            this.handler = Handler;
            // Returns null for a null handler, so no listener with an empty target gets attached
            // to the view.
            return (Handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onConfirmClick(arg0);
        }
    }

    public static class RealNameCommitSecondClickListener implements View.OnClickListener {
        private RealNameCommitDialogFragment.ClickHandlers handler;

        /**
         * Works like the confirm listener; executeBindings reuses one instance and only swaps its
         * handler on each rebind.
         */
        public RealNameCommitSecondClickListener setHandler(RealNameCommitDialogFragment.ClickHandlers Handler) {
            this.handler = Handler;
            return (Handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onCancelClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
