/*
 * Binds the withdraw result dialog. Nineteen views with ids are handed to the parent type, and a
 * close image is kept here to receive a click listener. The only variable is a
 * WithdrawResultDialog.CloseHandler, set through setVariable with id 3 or through setHandlers,
 * which stores it, sets dirty bit 0x1 and requests a rebind. executeBindings then wraps the
 * handler in a reused OnClickListenerImpl and installs it on ivClose, or installs null when no
 * handler is set. Dirty bit 0x2 marks a full invalidation, so either bit reapplies the listener.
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
 * Binds the close icon to CloseHandler.onCloseClick.
 */
public class DialogGameWithdrawResultBindingImpl extends DialogGameWithdrawResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 19 feed the parent constructor, and slot 20, iv_close, stays in this class.
        // With slot 0 for the root, the array needs 21 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image1, 1);
        sViewsWithIds.put(R.id.iv_image2, 2);
        sViewsWithIds.put(R.id.iv_image3, 3);
        sViewsWithIds.put(R.id.iv_image4, 4);
        sViewsWithIds.put(R.id.layout_top, 5);
        sViewsWithIds.put(R.id.layout_bottom, 6);
        sViewsWithIds.put(R.id.layout_empty, 7);
        sViewsWithIds.put(R.id.my_avatar, 8);
        sViewsWithIds.put(R.id.rv_list1, 9);
        sViewsWithIds.put(R.id.rv_list2, 10);
        sViewsWithIds.put(R.id.tv_extra1, 11);
        sViewsWithIds.put(R.id.tv1, 12);
        sViewsWithIds.put(R.id.tv2, 13);
        sViewsWithIds.put(R.id.tv3, 14);
        sViewsWithIds.put(R.id.tv4, 15);
        sViewsWithIds.put(R.id.tv5, 16);
        sViewsWithIds.put(R.id.tv6, 17);
        sViewsWithIds.put(R.id.tv_extra2, 18);
        sViewsWithIds.put(R.id.tv_extra3, 19);
        sViewsWithIds.put(R.id.iv_close, 20);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * This is the only view this class writes to: executeBindings sets its click listener.
     */
    @Nullable
    private final android.widget.ImageView ivClose;
    /**
     * A cached wrapper, created the first time it is needed and reused across rebinds, with its
     * target handler replaced each time.
     */
    private OnClickListenerImpl monCloseClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogGameWithdrawResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogGameWithdrawResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose = (android.widget.ImageView) bindings[20];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, separate from 0x1, which marks a changed handler.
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
        // Id 3 is the handlers variable; any other id is left unset and reported with false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler Handlers) {
        // The field is written before the flag, so the next executeBindings reads the new handler.
        // notifyPropertyChanged(3) then tells observers of this binding that the property changed.
        this.handlers = Handlers;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        // Read once into a local after the flags are taken, so a single pass uses a single handler
        // value.
        com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler handlers = this.handlers;
        android.view.View.OnClickListener handlersOnCloseClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. After setHandlers the flags are 0x1, and after invalidateAll
        // they are 0x2; either gives a nonzero result that reapplies the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no handler the listener stays null, which clears any listener on ivClose.
                if (handlers != null) {
                    // handlers::onCloseClick
                    handlersOnCloseClickAndroidViewViewOnClickListener = (((monCloseClickAndroidViewViewOnClickListener == null) ? (monCloseClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : monCloseClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ivClose.setOnClickListener(handlersOnCloseClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click to the stored handler's onCloseClick, passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler value;
        public OnClickListenerImpl setValue(com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener, rather than
            // one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
}
