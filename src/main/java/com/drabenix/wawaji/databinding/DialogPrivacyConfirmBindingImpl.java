/*
 * Connects a privacy-confirm dialog layout to a PrivacyConfirmDialog.ButtonHandler, so that two
 * text views pass their clicks to the handler's agree and disagree callbacks. The constructor maps
 * the inflated view tree into a four-slot array and keeps the root and the two clickable text
 * views. It then marks everything dirty through invalidateAll. setHandler, or setVariable with id
 * 2, stores the handler, sets a dirty bit and requests a rebind. The framework later runs
 * executeBindings, which reads and clears the dirty bits under the object lock and then attaches
 * or removes both click listeners. The two nested listener objects are created on first use and
 * reused, each holding the current handler.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;
import com.drabenix.zww.R;

public class DialogPrivacyConfirmBindingImpl extends DialogPrivacyConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 3 of the bindings array is filled by looking up the view with this id, not by a
        // binding tag, and it goes to the superclass constructor as the content text view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_privacy_content, 3);
    }

    private final LinearLayout rootLayout;
    private final TextView firstTextView;
    private final TextView secondTextView;
    // listeners
    private PrivacyConfirmSecondClickListener secondClickListener;
    private PrivacyConfirmFirstClickListener firstClickListener;

    public DialogPrivacyConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The framework walks the view tree and fills 4 slots: 0 is the root, 1 and 2 are the
        // tagged text views, and 3 is the view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogPrivacyConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that was only needed to locate this view while mapping.
        this.rootLayout.setTag(null);
        this.firstTextView = (TextView) bindings[1];
        this.firstTextView.setTag(null);
        this.secondTextView = (TextView) bindings[2];
        this.secondTextView.setTag(null);
        // Stores this binding on the root view, so that the library can return it for that view
        // later.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit and replaces them with 0x2, so
        // the first binding pass sets the listeners even if no handler was ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full refresh and bit 0x1 means a new handler; executeBindings acts
            // when either is set, checking with mask 0x3.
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
        // Only variable id 2 is known here; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (2 == variableId) {
            setHandler((PrivacyConfirmDialog.ButtonHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable PrivacyConfirmDialog.ButtonHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change observers of this binding under the same id that setVariable
        // accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setHandler call made during
        // this pass sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyConfirmDialog.ButtonHandler Handler = this.mHandler;
        PrivacyConfirmSecondClickListener androidViewViewOnClickListenerSecondPrivacyContentTextView = null;
        PrivacyConfirmFirstClickListener androidViewViewOnClickListenerFirstPrivacyContentTextView = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler both locals stay null, so both text views have their click
            // listeners removed below.
            if (Handler != null) {
                // read Handler::onDisagreeClick
                if (secondClickListener == null) {
                    secondClickListener = new PrivacyConfirmSecondClickListener();
                }
                androidViewViewOnClickListenerSecondPrivacyContentTextView = secondClickListener.setHandler3(Handler);
            }
            if (Handler != null) {
                // read Handler::onAgreeClick
                if (firstClickListener == null) {
                    firstClickListener = new PrivacyConfirmFirstClickListener();
                }
                androidViewViewOnClickListenerFirstPrivacyContentTextView = firstClickListener.setHandler2(Handler);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The first text view (slot 1) gets the listener that calls onDisagreeClick, and the
            // second text view (slot 2) gets the one that calls onAgreeClick.
            this.firstTextView.setOnClickListener(androidViewViewOnClickListenerSecondPrivacyContentTextView);
            this.secondTextView.setOnClickListener(androidViewViewOnClickListenerFirstPrivacyContentTextView);
        }
    }

    // Listener Stub Implementations
    public static class PrivacyConfirmFirstClickListener implements View.OnClickListener {
        private PrivacyConfirmDialog.ButtonHandler handler;

        /**
         * Returns null for a null handler, so a view is given no listener rather than one with
         * nothing to call.
         */
        public PrivacyConfirmFirstClickListener setHandler2(PrivacyConfirmDialog.ButtonHandler Handler) {
            this.handler = Handler;
            return (Handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onAgreeClick(arg0);
        }
    }

    public static class PrivacyConfirmSecondClickListener implements View.OnClickListener {
        private PrivacyConfirmDialog.ButtonHandler handler;

        public PrivacyConfirmSecondClickListener setHandler3(PrivacyConfirmDialog.ButtonHandler Handler) {
            this.handler = Handler;
            return (Handler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onDisagreeClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
