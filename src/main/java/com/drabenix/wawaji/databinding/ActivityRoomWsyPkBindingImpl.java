/*
 * Binds the PK room layout to a WsyPkRoomActivity.ClickHandlers object, attaching its back, top-up
 * and rule callbacks to three image views. The public constructor maps the inflated view tree into
 * 49 slots. The private constructor passes the typed views to the parent binding and marks
 * everything dirty. setHandlers and invalidateAll set bits in the shared mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and then sets or removes the click
 * listeners. Every access to mDirtyFlags synchronizes on the binding itself.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.acitvity.WsyPkRoomActivity;
import com.drabenix.zww.R;

public class ActivityRoomWsyPkBindingImpl extends ActivityRoomWsyPkBinding  {

    /**
     * Null is passed to mapBindings as the included-layout table, so only plain views are mapped
     * into slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 4 to 48 come from this table,
     * while slots 0 to 3 hold the root, imageHelp and the two bound image views, which the
     * constructor reads by index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_img, 4);
        sViewsWithIds.put(R.id.bg_left, 5);
        sViewsWithIds.put(R.id.bg_right, 6);
        sViewsWithIds.put(R.id.ijk_layout, 7);
        sViewsWithIds.put(R.id.root_layout, 8);
        sViewsWithIds.put(R.id.tv_maintance, 9);
        sViewsWithIds.put(R.id.holder916, 10);
        sViewsWithIds.put(R.id.dynamic_start_layout, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.point_continue, 13);
        sViewsWithIds.put(R.id.layout_continue, 14);
        sViewsWithIds.put(R.id.top_layout, 15);
        sViewsWithIds.put(R.id.signal, 16);
        sViewsWithIds.put(R.id.network_desc, 17);
        sViewsWithIds.put(R.id.layoutCoins, 18);
        sViewsWithIds.put(R.id.tv_current_coins, 19);
        sViewsWithIds.put(R.id.layout_me, 20);
        sViewsWithIds.put(R.id.my_avatar, 21);
        sViewsWithIds.put(R.id.game_pos, 22);
        sViewsWithIds.put(R.id.tv_layout_me_status, 23);
        sViewsWithIds.put(R.id.tv_count_down, 24);
        sViewsWithIds.put(R.id.layout_viewer, 25);
        sViewsWithIds.put(R.id.viewer_num, 26);
        sViewsWithIds.put(R.id.recycler_view, 27);
        sViewsWithIds.put(R.id.layout_notice, 28);
        sViewsWithIds.put(R.id.tv_notice, 29);
        sViewsWithIds.put(R.id.control_layout, 30);
        sViewsWithIds.put(R.id.baseline, 31);
        sViewsWithIds.put(R.id.joystick, 32);
        sViewsWithIds.put(R.id.joy_center0, 33);
        sViewsWithIds.put(R.id.joy_center, 34);
        sViewsWithIds.put(R.id.layout_orient, 35);
        sViewsWithIds.put(R.id.btn_up, 36);
        sViewsWithIds.put(R.id.btn_down, 37);
        sViewsWithIds.put(R.id.btn_left, 38);
        sViewsWithIds.put(R.id.btn_right, 39);
        sViewsWithIds.put(R.id.ratio_holder, 40);
        sViewsWithIds.put(R.id.tv_delay, 41);
        sViewsWithIds.put(R.id.lottie_countdown, 42);
        sViewsWithIds.put(R.id.iv_enter_game_tip, 43);
        sViewsWithIds.put(R.id.layoutCatchGhostContainer, 44);
        sViewsWithIds.put(R.id.tv_toast_notice, 45);
        sViewsWithIds.put(R.id.layout_pk_start_gamers, 46);
        sViewsWithIds.put(R.id.layout_avatar_line, 47);
        sViewsWithIds.put(R.id.iv_pk_animation, 48);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Image view in slot 2, which has no entry in sViewsWithIds; executeBindings gives it the
     * top-up listener.
     */
    private final android.widget.ImageView mboundView2;
    /**
     * Image view in slot 3, which gets the rule listener in executeBindings.
     */
    private final android.widget.ImageView mboundView3;
    // cached click listeners
    private ActivityRoomWsyPkBindingImpl.RuleClickListener mRuleClickListener;
    /**
     * The three cached listeners are created on the first pass with non-null handlers and then
     * reused; later passes only replace the handlers they forward to.
     */
    private BackClickListener mBackClickListener;
    private ActivityRoomWsyPkBindingImpl.TopupClickListener mTopupClickListener;

    /**
     * mapBindings walks root and fills an array of 49 slots, indexes 0 to 48, which covers the
     * highest index in sViewsWithIds, before the private constructor hands them out.
     */
    public ActivityRoomWsyPkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 is the local field count, since no observable fields are tracked. Each slot is cast to
     * the type the parent expects, so the indexes here must stay in step with sViewsWithIds and
     * with the parent's parameter order.
     */
    private ActivityRoomWsyPkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (com.drabenix.wawaji.widget.Joystick) bindings[32]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[42]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[24]
            , (com.robinhood.ticker.TickerView) bindings[19]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[29]
            , (android.widget.TextView) bindings[45]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[26]
            );
        // Clears the tag that mapBindings used to locate this view; the root and the two other
        // bound views are cleared the same way below.
        this.imageHelp.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit, so the
        // first executeBindings runs the listener pass even before any handlers are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns bit 0x2 rather than ORing it in. That is enough, because
                // executeBindings tests the mask 0x3, and 0x2 & 0x3 = 2, which is non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the read takes the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Any other id leaves the binding unchanged and returns
        // false, and a value of the wrong type makes the cast throw ClassCastException.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.WsyPkRoomActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.mvp.view.acitvity.WsyPkRoomActivity.ClickHandlers Handlers) {
        // Null is accepted here; the rebind that follows then sets all three click listeners to
        // null.
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x1 records the handler change. The property-change notice for variable 3 and
            // the rebind request come after the lock is released.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no field
        // change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setHandlers arriving during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.mvp.view.acitvity.WsyPkRoomActivity.ClickHandlers handlers = mHandlers;
        // These three listeners stay null when handlers is null, so the setOnClickListener calls
        // below remove any earlier listeners.
        android.view.View.OnClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnTopupClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnRuleClickAndroidViewViewOnClickListener = null;

        // For example, after only setHandlers dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the
        // listeners are refreshed. After invalidateAll it is 0x2, giving 2.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (handlers != null) {
                        if (mBackClickListener == null) {
                            mBackClickListener = new BackClickListener();
                        }
                        // setHandler returns the cached instance itself, so a rebind allocates no
                        // new listener once one exists.
                        handlersOnBackClickAndroidViewViewOnClickListener = mBackClickListener.setHandler(handlers);

                        if (mTopupClickListener == null) {
                            mTopupClickListener = new ActivityRoomWsyPkBindingImpl.TopupClickListener();
                        }
                        handlersOnTopupClickAndroidViewViewOnClickListener = mTopupClickListener.setHandler(handlers);

                        if (mRuleClickListener == null) {
                            mRuleClickListener = new ActivityRoomWsyPkBindingImpl.RuleClickListener();
                        }
                        handlersOnRuleClickAndroidViewViewOnClickListener = mRuleClickListener.setHandler(handlers);
                    }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // imageHelp receives the back listener, mboundView2 the top-up listener and
            // mboundView3 the rule listener.
            this.imageHelp.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlersOnTopupClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlersOnRuleClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RuleClickListener implements android.view.View.OnClickListener{
        private WsyPkRoomActivity.ClickHandlers handlers;
        /**
         * Returns null for a null value, so the caller installs no listener rather than one that
         * would call through a null handlers object.
         */
        public ActivityRoomWsyPkBindingImpl.RuleClickListener setHandler(WsyPkRoomActivity.ClickHandlers value) {
            this.handlers = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view unchanged to onRuleClick.
            this.handlers.onRuleClick(view);
        }
    }
    /**
     * Same pattern as RuleClickListener, but it forwards clicks to onTopupClick; it is installed
     * on mboundView2.
     */
    public static class TopupClickListener implements android.view.View.OnClickListener{
        private WsyPkRoomActivity.ClickHandlers handlers;
        public ActivityRoomWsyPkBindingImpl.TopupClickListener setHandler(WsyPkRoomActivity.ClickHandlers value) {
            this.handlers = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.handlers.onTopupClick(view);
        }
    }
    /**
     * Same pattern as RuleClickListener, but it forwards clicks to onBackClick; it is installed on
     * imageHelp.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private WsyPkRoomActivity.ClickHandlers handlers;
        public BackClickListener setHandler(WsyPkRoomActivity.ClickHandlers value) {
            this.handlers = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.handlers.onBackClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
