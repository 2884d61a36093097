/*
 * Concrete binding for activity_db_room_new: it maps the inflated views into the base class fields
 * and routes clicks on eight views to a DBRoomActivity.ClickHandlers. setHandlers stores the
 * handler, sets dirty bit 0x1 and schedules a rebind. executeBindings takes a copy of the dirty
 * bits and clears them under the lock. If either bit was set, it points each of the eight views at
 * a cached listener that forwards to the current handler, or removes all eight listeners when the
 * handler is null. Listener objects are created lazily and reused across rebinds, and every access
 * to the dirty-flag field synchronizes on the binding.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.zww.R;

public class ActivityDbRoomNewBindingImpl extends ActivityDbRoomNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 9 to 49 go to views found by id. mapBindings fills slots 0 to 8 from the root and
        // from the eight views that carry binding tags, which are the views that later get click
        // listeners.
        sViewsWithIds.put(R.id.bg_img, 9);
        sViewsWithIds.put(R.id.tv_maintance, 10);
        sViewsWithIds.put(R.id.ijk_layout, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.danmaku, 13);
        sViewsWithIds.put(R.id.twoclaw_bg, 14);
        sViewsWithIds.put(R.id.db_logo, 15);
        sViewsWithIds.put(R.id.tip_layout, 16);
        sViewsWithIds.put(R.id.layout_count_down, 17);
        sViewsWithIds.put(R.id.tv_game_count_down, 18);
        sViewsWithIds.put(R.id.rl_leftmenu, 19);
        sViewsWithIds.put(R.id.current_coins, 20);
        sViewsWithIds.put(R.id.current_score, 21);
        sViewsWithIds.put(R.id.iv_bottom_lottery, 22);
        sViewsWithIds.put(R.id.v_menuline, 23);
        sViewsWithIds.put(R.id.switch_music, 24);
        sViewsWithIds.put(R.id.fl_start, 25);
        sViewsWithIds.put(R.id.start, 26);
        sViewsWithIds.put(R.id.tv_status, 27);
        sViewsWithIds.put(R.id.start_price, 28);
        sViewsWithIds.put(R.id.fl_only_vip, 29);
        sViewsWithIds.put(R.id.only_vip, 30);
        sViewsWithIds.put(R.id.start_price_vip, 31);
        sViewsWithIds.put(R.id.top_layout, 32);
        sViewsWithIds.put(R.id.signal, 33);
        sViewsWithIds.put(R.id.network_desc, 34);
        sViewsWithIds.put(R.id.layout_room_users, 35);
        sViewsWithIds.put(R.id.viewer_num_layout, 36);
        sViewsWithIds.put(R.id.viewer_num, 37);
        sViewsWithIds.put(R.id.layout_recycler, 38);
        sViewsWithIds.put(R.id.viewer_recycler, 39);
        sViewsWithIds.put(R.id.player_portrait, 40);
        sViewsWithIds.put(R.id.player_wait, 41);
        sViewsWithIds.put(R.id.vip_mark, 42);
        sViewsWithIds.put(R.id.layout_notice, 43);
        sViewsWithIds.put(R.id.tv_notice, 44);
        sViewsWithIds.put(R.id.room_setting_layout, 45);
        sViewsWithIds.put(R.id.tv_delay, 46);
        sViewsWithIds.put(R.id.tv_win_points, 47);
        sViewsWithIds.put(R.id.lottie_countdown, 48);
        sViewsWithIds.put(R.id.anim_holder, 49);
    }
    // listeners
    @Nullable
    private ActivityDbRoomNewBindingImpl.NoticeClickListener mHandlersOnNoticeAndroidViewViewOnClickListener;
    /**
     * Each of these eight fields caches one listener instance. It is created on the first rebind
     * with a non-null handler and reused on every rebind after that.
     */
    @Nullable
    private ActivityDbRoomNewBindingImpl.PlayerClickListener mHandlersOnPlayerAndroidViewViewOnClickListener;
    @Nullable
    private ActivityDbRoomNewBindingImpl.SettingClickListener mHandlersOnSettingAndroidViewViewOnClickListener;
    @Nullable
    private ActivityDbRoomNewBindingImpl.MenuClickListener mHandlersOnMenuAndroidViewViewOnClickListener;
    @Nullable
    private ActivityDbRoomNewBindingImpl.StartClickListener mHandlersOnStartAndroidViewViewOnClickListener;
    @Nullable
    private ActivityDbRoomNewBindingImpl.BackClickListener mHandlersOnBackAndroidViewViewOnClickListener;
    @Nullable
    private ActivityDbRoomNewBindingImpl.LotteryClickListener mHandlersOnLotteryAndroidViewViewOnClickListener;
    @Nullable
    private ActivityDbRoomNewBindingImpl.VipClickListener mHandlersOnRightDrawAndroidViewViewOnClickListener;

    public ActivityDbRoomNewBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 50 slots cover indices 0 to 49: the root, the eight tagged views and the forty-one ids
        // registered above. Adding a slot means raising this count.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityDbRoomNewBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponts) {
        // Arguments follow the base constructor's parameter order, so the slot numbers are not in
        // sequence. For example, slot 45 (room_setting_layout) becomes the leftMenu field, while
        // slot 19 (rl_leftmenu) is passed in but not stored.
        super(bindings, root, 0
            , (android.view.View) bindingComponts[49]
            , (android.widget.ImageView) bindingComponts[9]
            , (android.widget.ImageView) bindingComponts[2]
            , (android.widget.ImageView) bindingComponts[4]
            , (android.widget.ImageView) bindingComponts[5]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponts[20]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponts[21]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindingComponts[13]
            , (android.widget.ImageView) bindingComponts[15]
            , (android.widget.FrameLayout) bindingComponts[29]
            , (android.widget.FrameLayout) bindingComponts[25]
            , (android.widget.LinearLayout) bindingComponts[7]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindingComponts[1]
            , (android.widget.RelativeLayout) bindingComponts[11]
            , (android.widget.ImageView) bindingComponts[22]
            , (android.widget.LinearLayout) bindingComponts[17]
            , (android.widget.LinearLayout) bindingComponts[6]
            , (android.widget.LinearLayout) bindingComponts[43]
            , (android.widget.FrameLayout) bindingComponts[38]
            , (android.widget.LinearLayout) bindingComponts[35]
            , (android.widget.RelativeLayout) bindingComponts[12]
            , (com.airbnb.lottie.LottieAnimationView) bindingComponts[48]
            , (android.widget.TextView) bindingComponts[34]
            , (android.widget.ImageView) bindingComponts[30]
            , (com.drabenix.wawaji.widget.CircleImageView) bindingComponts[40]
            , (android.widget.FrameLayout) bindingComponts[41]
            , (android.widget.ImageView) bindingComponts[8]
            , (android.widget.LinearLayout) bindingComponts[19]
            , (android.widget.LinearLayout) bindingComponts[45]
            , (android.widget.RelativeLayout) bindingComponts[0]
            , (android.widget.ImageView) bindingComponts[3]
            , (android.widget.ImageView) bindingComponts[33]
            , (android.widget.ImageView) bindingComponts[26]
            , (android.widget.TextView) bindingComponts[28]
            , (android.widget.TextView) bindingComponts[31]
            , (android.widget.ImageView) bindingComponts[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponts[16]
            , (android.widget.LinearLayout) bindingComponts[32]
            , (android.widget.TextView) bindingComponts[46]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponts[18]
            , (android.widget.TextView) bindingComponts[10]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindingComponts[44]
            , (android.widget.TextView) bindingComponts[27]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponts[47]
            , (android.widget.ImageView) bindingComponts[14]
            , (android.view.View) bindingComponts[23]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponts[37]
            , (android.widget.LinearLayout) bindingComponts[36]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponts[39]
            , (android.widget.ImageView) bindingComponts[42]
            );
        // The eight views cleared here fill slots 1 to 8. After mapping has used their binding
        // tags, the tags are reset to null.
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.lotteryButton.setTag(null);
        this.settingLayout.setTag(null);
        this.lotoNodePlayer.setTag(null);
        this.startLayout.setTag(null);
        this.vipMarkImage.setTag(null);
        this.rootLayout.setTag(null);
        this.lotteryImage.setTag(null);
        // Stores this binding on the root view so DataBindingUtil lookups on that view return it.
        setRootTag(root);
        // Runs after all fields are set. It sets the invalidate bit and schedules the first
        // executeBindings, which wires the listeners, or leaves them cleared while the handler is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; together with the handler bit 0x1 it forms the 0x3
                // mask tested in executeBindings. It replaces the all-ones starting value of the
                // dirty-flag field.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the all-ones value the field holds
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id that setHandlers also passes to notifyPropertyChanged. Any other id returns
        // false and the value is ignored. A value of the wrong type fails the cast with
        // ClassCastException.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.ClickHandlers Handlers) {
        // Only the dirty bits are updated under the lock; the handler field itself is written
        // outside it.
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR keeps any pending invalidate bit, so the next rebind covers both reasons in a
            // single pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding for id 3.
        notifyPropertyChanged(3);
        // The rebind is scheduled, not run here. Several setHandlers calls before it runs end in
        // one executeBindings that uses the last handler.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are registered, so there is never a
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setHandlers call during this pass
        // then sets a fresh bit and schedules another rebind, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all eight listeners in this pass point at the same handler even if the
        // field changes mid-pass.
        com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.ClickHandlers Handlers = mHandlers;
        ActivityDbRoomNewBindingImpl.PlayerClickListener handlersOnPlayerAndroidViewViewOnClickListener = null;
        ActivityDbRoomNewBindingImpl.VipClickListener handlersOnRightDrawAndroidViewViewOnClickListener = null;
        ActivityDbRoomNewBindingImpl.LotteryClickListener handlersOnLotteryAndroidViewViewOnClickListener = null;
        ActivityDbRoomNewBindingImpl.BackClickListener handlersOnBackAndroidViewViewOnClickListener = null;
        ActivityDbRoomNewBindingImpl.StartClickListener handlersOnStartAndroidViewViewOnClickListener = null;
        ActivityDbRoomNewBindingImpl.MenuClickListener handlersOnMenuAndroidViewViewOnClickListener = null;
        ActivityDbRoomNewBindingImpl.SettingClickListener handlersOnSettingAndroidViewViewOnClickListener = null;
        ActivityDbRoomNewBindingImpl.NoticeClickListener handlersOnNoticeAndroidViewViewOnClickListener = null;

        // Work runs when bit 0x1 (handler set) or bit 0x2 (invalidated) is present. After
        // construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2 is not zero, so the first pass
        // always runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler no listener is created or updated, so every local stays null
                // and the block below removes all eight click listeners.
                if (Handlers != null) {
                    // read Handlers::onLotteryClick(android.view.View)
                    handlersOnLotteryAndroidViewViewOnClickListener = (((mHandlersOnLotteryAndroidViewViewOnClickListener == null) ? (mHandlersOnLotteryAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.LotteryClickListener()) : mHandlersOnLotteryAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onMenuClick(android.view.View)
                    handlersOnMenuAndroidViewViewOnClickListener = (((mHandlersOnMenuAndroidViewViewOnClickListener == null) ? (mHandlersOnMenuAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.MenuClickListener()) : mHandlersOnMenuAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onStartClick(android.view.View)
                    handlersOnStartAndroidViewViewOnClickListener = (((mHandlersOnStartAndroidViewViewOnClickListener == null) ? (mHandlersOnStartAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.StartClickListener()) : mHandlersOnStartAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onBackClick(android.view.View)
                    handlersOnBackAndroidViewViewOnClickListener = (((mHandlersOnBackAndroidViewViewOnClickListener == null) ? (mHandlersOnBackAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.BackClickListener()) : mHandlersOnBackAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onNoticeClick(android.view.View)
                    handlersOnNoticeAndroidViewViewOnClickListener = (((mHandlersOnNoticeAndroidViewViewOnClickListener == null) ? (mHandlersOnNoticeAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.NoticeClickListener()) : mHandlersOnNoticeAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onVipClick(android.view.View)
                    handlersOnRightDrawAndroidViewViewOnClickListener = (((mHandlersOnRightDrawAndroidViewViewOnClickListener == null) ? (mHandlersOnRightDrawAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.VipClickListener()) : mHandlersOnRightDrawAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onPlayerClick(android.view.View)
                    handlersOnPlayerAndroidViewViewOnClickListener = (((mHandlersOnPlayerAndroidViewViewOnClickListener == null) ? (mHandlersOnPlayerAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.PlayerClickListener()) : mHandlersOnPlayerAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onSettingClick(android.view.View)
                    handlersOnSettingAndroidViewViewOnClickListener = (((mHandlersOnSettingAndroidViewViewOnClickListener == null) ? (mHandlersOnSettingAndroidViewViewOnClickListener = new ActivityDbRoomNewBindingImpl.SettingClickListener()) : mHandlersOnSettingAndroidViewViewOnClickListener).setValue(Handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The block wires backButton to back, menuButton to menu, lotteryButton to lottery,
            // settingLayout to setting, lotoNodePlayer to player, startLayout to start,
            // vipMarkImage to vip and lotteryImage to notice.
            this.backButton.setOnClickListener(handlersOnBackAndroidViewViewOnClickListener);
            this.menuButton.setOnClickListener(handlersOnMenuAndroidViewViewOnClickListener);
            this.lotteryButton.setOnClickListener(handlersOnLotteryAndroidViewViewOnClickListener);
            this.settingLayout.setOnClickListener(handlersOnSettingAndroidViewViewOnClickListener);
            this.lotoNodePlayer.setOnClickListener(handlersOnPlayerAndroidViewViewOnClickListener);
            this.startLayout.setOnClickListener(handlersOnStartAndroidViewViewOnClickListener);
            // vipMarkImage holds slot 8, the view passed in as rightDrawer.
            this.vipMarkImage.setOnClickListener(handlersOnRightDrawAndroidViewViewOnClickListener);
            // lotteryImage (slot 3, passed in as rulesImg) gets the notice listener, not the
            // lottery one.
            this.lotteryImage.setOnClickListener(handlersOnNoticeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class LotteryClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned only from executeBindings, and only with a non-null handler there. The same
         * instance is reused and repointed on later passes.
         */
        private DBRoomActivity.ClickHandlers value;
        /**
         * Returns this for a non-null handler and null otherwise, so the view that receives the
         * result either forwards clicks or has its listener removed.
         */
        public LotteryClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever handler setValue received last. A rebind with a new handler
            // therefore redirects clicks without replacing the listener on the view.
            this.value.onLotteryClick(arg0); 
        }
    }
    /**
     * Same pattern as the lottery listener, forwarding to onMenuClick; attached to menuButton.
     */
    public static class MenuClickListener implements android.view.View.OnClickListener{
        private DBRoomActivity.ClickHandlers value;
        public MenuClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onBackClick; attached to backButton.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private DBRoomActivity.ClickHandlers value;
        public BackClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onStartClick; attached to startLayout, the layoutNewLogo view in
     * slot 6.
     */
    public static class StartClickListener implements android.view.View.OnClickListener{
        private DBRoomActivity.ClickHandlers value;
        public StartClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStartClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onVipClick; attached to vipMarkImage.
     */
    public static class VipClickListener implements android.view.View.OnClickListener{
        private DBRoomActivity.ClickHandlers value;
        public VipClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVipClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onNoticeClick; attached to lotteryImage.
     */
    public static class NoticeClickListener implements android.view.View.OnClickListener{
        private DBRoomActivity.ClickHandlers value;
        public NoticeClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNoticeClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onPlayerClick; attached to lotoNodePlayer in slot 1.
     */
    public static class PlayerClickListener implements android.view.View.OnClickListener{
        private DBRoomActivity.ClickHandlers value;
        public PlayerClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayerClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onSettingClick; attached to settingLayout in slot 7.
     */
    public static class SettingClickListener implements android.view.View.OnClickListener{
        private DBRoomActivity.ClickHandlers value;
        public SettingClickListener setValue(DBRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
