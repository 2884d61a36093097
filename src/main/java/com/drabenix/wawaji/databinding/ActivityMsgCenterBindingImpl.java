/*
 * Fills in the message-center binding: the layout's views are located once, then the click
 * listeners on the back button and the item layout are kept in step with the handlers object.
 * setHandlers and invalidateAll set a bit in mDirtyFlags and ask the library to rebind.
 * executeBindings later takes and clears those bits under the lock and reattaches both listeners
 * if either bit was set. The two small listener classes are created on first need, cached in
 * fields and reused, and each forwards clicks to one handler method.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivityMsgCenterBindingImpl extends ActivityMsgCenterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots in the bindings array; slots 0 to 2 (root, back button, item
     * layout) are not listed and are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.msg_center_refresh_layout, 4);
        sViewsWithIds.put(R.id.sys_msg_center_icon, 5);
        sViewsWithIds.put(R.id.sys_msg_center_title, 6);
        sViewsWithIds.put(R.id.sys_msg_center_message, 7);
        sViewsWithIds.put(R.id.sys_msg_center_notification_red_point, 8);
        sViewsWithIds.put(R.id.sys_msg_center_tv_date, 9);
        sViewsWithIds.put(R.id.msg_center_recycler, 10);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Cached so that repeated rebinds reuse one listener instance and only swap the handler inside
     * it.
     */
    private ActivityMsgCenterBindingImpl.MsgCenterItemClickListener itemClickListener;
    private ActivityMsgCenterBindingImpl.MsgCenterBackClickListener backClickListener;

    public ActivityMsgCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, one slot for each index from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMsgCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Clears the tags that were used to find these three views during mapping.
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this replaces it with 0x2
        // so the first executeBindings sets up listeners even if no handlers were given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending handlers bit is dropped; 0x2 alone is
                // enough because executeBindings tests both bits together through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts; any other id returns false so the caller
        // knows nothing was applied.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity.ClickHandlers Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            // For example, flags that were 0 after a pass become 0x1, and 0x1 & 0x3 is nonzero, so
            // the next pass reattaches the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that variable 3 changed before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock the setters use means a setHandlers call made
        // during this pass sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity.ClickHandlers handlers = this.handlers;
        ActivityMsgCenterBindingImpl.MsgCenterBackClickListener androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener = null;
        ActivityMsgCenterBindingImpl.MsgCenterItemClickListener androidViewViewOnClickListenerOnNotificationClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers both listener variables stay null, and the views below
                // receive null listeners, which removes their click handling.
                if (handlers != null) {
                    androidViewViewOnClickListenerOnNotificationClickAndroidViewViewOnClickListener = (((itemClickListener == null) ? (itemClickListener = new ActivityMsgCenterBindingImpl.MsgCenterItemClickListener()) : itemClickListener).setHandler(handlers));
                    androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener = (((backClickListener == null) ? (backClickListener = new ActivityMsgCenterBindingImpl.MsgCenterBackClickListener()) : backClickListener).setHandler(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both listeners are reapplied together whenever either bit is set.
            this.backButton.setOnClickListener(androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener);
            this.itemLayout.setOnClickListener(androidViewViewOnClickListenerOnNotificationClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class MsgCenterItemClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity.ClickHandlers value;
        public MsgCenterItemClickListener setHandler(com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity.ClickHandlers value) {
            this.value = value;
            // Returns null for a null handler so the result can go straight to setOnClickListener
            // and clear the listener there.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click on the item layout to onNotificationClick of the last handler
            // given to setHandler, passing the clicked view.
            this.value.onNotificationClick(arg0);
        }
    }
    public static class MsgCenterBackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity.ClickHandlers value;
        public MsgCenterBackClickListener setHandler(com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards back-button clicks to onBackClick of the last handler given to setHandler.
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
