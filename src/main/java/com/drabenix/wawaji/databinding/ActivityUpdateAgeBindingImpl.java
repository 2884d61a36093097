/*
 * Binds the age-update screen layout to an UpdateAgeActivity.Handlers instance. mapBindings
 * collects the views, and setHandlers stores the handlers and marks them dirty. executeBindings
 * later wires the back button and the age row to those handlers through two click listeners that
 * are reused across rebinds. mDirtyFlags is read and written under synchronized(this) and records
 * what changed between a setter call and the rebind that consumes it.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.UpdateAgeActivity;
import com.drabenix.zww.R;

public class ActivityUpdateAgeBindingImpl extends ActivityUpdateAgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id get slots after the tagged ones. Slot 0 is the root, slots 1 and
        // 2 are the back button and the age row, and these three ids take slots 3 to 5.
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.layout_pics, 4);
        sViewsWithIds.put(R.id.tv_birthday, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private com.drabenix.wawaji.databinding.ActivityUpdateAgeBindingImpl.FirstClickListener firstListener;
    private com.drabenix.wawaji.databinding.ActivityUpdateAgeBindingImpl.SecondClickListener secondListener;
    // 0x1: handlers changed, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public ActivityUpdateAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the total slot count, indices 0 through 5, which matches the highest index placed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags mapBindings used to find these views, so the views keep no
        // leftover tag.
        this.backButton.setTag(null);
        this.ageLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings runs its listener pass even if
        // setHandlers is never called. With no handlers, that pass installs null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings treat
                // every binding as changed, so a pending 0x1 need not be kept.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1L, so the binding reports pending work from construction until
            // its first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "handlers" variable
        if (3 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under id 3;
            // any other id returns false and leaves the state untouched.
            setHandlers((com.drabenix.wawaji.activities.UpdateAgeActivity.Handlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.UpdateAgeActivity.Handlers Handlers) {
        // Written before the flag is set and the rebind is requested, so the scheduled
        // executeBindings reads this value.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to super is 0), so there
        // is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen under the lock. A setHandlers call arriving during the
            // pass therefore raises the flag again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateAgeActivity.Handlers handlers = mHandlers;
        // Either bit forces the listener pass: 0x1 after setHandlers and 0x2 after invalidateAll
        // both give a nonzero result.
        long changed = dirtyFlags & 0x3L;
        FirstClickListener backListener = null;
        SecondClickListener ageListener;
        // Listener objects are created once and then reused; each later rebind only swaps the
        // handlers they forward to.
        if (changed != 0 && handlers != null) {
            FirstClickListener first = firstListener;
            if (first == null) {
                first = new FirstClickListener();
                firstListener = first;
            }
            backListener = first.setValue(handlers);
            SecondClickListener second = secondListener;
            if (second == null) {
                second = new SecondClickListener();
                secondListener = second;
            }
            ageListener = second.setValue(handlers);
        }
        else {
            // With null handlers both views get null listeners, which removes any earlier click
            // handling.
            ageListener = null;
        }
        if (changed != 0) {
            this.backButton.setOnClickListener(backListener);
            this.ageLayout.setOnClickListener(ageListener);
        }
    }

    /**
     * Forwards back-button clicks to onBackClick on the handlers held at the last rebind. setValue
     * returns null for null handlers, so the caller installs no listener.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.UpdateAgeActivity.Handlers value;
        public FirstClickListener setValue(com.drabenix.wawaji.activities.UpdateAgeActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, but it forwards age-row clicks to onBirthdayClick.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.UpdateAgeActivity.Handlers value;
        public SecondClickListener setValue(com.drabenix.wawaji.activities.UpdateAgeActivity.Handlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBirthdayClick(arg0); 
        }
    }
}
