/*
 * Wires the share-selection layout's back button and three share images to a
 * ShareSelectActivity.ClickHandlers object. The public constructor maps the view tree into twelve
 * slots, passes the typed views to ActivityShareSelectBinding and marks everything dirty.
 * setHandlers and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * clears those bits and sets or removes four click listeners, which are cached across passes and
 * only have their handlers replaced. Every access to mDirtyFlags synchronizes on the binding
 * itself.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.ShareSelectActivity;
import com.drabenix.zww.R;

public class ActivityShareSelectBindingImpl extends ActivityShareSelectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 11 are assigned by id. Slots 0 to 4 hold the root and the four clickable
        // image views, which the constructor reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.layout_pics, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.line_left, 9);
        sViewsWithIds.put(R.id.line_right, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
    }
    // views
    private final ConstraintLayout mboundView0;
    // cached click listeners
    private BackClickListener mBackClickListener;
    /**
     * The four cached listeners are created on the first pass with non-null handlers and reused
     * after that.
     */
    private ShareRightClickListener mShareRightClickListener;
    private ActivityShareSelectBindingImpl.ShareBottomClickListener mShareBottomClickListener;
    private ActivityShareSelectBindingImpl.ShareLeftClickListener mShareLeftClickListener;

    public ActivityShareSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indexes 0 to 11, the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityShareSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. The indexes must
        // match sViewsWithIds and the parent's parameter order: for example, slot 7 is the view
        // with id viewpager, passed as viewPager, and slots 2, 3 and 4 become ivShareBottom,
        // ivShareRight and ivShareLeft.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.drabenix.wawaji.widget.cardviewpager.AutoHeightViewPager) bindings[7]
            );
        // Clears the tags that mapBindings used to locate the root and the four tagged image
        // views, once mapping is done.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivShareLeft.setTag(null);
        this.ivShareRight.setTag(null);
        this.ivShareBottom.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass sets the listeners, or
        // null listeners if no handlers exist yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings reacts to any bit in 0x3, so setting 0x2 alone forces a full
                // listener pass.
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
        // Only variable id 3 is handled; other ids return false and change nothing.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.ShareSelectActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.activities.ShareSelectActivity.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x1 records the handler change; the notice for variable 3 and the rebind request
            // come after the lock is released.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means bits set during this pass are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.ShareSelectActivity.ClickHandlers handlers = mHandlers;
        android.view.View.OnClickListener handlersOnShareRightClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnShareLeftClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnShareBottomClickAndroidViewViewOnClickListener = null;
        // All four stay null when handlers is null, so the assignments below remove earlier
        // listeners from the views.
        android.view.View.OnClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;

        // For example, after setHandlers alone, 0x1 & 0x3 = 1, so the listeners are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (handlers != null) {
                        if (mShareRightClickListener == null) {
                            mShareRightClickListener = new ShareRightClickListener();
                        }
                        // Reuses the cached listener; setHandler returns it with its handlers
                        // swapped.
                        handlersOnShareRightClickAndroidViewViewOnClickListener = mShareRightClickListener.setHandler(handlers);

                        if (mShareBottomClickListener == null) {
                            mShareBottomClickListener = new ActivityShareSelectBindingImpl.ShareBottomClickListener();
                        }
                        handlersOnShareBottomClickAndroidViewViewOnClickListener = mShareBottomClickListener.setHandler(handlers);

                        if (mShareLeftClickListener == null) {
                            mShareLeftClickListener = new ActivityShareSelectBindingImpl.ShareLeftClickListener();
                        }
                        handlersOnShareLeftClickAndroidViewViewOnClickListener = mShareLeftClickListener.setHandler(handlers);

                        if (mBackClickListener == null) {
                            mBackClickListener = new BackClickListener();
                        }
                        handlersOnBackClickAndroidViewViewOnClickListener = mBackClickListener.setHandler(handlers);
                    }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // Mapping of views to callbacks: ivBack calls onBackClick, ivShareLeft calls
            // onSessionClick, ivShareRight calls onTimelineClick and ivShareBottom calls
            // onIgnoreClick.
            this.ivBack.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
            this.ivShareLeft.setOnClickListener(handlersOnShareLeftClickAndroidViewViewOnClickListener);
            this.ivShareRight.setOnClickListener(handlersOnShareRightClickAndroidViewViewOnClickListener);
            this.ivShareBottom.setOnClickListener(handlersOnShareBottomClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private ShareSelectActivity.ClickHandlers handlers;
        /**
         * Returns null for a null value, so no listener is installed that would call through a
         * null handlers object.
         */
        public BackClickListener setHandler(ShareSelectActivity.ClickHandlers value) {
            this.handlers = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.handlers.onBackClick(view);
        }
    }
    /**
     * Forwards clicks on ivShareLeft to onSessionClick.
     */
    public static class ShareLeftClickListener implements android.view.View.OnClickListener{
        private ShareSelectActivity.ClickHandlers handlers;
        public ActivityShareSelectBindingImpl.ShareLeftClickListener setHandler(ShareSelectActivity.ClickHandlers value) {
            this.handlers = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.handlers.onSessionClick(view);
        }
    }
    /**
     * Forwards clicks on ivShareBottom to onIgnoreClick.
     */
    public static class ShareBottomClickListener implements android.view.View.OnClickListener{
        private ShareSelectActivity.ClickHandlers handlers;
        public ActivityShareSelectBindingImpl.ShareBottomClickListener setHandler(ShareSelectActivity.ClickHandlers value) {
            this.handlers = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.handlers.onIgnoreClick(view);
        }
    }
    /**
     * Forwards clicks on ivShareRight to onTimelineClick.
     */
    public static class ShareRightClickListener implements android.view.View.OnClickListener{
        private ShareSelectActivity.ClickHandlers handlers;
        public ShareRightClickListener setHandler(ShareSelectActivity.ClickHandlers value) {
            this.handlers = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.handlers.onTimelineClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
