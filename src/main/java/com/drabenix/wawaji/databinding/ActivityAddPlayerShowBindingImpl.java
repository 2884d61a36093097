package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.drabenix.wawaji.activities.AddPlayerShowActivity;
import com.drabenix.zww.R;

/**
 * Concrete binding for the add-player-show layout that wires two click listeners to the screen's
 * handler object. Construction maps the layout's seven views into an array, passes the named ones
 * to the superclass and schedules a first rebind. setHandlers sets a dirty bit and requests a
 * rebind. executeBindings then takes the bits and attaches or clears listeners on the title and
 * submit views. The dirty flags are read and written only inside blocks synchronized on the
 * instance.
 */
public class ActivityAddPlayerShowBindingImpl extends ActivityAddPlayerShowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 3 to 6 are views found by id. Slots 0 to 2 (root, title, submit) are found by
        // their binding tags, which is why the constructor clears those three tags afterwards.
        viewIdMap.put(R.id.top_layout, 3);
        viewIdMap.put(R.id.et_content, 4);
        viewIdMap.put(R.id.tv_input_count, 5);
        viewIdMap.put(R.id.snpl_moment_add_photos, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvSubmit;
    // cached click listeners
    @Nullable
    private FirstClickListener firstListener;
    @Nullable
    private SecondClickListener secondListener;

    /**
     * Starting at -1 sets every bit, so a new instance counts as pending even before invalidateAll
     * narrows the value to 0x2.
     */
    private long dirtyFlags = -1;
    public ActivityAddPlayerShowBindingImpl( DataBindingComponent bindingComponent,  View root) {
        // 7 is the length of the bindings array, one slot for each index from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private ActivityAddPlayerShowBindingImpl( DataBindingComponent bindingComponent,  View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (EditText) bindings[4]
            , (BGASortableNinePhotoLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            );
        this.tvTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSubmit = (TextView) bindings[2];
        this.tvSubmit.setTag(null);
        // Tags the root with this binding so a later lookup from the view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs during this pass then
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddPlayerShowActivity.ClickHandler handlers = this.handlers;
        FirstClickListener firstHandlersOnClickAndroidViewViewOnClickListener = null;
        SecondClickListener secondHandlersOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers the handler bit 0x1 and the invalidate-all bit 0x2. Each listener object
        // is created once and reused, and setHandler returns null for a null handler.
        if ((dirtyFlags & 0x3L) != 0 && handlers != null) {
            if (firstListener == null) {
                firstListener = new FirstClickListener();
            }
            firstHandlersOnClickAndroidViewViewOnClickListener = firstListener.setHandler(handlers);
            if (secondListener == null) {
                secondListener = new SecondClickListener();
            }
            secondHandlersOnClickAndroidViewViewOnClickListener = secondListener.setHandler(handlers);
        }
        // This runs even when handlers is null. After the constructor's invalidateAll, flags are
        // 0x2 and 0x2 & 0x3 = 2, so with no handler both views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setOnClickListener(firstHandlersOnClickAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(secondHandlersOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 alone makes the 0x3 test in executeBindings
                // true, so all bindings rerun.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId,  Object variable)  {
        boolean variableSet = true;
        // 3 is the handlers variable's id. Any other id changes nothing and returns false.
        if (3 == variableId) {
            setHandlers((AddPlayerShowActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers( AddPlayerShowActivity.ClickHandler Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 3 changed, before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    public static class FirstClickListener implements View.OnClickListener{
        private AddPlayerShowActivity.ClickHandler value;
        public FirstClickListener setHandler( AddPlayerShowActivity.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler makes executeBindings clear the click listener
            // rather than install one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick( android.view.View arg0) {
            // Title clicks go to the handler's onBackClicked.
            this.value.onBackClicked(arg0); 
        }
    }
    public static class SecondClickListener implements View.OnClickListener{
        private AddPlayerShowActivity.ClickHandler value;
        public SecondClickListener setHandler( AddPlayerShowActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick( android.view.View arg0) {
            // Submit clicks go to the handler's onSubmitClicked.
            this.value.onSubmitClicked(arg0); 
        }
    }
}
