/*
 * Fills in the message-detail binding: the layout's views are mapped once, then the back button's
 * click listener is kept matching the current handlers object. setHandlers and invalidateAll set
 * dirty bits and request a rebind. executeBindings consumes the bits under the lock and reattaches
 * the listener when either bit is set. A single cached listener forwards clicks to onBackClick of
 * the handler it last received.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivityMsgDetailBindingImpl extends ActivityMsgDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for views found by id; slots 0 and 1, the root and the back button, are the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.msg_detail_recycler, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private ActivityMsgDetailBindingImpl.MsgDetailBackClickListener backClickListener;

    public ActivityMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 and requests the first binding pass, so the
        // back button's listener is set even if handlers are never given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since executeBindings checks 0x3 as a whole and any one
                // bit causes a full rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 routes to setHandlers; every other id returns false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity.ClickHandlers Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            // For example, flags of 0 after a pass become 0x1, and 0x1 & 0x3 = 1 makes the next
            // pass rebind.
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
        // The flags are swapped under the lock, so a setHandlers call made during this pass is
        // picked up by the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity.ClickHandlers handlers = this.handlers;
        ActivityMsgDetailBindingImpl.MsgDetailBackClickListener androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If handlers is null, the listener variable stays null and
                // setOnClickListener(null) removes click handling from the back button.
                if (handlers != null) {
                    androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener = (((backClickListener == null) ? (backClickListener = new ActivityMsgDetailBindingImpl.MsgDetailBackClickListener()) : backClickListener).setHandler(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class MsgDetailBackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity.ClickHandlers value;
        public MsgDetailBackClickListener setHandler(com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity.ClickHandlers value) {
            this.value = value;
            // A null handler yields null so the result can go directly to setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls onBackClick on the handler stored by the latest setHandler call.
            this.value.onBackClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
