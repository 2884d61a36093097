/*
 * Connects the record layout's back button to a ClickHandlers object. setHandlers stores the
 * object and sets a dirty bit, and executeBindings later reads the bits and attaches or clears the
 * button's click listener. One listener instance is cached and pointed at each new handlers value.
 * Flags are read and reset under a lock on this, while the views are updated outside it.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRoomJpRecordBindingImpl extends ActivityRoomJpRecordBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The top layout, refresh layout and recycler take slots 2 to 4. The back button, read
        // from slot 1, is not listed by id, and slot 0 is the root, so the array holds five
        // entries.
        sViewsWithIds.put(com.drabenix.zww.R.id.top_layout, 2);
        sViewsWithIds.put(com.drabenix.zww.R.id.jp_room_record_refresh_layout, 3);
        sViewsWithIds.put(com.drabenix.zww.R.id.jp_room_record_recycler, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    private RoomJpRecordClickListener mHandlersListener;

    public ActivityRoomJpRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRoomJpRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 falls inside the 0x3 mask in executeBindings, so a full rebind re-applies
                // the listener even if setHandlers was never called, and in that case it attaches
                // null.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the handlers variable, the same id setHandlers passes to notifyPropertyChanged;
        // any other id returns false so the caller knows it was not taken.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR keeps bit 1 if a full rebind is already pending.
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
            // Copying and then zeroing under the lock means a setHandlers call during the rebind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.ClickHandlers handlers = mHandlers;
        RoomJpRecordClickListener handlersClickHandlersOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    if (handlers != null) {
                            // Example: the first bind with non-null handlers finds
                            // mHandlersListener null, so it creates and caches a listener. A later
                            // setHandlers reuses that same object and only swaps its target.
                            handlersClickHandlersOnClickAndroidViewViewOnClickListener = mHandlersListener;
                        if (mHandlersListener == null) {
                            handlersClickHandlersOnClickAndroidViewViewOnClickListener = new RoomJpRecordClickListener();
                            mHandlersListener = handlersClickHandlersOnClickAndroidViewViewOnClickListener;
                        }
                        // setValue returns the listener itself here because handlers is known to
                        // be non-null.
                        handlersClickHandlersOnClickAndroidViewViewOnClickListener = handlersClickHandlersOnClickAndroidViewViewOnClickListener.setValue(handlers);
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When handlers is null the local stays null, so this removes any earlier listener.
            this.backButton.setOnClickListener(handlersClickHandlersOnClickAndroidViewViewOnClickListener);
        }
    }

    // Forwards back button clicks to the bound handlers
    public static class RoomJpRecordClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.ClickHandlers value;
        public RoomJpRecordClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.ClickHandlers value) {
            this.value = value;
            // Returning null for a null value means the button gets no listener, so this binding
            // never leaves onClick with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    // bit 0: handlers changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
