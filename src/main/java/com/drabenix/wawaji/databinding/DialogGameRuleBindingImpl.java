/*
 * Ties the rule dialog's image view to a GameRuleCloseHandler. setHandlers or setVariable with id
 * 3 stores the handler, marks a dirty bit and requests a rebind. executeBindings then snapshots
 * and clears the bits, fills one cached listener with the handler and sets it on the image, so a
 * tap calls onClose. A null handler leaves the listener null, and the image loses its click.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.drabenix.zww.R;

public class DialogGameRuleBindingImpl extends DialogGameRuleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The three text views are found by id into slots 2 to 4. Slot 1 is the tagged image and
        // slot 0 is the root, giving the array size of 5.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_rule, 3);
        sViewsWithIds.put(R.id.tv_code, 4);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Created on the first pass that has a handler and reused afterwards; only its handler
     * reference changes.
     */
    private com.drabenix.wawaji.databinding.DialogGameRuleBindingImpl.RuleClickListener mAndroidViewViewOnClickListenerOnCloseAndroidViewViewHandlers;

    /**
     * 0x1 is a handler change and 0x2 is invalidateAll. The constructor turns the all-ones start
     * value into 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogGameRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGameRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, slot 4 (tv_code) the code view, slot 3 (tv_rule) the text view and
        // slot 2 (tv_title) the stroke text.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the image's click state is set even without a
        // setHandlers call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // Only id 3 is accepted. Any other id returns false, and a value for id 3 of the wrong
            // type fails at the cast.
            setHandlers((com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleCloseHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleCloseHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Marked under the lock that executeBindings uses, so a concurrent pass cannot erase
            // the change.
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Copy and clear in one locked step; changes after this point trigger a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleCloseHandler handlers = mHandlers;
        com.drabenix.wawaji.databinding.DialogGameRuleBindingImpl.RuleClickListener androidViewViewOnClickListenerOnCloseAndroidViewViewHandlers = null;

        // Both flag bits rebuild the listener, and a null handler skips this and leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handlers != null) {
                // read handlers::onClose
                androidViewViewOnClickListenerOnCloseAndroidViewViewHandlers = (((mAndroidViewViewOnClickListenerOnCloseAndroidViewViewHandlers == null) ? (mAndroidViewViewOnClickListenerOnCloseAndroidViewViewHandlers = new com.drabenix.wawaji.databinding.DialogGameRuleBindingImpl.RuleClickListener()) : mAndroidViewViewOnClickListenerOnCloseAndroidViewViewHandlers).setValue(handlers));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here detaches any listener set before.
            this.imageView.setOnClickListener(androidViewViewOnClickListenerOnCloseAndroidViewViewHandlers);
        }
    }
    public static class RuleClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleCloseHandler value;
        public RuleClickListener setValue(com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleCloseHandler value) {
            this.value = value;
            // Returning null for a null handler means the image is given no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null while attached, because setValue only returns this for a non-null
            // handler.
            this.value.onClose(arg0);
        }
    }
}
