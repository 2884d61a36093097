/*
 * Connects the age-submission dialog layout to an AgeSubmitDialog.AgeSubmitHandlers object by
 * attaching click listeners to three views. Construction maps the inflated views into a nine-slot
 * array, clears their binding tags and marks everything dirty, and setHandlers stores the handler
 * and sets dirty bit 0x1. On each rebind, executeBindings takes the dirty bits under a lock. If
 * either bit is set, it points one reusable listener per action at the current handler and
 * installs it, or installs null on all three views when no handler is set.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.AgeSubmitDialog;
import com.drabenix.zww.R;

public class DialogAgeSubmitBindingImpl extends DialogAgeSubmitBinding  {

    /**
     * Set to null in the static block because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array: slots 4 to 8 are views found by id, while
     * slots 0 to 3 are the root and the tagged views that carry bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 4);
        sViewsWithIds.put(R.id.title0, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.tv_birthday, 7);
        sViewsWithIds.put(R.id.tip, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private CloseClickListener mHandlersOnCancelClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on first use in executeBindings and then kept, so a later
     * handler change only retargets it.
     */
    private OptionClickListener mHandlersOnPickBirthdayClickAndroidViewViewOnClickListener;
    private SubmitClickListener mHandlersOnSubmitClickAndroidViewViewOnClickListener;

    public DialogAgeSubmitBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Asks mapBindings for 9 slots, covering tagged indices 0 to 3 and id-mapped indices 4 to
        // 8, then hands the array to the private constructor.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects, in its parameter order. Slot 0 is
     * not passed up and is kept here as mboundView0.
     */
    private DialogAgeSubmitBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // Clears the tags that marked these views for binding, so the views carry no binding
        // marker after setup.
        this.cancelText.setTag(null);
        this.closeIcon.setTag(null);
        this.birthdayLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // Field initializers run right after super returns, so mDirtyFlags already holds all ones
        // here. invalidateAll narrows it to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them. Because executeBindings tests 0x3,
                // bit 0x2 alone forces all three listeners to be reinstalled.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change from invalidateAll or setHandlers that executeBindings
            // has not consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is handled, the same id setHandlers reports through notifyPropertyChanged. A
        // non-handler object for id 3 fails the cast, and any other id returns false.
        if (3 == variableId) {
            setHandlers((AgeSubmitDialog.AgeSubmitHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable AgeSubmitDialog.AgeSubmitHandlers Handlers) {
        // Null is accepted. The next pass then installs null listeners, leaving the three views
        // without click handling.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that property 3 changed. requestRebind then schedules executeBindings to
        // attach listeners for the new handler.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered (local field count 0), so there
        // is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setHandlers call that arrives
            // during this pass therefore sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all listeners built below target the same handler.
        AgeSubmitDialog.AgeSubmitHandlers Handlers = mHandlers;
        SubmitClickListener submitListener = null;
        CloseClickListener closeListener = null;
        OptionClickListener optionListener = null;

        // listeners are only created when handlers are set
        if ((dirtyFlags & 0x3L) != 0 && Handlers != null) {
            if (mHandlersOnCancelClickAndroidViewViewOnClickListener == null) {
                mHandlersOnCancelClickAndroidViewViewOnClickListener = new CloseClickListener();
            }
            // setValue returns the same cached object with a new target. For example,
            // setHandlers(a) then setHandlers(b) leaves closeIcon holding the same
            // CloseClickListener, which now calls b.onCancelClick.
            closeListener = mHandlersOnCancelClickAndroidViewViewOnClickListener.setValue(Handlers);
            if (mHandlersOnSubmitClickAndroidViewViewOnClickListener == null) {
                mHandlersOnSubmitClickAndroidViewViewOnClickListener = new SubmitClickListener();
            }
            submitListener = mHandlersOnSubmitClickAndroidViewViewOnClickListener.setValue(Handlers);
            if (mHandlersOnPickBirthdayClickAndroidViewViewOnClickListener == null) {
                mHandlersOnPickBirthdayClickAndroidViewViewOnClickListener = new OptionClickListener();
            }
            optionListener = mHandlersOnPickBirthdayClickAndroidViewViewOnClickListener.setValue(Handlers);
        }
        // This block runs even with no handler. For example, after setHandlers(null) the flags are
        // 0x1, the block above is skipped, and all three views receive null listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelText.setOnClickListener(submitListener);
            this.closeIcon.setOnClickListener(closeListener);
            this.birthdayLayout.setOnClickListener(optionListener);
        }
    }
    // Listener Stub Implementations
    public static class CloseClickListener implements View.OnClickListener{
        /**
         * Set only through setValue. The binding installs this listener only after giving it a
         * non-null handler.
         */
        private AgeSubmitDialog.AgeSubmitHandlers value;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener to
         * clear a view's listener.
         */
        public CloseClickListener setValue(AgeSubmitDialog.AgeSubmitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the handler's onCancelClick. This listener is installed
            // on closeIcon.
            this.value.onCancelClick(arg0);
        }
    }
    /**
     * Same shape as CloseClickListener, but it forwards to onSubmitClick.
     */
    public static class SubmitClickListener implements View.OnClickListener{
        private AgeSubmitDialog.AgeSubmitHandlers value;
        public SubmitClickListener setValue(AgeSubmitDialog.AgeSubmitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
    /**
     * Same shape, forwarding to onPickBirthdayClick; installed on birthdayLayout.
     */
    public static class OptionClickListener implements View.OnClickListener{
        private AgeSubmitDialog.AgeSubmitHandlers value;
        public OptionClickListener setValue(AgeSubmitDialog.AgeSubmitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onPickBirthdayClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
