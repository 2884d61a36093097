/*
 * Concrete binding for the dialog_link_phone layout. It only maps views into the base class's
 * fields and binds no expressions or variables. A single dirty bit tracks whether the first pass
 * has run. executeBindings clears that bit and does nothing else.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class DialogLinkPhoneBindingImpl extends DialogLinkPhoneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 6. Slot 0 is the root LinearLayout, located by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_link_title, 1);
        sViewsWithIds.put(R.id.et_phone_num, 2);
        sViewsWithIds.put(R.id.et_verify_code, 3);
        sViewsWithIds.put(R.id.tv_send_code, 4);
        sViewsWithIds.put(R.id.confirm, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    private final LinearLayout mRootLayout;

    private long mDirtyFlags2 = -1L;

    public DialogLinkPhoneBindingImpl(DataBindingComponent bindingComponent, View root2) {
        // Seven slots: the root plus the six mapped views.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 7, sIncludes, sViewsWithIds));
    }

    private DialogLinkPhoneBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );

        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.setRootTag(root2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag exists here, so a full invalidation is 0x1 rather than 0x2.
            this.mDirtyFlags2 = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags2 != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Reports success for any id but stores nothing, since this binding has no variables.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only effect of a pass is to clear the pending flag, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags2 = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
