/*
 * Wires the invite-award screen's click handlers to its views through Android data binding. The
 * constructor maps the inflated layout into a 21-slot view array and hands those views to the
 * superclass. It then clears the binding tags and calls invalidateAll, which marks the binding
 * dirty and schedules executeBindings. setHandlers stores a ClickHandlers object, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then wraps the handlers in six reusable listener
 * objects, one per handler method, and attaches them to six views. The dirty flags are read and
 * changed inside blocks synchronized on the binding.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.drabenix.zww.R;

/**
 * The view fields and mHandlers are inherited from the superclass; this class fills them in and
 * decides when listeners are reattached.
 */
public class ActivityInviteAwardV3BindingImpl extends ActivityInviteAwardV3Binding  {

    /**
     * No included layouts are used, so this stays null when passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array.
        // Slots 7 to 20 come from here, while slots 0 to 6 are the root and the tagged views. For
        // example, R.id.invite_award goes to slot 19, which the constructor passes to the
        // superclass as a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 7);
        sViewsWithIds.put(R.id.iv_title, 8);
        sViewsWithIds.put(R.id.marquee_view, 9);
        sViewsWithIds.put(R.id.iv_tip, 10);
        sViewsWithIds.put(R.id.tv_invite_code, 11);
        sViewsWithIds.put(R.id.tv_desc, 12);
        sViewsWithIds.put(R.id.layout_box, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.layout_invite_num, 15);
        sViewsWithIds.put(R.id.invite_number, 16);
        sViewsWithIds.put(R.id.invite_num_unit, 17);
        sViewsWithIds.put(R.id.layout_invite_award, 18);
        sViewsWithIds.put(R.id.invite_award, 19);
        sViewsWithIds.put(R.id.invite_award_unit, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    private com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.SixthClickListener mSixthListener;
    /**
     * Each listener field is created lazily in executeBindings and then reused, so a new handlers
     * object only replaces the target stored inside the existing listener.
     */
    private com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.SecondClickListener mSecondListener;
    private com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.ThirdClickListener mThirdListener;
    private com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FirstClickListener mFirstListener;
    private com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FourthClickListener mFourthListener;
    private com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FifthClickListener mFifthListener;

    /**
     * Entry point used after inflation: mapBindings walks the root and returns 21 slots, indexed
     * as in sViewsWithIds for id-only views.
     */
    public ActivityInviteAwardV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observable local fields, which matches onFieldChange
     * returning false. The casts throw ClassCastException if a layout view has a different type
     * than expected here.
     */
    private ActivityInviteAwardV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.drabenix.wawaji.widget.InviteMarqueeView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags that were used to find these views, so View.getTag returns null for them
        // afterwards.
        this.ivIcon.setTag(null);
        this.tvReward.setTag(null);
        this.tvInviteCount.setTag(null);
        // Slot 0 is the root FrameLayout, kept so its tag can be cleared too.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNickname.setTag(null);
        this.tvTimeA.setTag(null);
        this.tvTimeD.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Forces a first executeBindings pass even before any handlers are set; with null handlers
        // that pass attaches null listeners, so the six views have no click handling until
        // setHandlers runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags; a pending 0x1 loses nothing because
        // executeBindings tests both bits with the same mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll or setHandlers until executeBindings has taken and cleared the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Generic setter used by the data binding runtime, where id 3 is the handlers variable. Any
     * other id returns false so the caller knows this layout has no such variable. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same or a null handlers object still marks the binding dirty and requests a
     * rebind; with null, the next executeBindings removes every click listener.
     */
    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 3 changed, then schedules the rebind.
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
        // Takes and clears the flags under the lock, so a setHandlers call that arrives while
        // bindings run sets the flags again and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FirstClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.SecondClickListener handlersOnRulesClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.SixthClickListener handlersOnShareClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers handlers = mHandlers;
        com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FifthClickListener handlersOnRechargeRewardClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FourthClickListener handlersOnInviteRecordClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.ThirdClickListener handlersOnCopyInviteCodeClickAndroidViewViewOnClickListener = null;

        // Either dirty bit leads to the same work: 0x1 (handlers changed) or 0x2 (full rebind)
        // each give a nonzero result with mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null handlers all six locals stay null. Otherwise each listener is created
                // on first use, and its setValue stores the handlers and returns the listener
                // itself, since setValue returns null only for a null argument.
                if (handlers != null) {
                    // read handlers::onRechargeRewardClick
                    handlersOnRechargeRewardClickAndroidViewViewOnClickListener = (((mFifthListener == null) ? (mFifthListener = new com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FifthClickListener()) : mFifthListener).setValue(handlers));
                    // read handlers::onInviteRecordClick
                    handlersOnInviteRecordClickAndroidViewViewOnClickListener = (((mFourthListener == null) ? (mFourthListener = new com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FourthClickListener()) : mFourthListener).setValue(handlers));
                    // read handlers::onBackClick
                    handlersOnBackClickAndroidViewViewOnClickListener = (((mFirstListener == null) ? (mFirstListener = new com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.FirstClickListener()) : mFirstListener).setValue(handlers));
                    // read handlers::onShareClick
                    handlersOnShareClickAndroidViewViewOnClickListener = (((mSixthListener == null) ? (mSixthListener = new com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.SixthClickListener()) : mSixthListener).setValue(handlers));
                    // read handlers::onCopyInviteCodeClick
                    handlersOnCopyInviteCodeClickAndroidViewViewOnClickListener = (((mThirdListener == null) ? (mThirdListener = new com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.ThirdClickListener()) : mThirdListener).setValue(handlers));
                    // read handlers::onRulesClick
                    handlersOnRulesClickAndroidViewViewOnClickListener = (((mSecondListener == null) ? (mSecondListener = new com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl.SecondClickListener()) : mSecondListener).setValue(handlers));
                }
        }
        // Pairs views with handler methods as follows: ivIcon calls onInviteRecordClick, tvReward
        // onCopyInviteCodeClick, tvInviteCount onRulesClick, tvNickname onBackClick, tvTimeA
        // onShareClick and tvTimeD onRechargeRewardClick. Passing null clears a view's listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivIcon.setOnClickListener(handlersOnInviteRecordClickAndroidViewViewOnClickListener);
            this.tvReward.setOnClickListener(handlersOnCopyInviteCodeClickAndroidViewViewOnClickListener);
            this.tvInviteCount.setOnClickListener(handlersOnRulesClickAndroidViewViewOnClickListener);
            this.tvNickname.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
            this.tvTimeA.setOnClickListener(handlersOnShareClickAndroidViewViewOnClickListener);
            this.tvTimeD.setOnClickListener(handlersOnRechargeRewardClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SecondClickListener implements android.view.View.OnClickListener{
        /**
         * Target of forwarded clicks; in this file setValue is called only with non-null handlers,
         * so onClick calls it without a check.
         */
        private com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value;
        /**
         * Returns this listener for a non-null value and null otherwise, so the result can be
         * attached directly and a null handlers object detaches the listener.
         */
        public SecondClickListener setValue(com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onRulesClick of the stored handlers.
            this.value.onRulesClick(arg0); 
        }
    }
    /**
     * Same forwarding shape as SecondClickListener, calling onCopyInviteCodeClick.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value;
        public ThirdClickListener setValue(com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCopyInviteCodeClick(arg0); 
        }
    }
    /**
     * Same forwarding shape as SecondClickListener, calling onShareClick.
     */
    public static class SixthClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value;
        public SixthClickListener setValue(com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0); 
        }
    }
    /**
     * Same forwarding shape as SecondClickListener, calling onBackClick.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value;
        public FirstClickListener setValue(com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Same forwarding shape as SecondClickListener, calling onInviteRecordClick.
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value;
        public FourthClickListener setValue(com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInviteRecordClick(arg0); 
        }
    }
    /**
     * Same forwarding shape as SecondClickListener, calling onRechargeRewardClick.
     */
    public static class FifthClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value;
        public FifthClickListener setValue(com.drabenix.wawaji.activities.InviteAwardV3Activity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRechargeRewardClick(arg0); 
        }
    }
    // dirty flags: 0x1L handlers changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
