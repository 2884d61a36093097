/*
 * Binds a dialog layout whose only dynamic behaviour is a close click on actionView. A close
 * handler passed to setHandles or setVariable is stored and marked dirty, and a rebind is
 * scheduled. The next executeBindings wraps the handler in a reused HandlersClickListener and
 * attaches it. The dirty bits in mDirtyFlags2 are shared across threads through synchronized
 * blocks. The constructor has to end with invalidateAll so the first pass installs the listener,
 * or clears it when no handler is set yet.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class DialogGoldCoinVipUniqueBindingImpl extends DialogGoldCoinVipUniqueBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes2 = null;
    /**
     * Slot table for mapBindings: views with these ids fill indexes 2 to 6 of the bindings array.
     * Slots 0 and 1, the root and actionView, are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutBg, 2);
        sViewsWithIds.put(R.id.ivComplete, 3);
        sViewsWithIds.put(R.id.tvSettleDesc, 4);
        sViewsWithIds.put(R.id.tvCoinsCount, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView actionView;

    /**
     * Created the first time a non-null handler is bound, then reused on later rebinds with only
     * its value swapped.
     */
    private DialogGoldCoinVipUniqueBindingImpl.HandlersClickListener mListener;

    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full rebind. The initial -1L is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags2 = -1L;

    public DialogGoldCoinVipUniqueBindingImpl(DataBindingComponent bindingComponent, View root2) {
        // Seven slots: the root plus the six views with ids or tags.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 7, sIncludes2, sViewsWithIds));
    }

    private DialogGoldCoinVipUniqueBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.actionView = (android.widget.ImageView) bindings[1];
        this.actionView.setTag(null);

        this.setRootTag(root2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags2 = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags2 != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted. Any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (4 == variableId) {

            setHandles((com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler Handles) {
        this.handles = Handles;
        synchronized (this) {
            // Setting bit 0x1 before requestRebind makes sure the scheduled pass sees a non-zero
            // mask. For example, flags 0x0 become 0x1, and 0x2 become 0x3.
            mDirtyFlags2 |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Reading and clearing happen in one locked step. A setHandles call that arrives while
            // bindings run sets its bit again and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler Handles = this.handles;
        android.view.View.OnClickListener androidDatabindingCollectionsNullclickActionViewHandles = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (Handles != null) {
                    // read Handles::onClose
                    androidDatabindingCollectionsNullclickActionViewHandles = (((mListener == null) ? (mListener = new DialogGoldCoinVipUniqueBindingImpl.HandlersClickListener()) : mListener).setValue(Handles));
                }


            // With no handler the listener stays null, which removes any click listener from
            // actionView.
            this.actionView.setOnClickListener(androidDatabindingCollectionsNullclickActionViewHandles);
        }
    }
    // Listener Stub Implementations
    public static class HandlersClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler value;
        public HandlersClickListener setValue(com.drabenix.wawaji.fragments.GoldCoinVipUniqueDialogFragment.GoldCoinVipCloseHandler value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because setValue only hands out this listener after storing
            // a non-null handler.
            this.value.onClose(arg0); 
        }
    }

    /* flag mapping
        flag 0 (0x1L): handles
        flag 1 (0x2L): null
    flag mapping end*/
}
