/*
 * Concrete binding for the in-game top-up dialog. It routes the three image views' clicks to a
 * single ClickHandlers object. setHandlers or setVariable stores the handler, sets dirty bit 0x1
 * and schedules a rebind. executeBindings then wraps the handler in three cached listener stubs,
 * one per view, and attaches them. All three listeners are always set or cleared together in one
 * pass. The constructor ends with invalidateAll so the first pass runs even before any handler is
 * supplied.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

public class DialogInGameTopupBindingImpl extends DialogInGameTopupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings: ids fill slots 4 to 10. Slot 0 (root), slot 1 (ivAction)
     * and slots 2 and 3 (ivBack, ivHelp) are located by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.layout_voucher, 6);
        sViewsWithIds.put(R.id.voucher_check, 7);
        sViewsWithIds.put(R.id.tv_voucher, 8);
        sViewsWithIds.put(R.id.tv_voucher_selected, 9);
        sViewsWithIds.put(R.id.layout_alipay, 10);
    }

    private final FrameLayout mRootLayout;
    private final ImageView ivAction;

    /**
     * Each stub is built the first time a non-null handler is bound and then reused, so rebinding
     * swaps only the handler inside.
     */
    private BackClickListener mBackListener;
    private ActionClickListener mActionListener;
    private HelpClickListener mHelpListener;

    /**
     * Bit 0x1 marks a handler change and bit 0x2 a full rebind. The -1L start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags2 = -1L;

    public DialogInGameTopupBindingImpl(DataBindingComponent bindingComponent, View root2) {
        // Eleven slots: the root plus ten views.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 11, sIncludes, sViewsWithIds));
    }

    private DialogInGameTopupBindingImpl(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            );

        // Clears the tags mapBindings used to find these views.
        this.ivBack.setTag(null);
        this.ivHelp.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.ivAction = (android.widget.ImageView) bindings[1];
        this.ivAction.setTag(null);

        this.setRootTag(root2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags2 = 0x2L;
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
        boolean variableSet = true;
        // Only id 3 is recognised. Other ids return false and leave the handler untouched.
        if (3 == variableId) {

            setHandlers((com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            // For example, fresh flags 0x2 become 0x3 here. Either bit alone is enough for
            // executeBindings to rebuild the listeners.
            mDirtyFlags2 |= 0x1L;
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
        // Flags are copied and cleared atomically, so a setHandlers call racing with this pass
        // re-marks its bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers Handlers = mHandlers;
        android.view.View.OnClickListener androidDatabindingCollectionsNullclickIvBackHandlers = null;
        android.view.View.OnClickListener androidDatabindingCollectionsNullclickActionIvHandlers = null;
        android.view.View.OnClickListener androidDatabindingCollectionsNullclickIvHelpHandlers = null;

        // The mask 0x3 matches both a handler change and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {

                // When Handlers is null all three locals stay null, and the setters below remove
                // every click listener.
                if (Handlers != null) {
                    // read Handlers::onAlipayClick
                    androidDatabindingCollectionsNullclickIvBackHandlers = (((mBackListener == null) ? (mBackListener = new BackClickListener()) : mBackListener).setValue(Handlers));
                    // read Handlers::onCloseClick
                    androidDatabindingCollectionsNullclickActionIvHandlers = (((mActionListener == null) ? (mActionListener = new ActionClickListener()) : mActionListener).setValue(Handlers));
                    // read Handlers::onWechatClick
                    androidDatabindingCollectionsNullclickIvHelpHandlers = (((mHelpListener == null) ? (mHelpListener = new HelpClickListener()) : mHelpListener).setValue(Handlers));
                }


            // ivBack clicks reach onAlipayClick, ivHelp clicks reach onWechatClick, and ivAction
            // clicks reach onCloseClick, following the stubs below.
            this.ivBack.setOnClickListener(androidDatabindingCollectionsNullclickIvBackHandlers);
            this.ivHelp.setOnClickListener(androidDatabindingCollectionsNullclickIvHelpHandlers);
            this.ivAction.setOnClickListener(androidDatabindingCollectionsNullclickActionIvHandlers);
        }
    }
    // Listener Stub Implementations
    public static class HelpClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers value;
        public HelpClickListener setValue(com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers value) {
            this.value = value;
            // A null handler yields a null listener, so the caller can pass the result directly to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is attached, because setValue only returns it
            // after storing a non-null handler.
            this.value.onWechatClick(arg0); 
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers value;
        public BackClickListener setValue(com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAlipayClick(arg0); 
        }
    }
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers value;
        public ActionClickListener setValue(com.drabenix.wawaji.fragments.InGameTopupDialog.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }

    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
