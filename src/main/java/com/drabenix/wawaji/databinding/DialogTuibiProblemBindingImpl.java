/*
 * Concrete binding for dialog_tuibi_problem that turns the handlers variable into click listeners
 * on its two text buttons. setHandlers stores the value, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock. It then
 * points firstButton at handlers.onCloseClick and secondButton at handlers.onRuleClick through two
 * reusable listener objects, or removes both listeners when handlers is null.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.fragments.TuibiProblemDialogFragment;
import com.drabenix.zww.R;

public class DialogTuibiProblemBindingImpl extends DialogTuibiProblemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views without expressions are found by id, in slots 3 to 5. The buttons
        // sit in slots 1 and 2 and are found through the tags the layout gives them.
        sViewsWithIds.put(R.id.warning, 3);
        sViewsWithIds.put(R.id.tip1, 4);
        sViewsWithIds.put(R.id.tip2, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private DialogTuibiProblemBindingImpl.FirstButtonClickListener firstButtonListener;
    @Nullable
    private DialogTuibiProblemBindingImpl.SecondButtonClickListener secondButtonListener;

    public DialogTuibiProblemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogTuibiProblemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: firstButton is slot 2 and secondButton is slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            );
        // Clears the binding tags on both buttons and the root once the views are resolved.
        // setRootTag then stores this binding on the root.
        this.firstButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate-all. executeBindings tests the mask 0x3, so either this
                // bit or the handlers bit 0x1 triggers the listener update.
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
        // A value of another type for id 3 fails the cast with ClassCastException. Any other id
        // returns false without changing state.
        boolean variableSet = true;
        // 3 is the id of the "handlers" variable
        if (3 == variableId) {
            setHandlers((TuibiProblemDialogFragment.TuibiProblemHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable TuibiProblemDialogFragment.TuibiProblemHandlers Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that variable 3 changed, then schedules executeBindings instead of
        // updating the listeners here.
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
            // Copies and clears the flags inside the lock, so a setHandlers call during the rest
            // of this pass marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TuibiProblemDialogFragment.TuibiProblemHandlers handlers = this.handlers;
        DialogTuibiProblemBindingImpl.FirstButtonClickListener handlersFirstButtonListener = null;
        DialogTuibiProblemBindingImpl.SecondButtonClickListener handlersSecondButtonListener = null;

        // Example: after construction the flags are 0x2 and handlers is null, so both locals stay
        // null and the clicks are removed. After setHandlers(h) the flags are 0x1 and both buttons
        // get listeners bound to h.
        if ((dirtyFlags & 0x3L) != 0 && handlers != null) {
            // listener objects are reused across rebinds
            if (firstButtonListener == null) {
                firstButtonListener = new DialogTuibiProblemBindingImpl.FirstButtonClickListener();
            }
            // setValue returns the listener itself for non-null handlers, so the same object is
            // reinstalled with the new target.
            handlersFirstButtonListener = firstButtonListener.setValue(handlers);
            if (secondButtonListener == null) {
                secondButtonListener = new DialogTuibiProblemBindingImpl.SecondButtonClickListener();
            }
            handlersSecondButtonListener = secondButtonListener.setValue(handlers);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(handlersFirstButtonListener);
            this.secondButton.setOnClickListener(handlersSecondButtonListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstButtonClickListener implements View.OnClickListener{
        private TuibiProblemDialogFragment.TuibiProblemHandlers value;
        public DialogTuibiProblemBindingImpl.FirstButtonClickListener setValue(TuibiProblemDialogFragment.TuibiProblemHandlers value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener,
            // which then clears the click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view. executeBindings calls setValue only with non-null
            // handlers, so a listener it installs has a value here.
            this.value.onCloseClick(arg0);
        }
    }
    public static class SecondButtonClickListener implements View.OnClickListener{
        private TuibiProblemDialogFragment.TuibiProblemHandlers value;
        public DialogTuibiProblemBindingImpl.SecondButtonClickListener setValue(TuibiProblemDialogFragment.TuibiProblemHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Same pattern for the second button, forwarding to onRuleClick.
            this.value.onRuleClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
    flag mapping end*/
}
