/*
 * Fills in the other-user-achievement binding: the layout's views are mapped once, then the back
 * button's listener is kept in line with the handlers object. setHandlers and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock and, if either is set, reattaches the listener. The listener instance is created on first
 * need and reused, with only its handler replaced.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class ActivityOtherUserAchieveBindingImpl extends ActivityOtherUserAchieveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to bindings slots; the recycler id goes to slot 4, which the constructor
     * passes on as userCatchRecordRecycler.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rvUserCatchRecord, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private ActivityOtherUserAchieveBindingImpl.OtherUserAchieveBackClickListener backClickListener;

    public ActivityOtherUserAchieveBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 5 sizes the bindings array for slots 0 to 4; slot 0 is the root and slot 1 the back
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOtherUserAchieveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.backButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to find the root view during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By now the field initializer has set every flag bit; invalidateAll narrows that to 0x2
        // and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because any bit within 0x3 triggers the same full
                // rebind.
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
        // Only variable id 3 is accepted; others leave the binding unchanged and return false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.OtherUserAchieveActivity.OtherUserAchieveHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(
        com.drabenix.wawaji.activities.OtherUserAchieveActivity.OtherUserAchieveHandlers Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            // For example, flags of 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next pass
            // reapplies the listener.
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
            // Taking and clearing the flags under the setters' lock keeps a concurrent setHandlers
            // call for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.OtherUserAchieveActivity.OtherUserAchieveHandlers handlers = this.handlers;
        ActivityOtherUserAchieveBindingImpl.OtherUserAchieveBackClickListener androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers the listener stays null, and the back button's click listener
                // is removed below.
                if (handlers != null) {
                    androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener = (((backClickListener == null) ? (backClickListener = new ActivityOtherUserAchieveBindingImpl.OtherUserAchieveBackClickListener()) : backClickListener).setHandler(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(androidViewViewOnClickListenerOnBackClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OtherUserAchieveBackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.OtherUserAchieveActivity.OtherUserAchieveHandlers value;
        public OtherUserAchieveBackClickListener setHandler(com.drabenix.wawaji.activities.OtherUserAchieveActivity.OtherUserAchieveHandlers value) {
            this.value = value;
            // Returns null for a null handler, which lets executeBindings clear the view's
            // listener in one call.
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
