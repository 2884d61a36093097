/*
 * Concrete binding for fragment_live_pull that only locates views and evaluates no expressions.
 * The constructor gets a nine-slot array from mapBindings, keyed by sViewsWithIds. It casts each
 * slot to its view class for the parent constructor, keeps the root FrameLayout, tags the root and
 * schedules a rebind. mDirtyFlags, guarded by the instance lock, is set by invalidateAll and
 * cleared by executeBindings, and hasPendingBindings reads it.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class FragmentLivePullBindingImpl extends FragmentLivePullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the ids take slots 1 to 8. For example, ijk_front_video maps to
        // 2, so bindings[2] is cast to LotoNodePlayerView and becomes frontVideo.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ijk_layout, 1);
        sViewsWithIds.put(R.id.ijk_front_video, 2);
        sViewsWithIds.put(R.id.ratio_holder, 3);
        sViewsWithIds.put(R.id.webrtc_webview, 4);
        sViewsWithIds.put(R.id.svr, 5);
        sViewsWithIds.put(R.id.layout_select_type, 6);
        sViewsWithIds.put(R.id.tv_hardware, 7);
        sViewsWithIds.put(R.id.tv_software, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentLivePullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed for the root plus the highest index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLivePullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent's parameters, not the slots. For example,
        // layoutSelectType is the third argument but reads slot 6, and textView4 reads slot 8
        // (tv_software).
        super(bindingComponent, root, 0
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (org.webrtc.SurfaceViewRenderer) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.drabenix.wawaji.widget.H5GameWebView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has found it, and then setRootTag stores this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves 0x1 pending and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh
                // flag.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id without storing anything, as no variables exist here.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update and only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
