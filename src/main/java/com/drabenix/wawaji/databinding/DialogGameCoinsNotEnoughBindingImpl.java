/*
 * Wires the three image views of the coins dialog to a CoinsNotEnoughHandlers object supplied
 * through setHandlers or setVariable. Setting the handler records a dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock, fills two reusable
 * listener objects with the handler and attaches them. The first image calls onCancelClick, and
 * the second and third call onConfirmClick. A null handler leaves both listeners null, which
 * removes click handling from all three images.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.drabenix.zww.R;

public class DialogGameCoinsNotEnoughBindingImpl extends DialogGameCoinsNotEnoughBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tv1 and tv2 are found by id and go into slots 4 and 5. Slots 1 to 3 are the image views,
        // reached through their binding tags, and slot 0 is the root, which gives the array size
        // of 6.
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.tv2, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    private com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl.CoinsNotEnoughFirstClickListener mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers;
    /**
     * One listener instance per action is created the first time it is needed and reused on later
     * passes; only its handler reference is swapped.
     */
    private com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl.CoinsNotEnoughSecondClickListener mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers;

    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full invalidation. The constructor
     * replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogGameCoinsNotEnoughBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGameCoinsNotEnoughBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes firstImageView and slot 1 becomes secondImageView, so field order does
        // not follow slot order. Slot 4 (tv1) is the stroke text and slot 5 (tv2) is the plain
        // text view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags these views carried now that they are mapped. setRootTag then
        // records this binding on the root view.
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.thirdImageView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the listeners are applied or cleared even if setHandlers is
        // never called.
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
            // Id 3 is the only variable accepted. Any other id returns false so the caller knows
            // it was not applied, and a value of the wrong type for id 3 fails at the cast.
            setHandlers((com.drabenix.wawaji.fragments.CoinsNotEnoughDialog.CoinsNotEnoughHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.CoinsNotEnoughDialog.CoinsNotEnoughHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags, so a change made during a pass is kept for the next one.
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
            // Snapshot, then reset: a later setHandlers call sets fresh bits and schedules another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.CoinsNotEnoughDialog.CoinsNotEnoughHandlers handlers = mHandlers;
        com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl.CoinsNotEnoughSecondClickListener androidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers = null;
        com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl.CoinsNotEnoughFirstClickListener androidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers = null;

        // Either bit, handler change (0x1) or invalidation (0x2), rebuilds the listeners. With
        // handlers null, both stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    // read handlers::onCancelClick
                    androidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers = (((mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers == null) ? (mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers = new com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl.CoinsNotEnoughSecondClickListener()) : mAndroidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers).setValue(handlers));
                    // read handlers::onConfirmClick
                    androidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers = (((mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers == null) ? (mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers = new com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl.CoinsNotEnoughFirstClickListener()) : mAndroidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers).setValue(handlers));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstImageView.setOnClickListener(androidViewViewOnClickListenerOnCancelClickAndroidViewViewHandlers);
            this.secondImageView.setOnClickListener(androidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers);
            // The same confirm listener instance serves both the second and the third image.
            this.thirdImageView.setOnClickListener(androidViewViewOnClickListenerOnConfirmClickAndroidViewViewHandlers);
        }
    }
    // Listener Stub Implementations
    public static class CoinsNotEnoughFirstClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.CoinsNotEnoughDialog.CoinsNotEnoughHandlers value;
        public CoinsNotEnoughFirstClickListener setValue(com.drabenix.wawaji.fragments.CoinsNotEnoughDialog.CoinsNotEnoughHandlers value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings hand the result straight to
            // setOnClickListener and so clear the click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // rather than this for a null handler.
            this.value.onConfirmClick(arg0);
        }
    }
    public static class CoinsNotEnoughSecondClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.CoinsNotEnoughDialog.CoinsNotEnoughHandlers value;
        public CoinsNotEnoughSecondClickListener setValue(com.drabenix.wawaji.fragments.CoinsNotEnoughDialog.CoinsNotEnoughHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
}
