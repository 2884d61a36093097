/*
 * Concrete binding for the gem-boom screen: fills 40 slots from the inflated tree, wires the
 * included top bar, and attaches four click listeners that forward taps to an ActionHandlers
 * object. Its state is a three-bit dirty mask guarded by synchronized(this): a top-bar change sets
 * 0x1, setHandlers sets 0x2 and invalidateAll sets 0x4. requestRebind leads to executeBindings,
 * which snapshots and clears the mask, rebuilds the listeners only when bit 0x2 or 0x4 is set,
 * then runs the top bar's pending bindings. Listener objects live in fields and are reused, each
 * pointed at the latest handlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import com.drabenix.zww.R;

/**
 * Implements setHandlers by flagging a rebind; the listeners are applied later in executeBindings
 * rather than at once.
 */
public class ActivityGemBoomBindingImpl extends ActivityGemBoomBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 40 slots, the same count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // The include sits under the view in slot 1 (layoutMain), and its binding goes to slot 6,
        // which the constructor later casts to LayoutLandGameTopBinding.
        sIncludes.setIncludes(1
            , new String[] {"layout_land_game_top"}
            , new int[] {6}
            , new int[] {com.drabenix.zww.R.layout.layout_land_game_top});
        // Slots 1 to 5 are absent from this table; those views are located by tags set in the
        // layout, which is why the constructor clears their tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_img, 7);
        sViewsWithIds.put(R.id.layoutVideo, 8);
        sViewsWithIds.put(R.id.fragmentContainer, 9);
        sViewsWithIds.put(R.id.bg_left, 10);
        sViewsWithIds.put(R.id.bg_right, 11);
        sViewsWithIds.put(R.id.layout_notice, 12);
        sViewsWithIds.put(R.id.tv_notice, 13);
        sViewsWithIds.put(R.id.ivSettle, 14);
        sViewsWithIds.put(R.id.layoutOpt, 15);
        sViewsWithIds.put(R.id.layoutGameSound, 16);
        sViewsWithIds.put(R.id.cbGameSound, 17);
        sViewsWithIds.put(R.id.tvShift, 18);
        sViewsWithIds.put(R.id.layoutTextBubble, 19);
        sViewsWithIds.put(R.id.tvCoinsCount, 20);
        sViewsWithIds.put(R.id.layoutGo, 21);
        sViewsWithIds.put(R.id.ivGo, 22);
        sViewsWithIds.put(R.id.tvCountDown, 23);
        sViewsWithIds.put(R.id.drop, 24);
        sViewsWithIds.put(R.id.doubleScore, 25);
        sViewsWithIds.put(R.id.layout_drop_count, 26);
        sViewsWithIds.put(R.id.drop5, 27);
        sViewsWithIds.put(R.id.drop10, 28);
        sViewsWithIds.put(R.id.drop20, 29);
        sViewsWithIds.put(R.id.drop_left_count, 30);
        sViewsWithIds.put(R.id.tv_delay, 31);
        sViewsWithIds.put(R.id.lottie_countdown, 32);
        sViewsWithIds.put(R.id.iv_enter_game_tip, 33);
        sViewsWithIds.put(R.id.ivStartGame, 34);
        sViewsWithIds.put(R.id.maintance, 35);
        sViewsWithIds.put(R.id.content, 36);
        sViewsWithIds.put(R.id.dot1, 37);
        sViewsWithIds.put(R.id.dot2, 38);
        sViewsWithIds.put(R.id.dot3, 39);
    }
    // views
    private final android.widget.FrameLayout rootFrame;
    // cached click listeners, created on first use
    private com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnEnterClickListener mHandlersOnEnterClickAndroidViewViewOnClickListener;
    private com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnSettleClickListener mHandlersOnSettleClickAndroidViewViewOnClickListener;
    private com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnGoClickListener mHandlersOnGoClickAndroidViewViewOnClickListener;
    private com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnOptClickListener mHandlersOnOptClickAndroidViewViewOnClickListener;

    public ActivityGemBoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 40 must exceed the highest slot index used, 39 (dot3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityGemBoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the top bar, watched as field 0 (see onFieldChange). Casts
        // follow the superclass parameter order, e.g. bgImg from slot 7 and topLayout from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.drabenix.wawaji.databinding.LayoutLandGameTopBinding) bindings[6]
            , (com.robinhood.ticker.TickerView) bindings[20]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // These five views were found through their tags; once they are held in fields the tags
        // are cleared.
        this.ivTopBtn.setTag(null);
        this.layoutLeft.setTag(null);
        this.layoutMain.setTag(null);
        this.layoutRight.setTag(null);
        this.layoutEnter.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which installs listeners if handlers are already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; assignment replaces any other pending bit because a
                // full pass covers them.
                mDirtyFlags = 0x4L;
        }
        // The top bar keeps its own dirty state, so it must be invalidated explicitly as well.
        topLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so callers waiting for a settled view wait for
        // the top bar too.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the handlers variable
        if (3 == variableId) {
            // The cast throws ClassCastException if a value of another type arrives under id 3.
            setHandlers((com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers) variable);
        }
        else {
            // Any other id returns false, telling the caller this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Sets only the handlers bit; executeBindings tests mask 0x6, so this alone is enough
            // to rebuild the listeners.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 3 changed.
        notifyPropertyChanged(3);
        // The listener update is deferred to executeBindings instead of being applied here.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner so its lifecycle-aware observers follow this
        // screen.
        topLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is topLayout, the only observed field given the count of 1 passed to the
        // superclass; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((com.drabenix.wawaji.databinding.LayoutLandGameTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(com.drabenix.wawaji.databinding.LayoutLandGameTopBinding TopLayout, int fieldId) {
        // Only fieldId 0 sets the top-bar bit and returns true, which asks the base class for a
        // rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // The 0x1 bit is not part of the 0x6 test, so a top-bar change alone leaves
                    // the listeners untouched and only runs executeBindingsOn(topLayout).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change made while this pass runs sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mHandlers once so all four listeners in this pass point at the same object.
        com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers handlers = mHandlers;
        com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnEnterClickListener handlersOnEnterClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnSettleClickListener handlersOnSettleClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnGoClickListener handlersOnGoClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl.OnOptClickListener handlersOnOptClickAndroidViewViewOnClickListener = null;

        // 0x6 covers handlers (0x2) and full invalidation (0x4). After setHandlers the mask is
        // 0x2, 0x2 & 0x6 = 2, so listeners are rebuilt; after only a top-bar change it is 0x1, 0x1
        // & 0x6 = 0, and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null handlers all four locals stay null, so the setOnClickListener calls
                // below remove any earlier listeners.
                if (handlers != null) {
                    // Creates the listener on first use and reuses it afterwards; setValue returns
                    // the listener itself because handlers is non-null here.
                    handlersOnEnterClickAndroidViewViewOnClickListener = (((mHandlersOnEnterClickAndroidViewViewOnClickListener == null) ? (mHandlersOnEnterClickAndroidViewViewOnClickListener = new OnEnterClickListener()) : mHandlersOnEnterClickAndroidViewViewOnClickListener).setValue(handlers));


                    handlersOnSettleClickAndroidViewViewOnClickListener = (((mHandlersOnSettleClickAndroidViewViewOnClickListener == null) ? (mHandlersOnSettleClickAndroidViewViewOnClickListener = new OnSettleClickListener()) : mHandlersOnSettleClickAndroidViewViewOnClickListener).setValue(handlers));


                    handlersOnGoClickAndroidViewViewOnClickListener = (((mHandlersOnGoClickAndroidViewViewOnClickListener == null) ? (mHandlersOnGoClickAndroidViewViewOnClickListener = new OnGoClickListener()) : mHandlersOnGoClickAndroidViewViewOnClickListener).setValue(handlers));


                    handlersOnOptClickAndroidViewViewOnClickListener = (((mHandlersOnOptClickAndroidViewViewOnClickListener == null) ? (mHandlersOnOptClickAndroidViewViewOnClickListener = new OnOptClickListener()) : mHandlersOnOptClickAndroidViewViewOnClickListener).setValue(handlers));

                }
        }
        // Same mask as above; listeners are set even when null, which is how old ones get cleared.
        if ((dirtyFlags & 0x6L) != 0) {

            // Mapping: ivTopBtn goes to settle (toggleOpt), layoutLeft to go (openTopUp),
            // layoutRight, the VIP-only item, to opt (showNetworkFail) and layoutEnter to enter
            // (showRule).
            this.ivTopBtn.setOnClickListener(handlersOnSettleClickAndroidViewViewOnClickListener);
            this.layoutLeft.setOnClickListener(handlersOnGoClickAndroidViewViewOnClickListener);
            this.layoutRight.setOnClickListener(handlersOnOptClickAndroidViewViewOnClickListener);
            this.layoutEnter.setOnClickListener(handlersOnEnterClickAndroidViewViewOnClickListener);
        }
        // Runs on every pass whatever the flags, after this binding's own work, so pending top-bar
        // bindings are flushed too.
        executeBindingsOn(topLayout);
    }
    // Listener Stub Implementations
    public static class OnEnterClickListener implements android.view.View.OnClickListener{
        /**
         * Target of the click; replaced on each rebind by setValue.
         */
        private com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value;
        /**
         * Returns null for a null value so the caller can hand the result straight to
         * setOnClickListener and clear the click.
         */
        public OnEnterClickListener setValue(com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, since setValue(null) yields
            // null rather than this.
            this.value.showRule(arg0); 
        }
    }
    /**
     * Same null-returning setValue as OnEnterClickListener; a click calls toggleOpt on the
     * handlers last set.
     */
    public static class OnSettleClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value;
        public OnSettleClickListener setValue(com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleOpt(arg0); 
        }
    }
    /**
     * Same pattern; a click calls openTopUp with the tapped view.
     */
    public static class OnGoClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value;
        public OnGoClickListener setValue(com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openTopUp(arg0); 
        }
    }
    /**
     * Same pattern; a click calls showNetworkFail with the tapped view.
     */
    public static class OnOptClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value;
        public OnOptClickListener setValue(com.drabenix.wawaji.activities.GemBoomActivity.ActionHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showNetworkFail(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topLayout
        flag 1 (0x2L): handlers
        flag 2 (0x4L): null
    flag mapping end*/
}
