/*
 * Concrete binding for fragment_player_show that turns the handlers variable into a click listener
 * on a title text view. The constructor fills an eight-slot array through mapBindings and casts
 * the slots into the parent constructor. It keeps the root and the title view and marks everything
 * dirty. setHandlers, called directly or through setVariable, records the handlers and sets bit
 * 0x1 under the lock. executeBindings takes a snapshot of the flags and clears them; when 0x1 or
 * the full-refresh bit 0x2 is set, it installs a reused HandlersClickListener that forwards clicks
 * to onPublishClick, or removes the listener when handlers is null.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class FragmentPlayerShowBindingImpl extends FragmentPlayerShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The id entries start at slot 2 because slot 1 belongs to titleView, which this table
        // does not look up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.view_status_bar, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * The only view driven by the variable: executeBindings sets or clears its click listener.
     */
    @NonNull
    private final android.widget.TextView titleView;
    // listeners
    @Nullable
    private HandlersClickListener clickListener;

    public FragmentPlayerShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root at index 0 and indices up to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.drabenix.wawaji.widget.toolbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        // Clears the title view's tag after mapBindings has located it, as is done for the root.
        this.titleView.setTag(null);
        setRootTag(root);
        // Leaves the full-refresh bit set, so the first pass applies the listener even if
        // setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 is reserved for handlers changes.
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
        // 3 is the same id that setHandlers announces through notifyPropertyChanged. Any other id
        // is rejected by returning false, and nothing is stored.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.PlayerShowFragment.PlayerShowHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.PlayerShowFragment.PlayerShowHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR-ing keeps any pending full-refresh bit, so calling setHandlers right after
            // construction leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about property 3 before the rebind has run.
        notifyPropertyChanged(3);
        // This only schedules a pass; the title view's listener changes when executeBindings runs,
        // not here.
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
            // Taking the snapshot and clearing under the lock means that a setHandlers call
            // arriving afterwards sets its bit again and requests another pass, so its change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.PlayerShowFragment.PlayerShowHandlers handlers = mHandlers;
        HandlersClickListener handlersOnPublishClickListener = null;

        // Worked case: flags start at 0x2, and setHandlers(h) makes them 0x3. Here 0x3 & 0x3 is
        // nonzero, so with h not null the listener is pointed at h.
        if ((dirtyFlags & 0x3L) != 0) {
                // When handlers is null, the listener variable stays null. Otherwise,
                // clickListener is created on first use and reused on later passes, retargeted by
                // withHandlers.
                if (handlers != null) {
                    // read handlers::onPublishClick(android.view.View)
                    handlersOnPublishClickListener = (((clickListener == null) ? (clickListener = new HandlersClickListener()) : clickListener).withHandlers(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null removes any earlier listener, so clearing handlers stops clicks from
            // reaching the old object.
            this.titleView.setOnClickListener(handlersOnPublishClickListener);
        }
    }
    // Listener Stub Implementations
    public static class HandlersClickListener implements android.view.View.OnClickListener{
        /**
         * The object that receives clicks; each withHandlers call replaces it.
         */
        private com.drabenix.wawaji.fragments.PlayerShowFragment.PlayerShowHandlers value;
        /**
         * Returns this when value is not null and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public HandlersClickListener withHandlers(com.drabenix.wawaji.fragments.PlayerShowFragment.PlayerShowHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null here, because the listener is only installed when withHandlers
            // returned this for a non-null value.
            this.value.onPublishClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
