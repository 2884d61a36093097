/*
 * Concrete binding for layout_land_game_top. mapBindings walks the inflated tree into a ten-slot
 * array, and the constructor casts each slot into the base class's parameter order. The root
 * LinearLayout from slot 0 is kept in a private field. The handlers variable arrives through
 * setVariable or setHandlers and is only stored: executeBindings evaluates no expressions, so
 * views are never updated from it. The dirty flags only track whether a rebind is pending.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.zww.R;

public class LayoutLandGameTopBindingImpl extends LayoutLandGameTopBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // binding index of each view that has an id
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 9 follow the order of these puts. Index 0 is the root, so mapBindings needs
        // 10 slots.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.signal, 2);
        sViewsWithIds.put(R.id.delay, 3);
        sViewsWithIds.put(R.id.watcher_list, 4);
        sViewsWithIds.put(R.id.watcher_number, 5);
        sViewsWithIds.put(R.id.player_portrait, 6);
        sViewsWithIds.put(R.id.vip_mark, 7);
        sViewsWithIds.put(R.id.player_wait, 8);
        sViewsWithIds.put(R.id.seat_hint, 9);
    }
    private final LinearLayout rootLayout;

    public LayoutLandGameTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 covers slot 0 for the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutLandGameTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts do not follow index order. For example, bindings[1], the close id, becomes
        // closeButton, bindings[3] becomes delayText, and bindings[2], the signal id, becomes
        // signalIcon, matching the base constructor's parameter list.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[6]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // The root is kept only in this subclass; the base class holds no reference to it.
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the inflated root's tag so that setRootTag can attach this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag makes hasPendingBindings report true until executeBindings
                // runs.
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
        // 3 is the variable id this binding accepts for handlers; a value of any other type fails
        // the cast with a ClassCastException.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers Handlers) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.handlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set initially so the binding counts as pending before the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
