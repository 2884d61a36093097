/*
 * Connects the inflated two-claw room layout to a set of click callbacks. The constructor has
 * mapBindings fill a 72-slot array. It passes slots 0 to 55 to the base binding's constructor,
 * keeps slots 56 to 71 in its own fields, and then schedules a first bind. setHandlers stores a
 * ClickHandlers object and sets a dirty bit. executeBindings later takes the dirty bits, wraps
 * each handler method in a cached listener object and sets those listeners on their views, or sets
 * null listeners when there are no handlers. mDirtyFlags is shared by the setter and the bind
 * pass, and both read and write it only under the instance lock.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenix.zww.R;

/**
 * Binds the two-claw room layout. Views with ids are looked up by slot, and the only variable is a
 * ClickHandlers instance whose methods become click listeners on twenty views.
 */
public class FragmentRoomLiveTwoClawBindingImpl extends FragmentRoomLiveTwoClawBinding  {

    /**
     * Null, so mapBindings is given no included layouts to build bindings for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once in the static block and shared by every instance. Keys are view ids and values
     * are indices into the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 12 to 64 are views reached
        // only by id. Slots 0 to 11 are the root and the views that carry click bindings, which
        // are found through their tags instead. Every slot must stay below the 65 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Ids must be distinct, because SparseIntArray.put with a repeated key replaces the
        // earlier value, and the slot it pointed to would stay unfilled.
        sViewsWithIds.put(R.id.bg_img, 12);
        sViewsWithIds.put(R.id.tv_maintance, 13);
        sViewsWithIds.put(R.id.layout, 14);
        sViewsWithIds.put(R.id.ijk_layout, 15);
        sViewsWithIds.put(R.id.ijk_front_video, 16);
        sViewsWithIds.put(R.id.iv_sight, 17);
        sViewsWithIds.put(R.id.danmaku, 18);
        sViewsWithIds.put(R.id.v_videoline, 19);
        sViewsWithIds.put(R.id.progress, 20);
        sViewsWithIds.put(R.id.tv_baojia, 21);
        sViewsWithIds.put(R.id.layout_baojia_desc, 22);
        sViewsWithIds.put(R.id.iv_baojia_desc, 23);
        sViewsWithIds.put(R.id.tv_daizhua, 24);
        sViewsWithIds.put(R.id.tv_baji_tip, 25);
        sViewsWithIds.put(R.id.player_layout_text, 26);
        sViewsWithIds.put(R.id.count_down_layout, 27);
        sViewsWithIds.put(R.id.count_down, 28);
        sViewsWithIds.put(R.id.twoclaw_bg, 29);
        sViewsWithIds.put(R.id.tip_layout, 30);
        sViewsWithIds.put(R.id.current_coins, 31);
        sViewsWithIds.put(R.id.start_price, 32);
        sViewsWithIds.put(R.id.start_price_vip, 33);
        sViewsWithIds.put(R.id.player_layout, 34);
        sViewsWithIds.put(R.id.joy_right, 35);
        sViewsWithIds.put(R.id.v_menuline, 36);
        sViewsWithIds.put(R.id.layout_aiming, 37);
        sViewsWithIds.put(R.id.tv_aiming_count, 38);
        // The constructor passes aiming_tip's slot 39 first to the base class, cast to
        // LottieAnimationView, so this id must name a view of that type in the layout.
        sViewsWithIds.put(R.id.aiming_tip, 39);
        sViewsWithIds.put(R.id.ll_music, 40);
        sViewsWithIds.put(R.id.switch_music, 41);
        sViewsWithIds.put(R.id.player_layout_up, 42);
        sViewsWithIds.put(R.id.joy_up, 43);
        sViewsWithIds.put(R.id.top_layout, 44);
        sViewsWithIds.put(R.id.signal, 45);
        sViewsWithIds.put(R.id.network_desc, 46);
        sViewsWithIds.put(R.id.viewer_recycler, 47);
        sViewsWithIds.put(R.id.viewer_num_layout, 48);
        sViewsWithIds.put(R.id.viewer_num, 49);
        sViewsWithIds.put(R.id.player_portrait, 50);
        sViewsWithIds.put(R.id.player_wait, 51);
        sViewsWithIds.put(R.id.vip_mark, 52);
        sViewsWithIds.put(R.id.layout_notice, 53);
        sViewsWithIds.put(R.id.tv_notice, 54);
        sViewsWithIds.put(R.id.tv_delay, 55);
        // The click targets that the base binding keeps no field for, found by id.
        sViewsWithIds.put(R.id.ivGifOpenBox, 56);
        sViewsWithIds.put(R.id.iv_press_box_progress, 57);
        sViewsWithIds.put(R.id.online_jp_icon, 58);
        sViewsWithIds.put(R.id.layout_diamond, 59);
        sViewsWithIds.put(R.id.layout_press_box, 60);
        // Slot 61 is the only slot from 56 to 71 that gets no click listener. The constructor
        // stores it in the inherited viewerLayout and clears its tag, and executeBindings never
        // uses it.
        sViewsWithIds.put(R.id.viewer_layout, 61);
        sViewsWithIds.put(R.id.layout_online2, 62);
        sViewsWithIds.put(R.id.online_player_outer1, 63);
        sViewsWithIds.put(R.id.online_player_outer2, 64);
        // The targets of the handlers' back, feedback, room details, how-to, camera, aiming and rule
        // notice clicks, found by id.
        sViewsWithIds.put(R.id.button_back, 65);
        sViewsWithIds.put(R.id.btn_room_feedback, 66);
        sViewsWithIds.put(R.id.layout_detail, 67);
        sViewsWithIds.put(R.id.twoclaw_desc, 68);
        sViewsWithIds.put(R.id.switchCamera, 69);
        sViewsWithIds.put(R.id.switch_aiming, 70);
        sViewsWithIds.put(R.id.btn_rule, 71);
    }
    /**
     * Slots 56 to 71 are held in private final fields of this class rather than in the base
     * binding. They are typed as plain View because the only calls made on them are setTag and
     * setOnClickListener.
     */
    @NonNull
    private final android.view.View ivGifOpenBox;
    @NonNull
    private final android.view.View ivPressBoxProgress;
    @NonNull
    private final android.view.View onlineJpIcon;
    @NonNull
    private final android.view.View layoutDiamond;
    @NonNull
    private final android.view.View layoutPressBox;
    @NonNull
    private final android.view.View layoutOnline2;
    @NonNull
    private final android.view.View onlinePlayerOuter1;
    @NonNull
    private final android.view.View onlinePlayerOuter2;
    @NonNull
    private final android.view.View buttonBack;
    @NonNull
    private final android.view.View btnRoomFeedback;
    @NonNull
    private final android.view.View layoutDetail;
    @NonNull
    private final android.view.View twoclawDesc;
    @NonNull
    private final android.view.View switchCamera;
    @NonNull
    private final android.view.View switchAiming;
    @NonNull
    private final android.view.View btnRule;
    // variables
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.SignalClickListener mHandlersOnSignalClickAndroidViewViewOnClickListener;
    /**
     * This field and each of the other listener fields stay null until the first bind that sees
     * non-null handlers. Every later bind reuses the same object and only replaces its target, and
     * nothing sets the field back to null.
     */
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.PlayerWaitClickListener mHandlersOnPlayerWaitClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.GifOpenBoxClickListener mHandlersOnGifOpenBoxClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.PressBoxProgressClickListener mHandlersOnPressBoxProgressClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.DiamondClickListener mHandlersOnDiamondClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.PressBoxClickListener mHandlersOnPressBoxClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.OuterPlayer2ClickListener mHandlersOnOuterPlayer2ClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.OuterPlayer1ClickListener mHandlersOnOuterPlayer1ClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.SwitchMusicClickListener mHandlersOnSwitchMusicClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.Online2ClickListener mHandlersOnOnline2ClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.OnlineJpClickListener mHandlersOnOnlineJpClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.PlayClickListener mHandlersOnPlayClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.CloseNoticeListener mHandlersOnCloseNoticeAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.BackListener mHandlersOnBackAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.FeedbackListener mHandlersOnFeedbackAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.RoomDescListener mHandlersOnRoomDescAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.DescClickListener mHandlersOnDescClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.TogglePanelListener mHandlersOnTogglePanelAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.AimingClickListener mHandlersOnAimingClickAndroidViewViewOnClickListener;
    @Nullable
    private FragmentRoomLiveTwoClawBindingImpl.ShowNoticeListener mHandlersOnShowNoticeAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the handlers were replaced and bit 0x2 means everything must be rebound. The
     * initial -1L has every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces it with 0x2, and -1L & 0x3 is 0x3.
     */
    private long mDirtyFlags = -1L;

    /**
     * Used when this layout is inflated or bound. mapBindings walks the view tree under root once
     * and returns the slot array that the private constructor unpacks.
     */
    public FragmentRoomLiveTwoClawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 72 is the array size, one slot per mapped view, indices 0 to 71. Moving a slot in
        // sViewsWithIds above 71 requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot from 0 to 55 goes to the base constructor exactly once, in that constructor's
     * parameter order rather than slot order. For example, slot 0, the root, is cast to
     * RelativeLayout and slot 12, bg_img, is cast to ImageView. A view of another type under one
     * of these ids throws ClassCastException here.
     */
    private FragmentRoomLiveTwoClawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[39]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[18]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[46]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[50]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[13]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[54]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.ImageView) bindings[52]
            );
        // Every slot from 56 to 71 is dereferenced below or in executeBindings, so each of those
        // ids must exist in the inflated layout. A missing id leaves null, and the setTag or
        // setOnClickListener call on it throws NullPointerException.
        this.ivGifOpenBox = (android.view.View) bindings[56];
        this.ivPressBoxProgress = (android.view.View) bindings[57];
        this.onlineJpIcon = (android.view.View) bindings[58];
        this.layoutDiamond = (android.view.View) bindings[59];
        this.layoutPressBox = (android.view.View) bindings[60];
        this.viewerLayout = (android.view.View) bindings[61];
        this.layoutOnline2 = (android.view.View) bindings[62];
        this.onlinePlayerOuter1 = (android.view.View) bindings[63];
        this.onlinePlayerOuter2 = (android.view.View) bindings[64];
        this.buttonBack = (android.view.View) bindings[65];
        this.btnRoomFeedback = (android.view.View) bindings[66];
        this.layoutDetail = (android.view.View) bindings[67];
        this.twoclawDesc = (android.view.View) bindings[68];
        this.switchCamera = (android.view.View) bindings[69];
        this.switchAiming = (android.view.View) bindings[70];
        this.btnRule = (android.view.View) bindings[71];
        // Clears the tags of twelve views, including the inherited switchMusic, playerWait and
        // signal, so getTag on them returns null afterwards. The other nine click targets,
        // layoutGame, close and the seven at slots 65 to 71, are not touched here.
        this.ivGifOpenBox.setTag(null);
        this.ivPressBoxProgress.setTag(null);
        this.onlineJpIcon.setTag(null);
        this.layoutDiamond.setTag(null);
        this.layoutPressBox.setTag(null);
        this.switchMusic.setTag(null);
        this.playerWait.setTag(null);
        this.viewerLayout.setTag(null);
        this.layoutOnline2.setTag(null);
        this.onlinePlayerOuter1.setTag(null);
        this.onlinePlayerOuter2.setTag(null);
        this.signal.setTag(null);
        // Records this binding on the root view, so the root can later be mapped back to this
        // binding object.
        setRootTag(root);
        // Schedules the first bind. Until it runs, none of the twenty views has a click listener.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so any pending 0x1 is dropped. That costs nothing,
     * because executeBindings tests both bits with one 0x3 mask and does the full work for either.
     * The work itself happens in executeBindings, reached through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains: from construction until the first executeBindings, and
     * again after each setHandlers or invalidateAll until the next pass clears the flags.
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
     * Id 3 is the same id that setHandlers reports through notifyPropertyChanged. The cast to
     * ClickHandlers accepts null and throws ClassCastException for any other type. Any other id
     * returns false, which tells the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers Handlers) {
        // The field is written before the dirty bit is set, so a pass that sees bit 0x1 also reads
        // the new handlers. Passing null is allowed, and the next pass then sets a null listener
        // on every click target.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 3 changed, before the rebind is
        // requested.
        notifyPropertyChanged(3);
        // Several setHandlers calls before the pass runs only OR the same bit again, so they
        // collapse into one pass that uses the last handlers stored.
        super.requestRebind();
    }

    /**
     * The base constructor was given 0 observable fields, so no change can arrive here and the
     * result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a setHandlers call that arrives during the
     * pass sets a fresh bit and triggers another pass instead of being wiped out. For example,
     * after the constructor the flags are 0x2 and setHandlers makes them 0x3. Since 0x3 & 0x3 is
     * nonzero, every listener is rebuilt, and mDirtyFlags ends at 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, so when handlers is null they all stay null and the second
        // block sets null listeners.
        OnlineJpClickListener handlersOnOnlineJpClickAndroidViewViewOnClickListener = null;
        // Read once after the flags are copied, so every listener in this pass targets the same
        // object. A later setHandlers is picked up by the pass that it schedules.
        com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers handlers = mHandlers;
        SwitchMusicClickListener handlersOnSwitchMusicClickAndroidViewViewOnClickListener = null;
        Online2ClickListener handlersOnOnline2ClickAndroidViewViewOnClickListener = null;
        PlayerWaitClickListener handlersOnPlayerWaitClickAndroidViewViewOnClickListener = null;
        OuterPlayer1ClickListener handlersOnOuterPlayer1ClickAndroidViewViewOnClickListener = null;
        GifOpenBoxClickListener handlersOnGifOpenBoxClickAndroidViewViewOnClickListener = null;
        SignalClickListener handlersOnSignalClickAndroidViewViewOnClickListener = null;
        PressBoxClickListener handlersOnPressBoxClickAndroidViewViewOnClickListener = null;
        OuterPlayer2ClickListener handlersOnOuterPlayer2ClickAndroidViewViewOnClickListener = null;
        DiamondClickListener handlersOnDiamondClickAndroidViewViewOnClickListener = null;
        PressBoxProgressClickListener handlersOnPressBoxProgressClickAndroidViewViewOnClickListener = null;
        PlayClickListener handlersOnPlayClickAndroidViewViewOnClickListener = null;
        CloseNoticeListener handlersOnCloseNoticeAndroidViewViewOnClickListener = null;
        BackListener handlersOnBackAndroidViewViewOnClickListener = null;
        FeedbackListener handlersOnFeedbackAndroidViewViewOnClickListener = null;
        RoomDescListener handlersOnRoomDescAndroidViewViewOnClickListener = null;
        DescClickListener handlersOnDescClickAndroidViewViewOnClickListener = null;
        TogglePanelListener handlersOnTogglePanelAndroidViewViewOnClickListener = null;
        AimingClickListener handlersOnAimingClickAndroidViewViewOnClickListener = null;
        ShowNoticeListener handlersOnShowNoticeAndroidViewViewOnClickListener = null;

        // Both bits lead to the same work: 0x1 (handlers replaced) and 0x2 (invalidateAll) each
        // rebuild every listener, since handlers is the only variable.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers nothing is created or updated. The cached listeners keep
                // their previous target while no view holds them.
                if (handlers != null) {
                    // read handlers::onOnlineJpClick
                    handlersOnOnlineJpClickAndroidViewViewOnClickListener = (((mHandlersOnOnlineJpClickAndroidViewViewOnClickListener == null) ? (mHandlersOnOnlineJpClickAndroidViewViewOnClickListener = new OnlineJpClickListener()) : mHandlersOnOnlineJpClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onSwitchMusicClick
                    handlersOnSwitchMusicClickAndroidViewViewOnClickListener = (((mHandlersOnSwitchMusicClickAndroidViewViewOnClickListener == null) ? (mHandlersOnSwitchMusicClickAndroidViewViewOnClickListener = new SwitchMusicClickListener()) : mHandlersOnSwitchMusicClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onOnline2Click
                    handlersOnOnline2ClickAndroidViewViewOnClickListener = (((mHandlersOnOnline2ClickAndroidViewViewOnClickListener == null) ? (mHandlersOnOnline2ClickAndroidViewViewOnClickListener = new Online2ClickListener()) : mHandlersOnOnline2ClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onPlayerWaitClick
                    handlersOnPlayerWaitClickAndroidViewViewOnClickListener = (((mHandlersOnPlayerWaitClickAndroidViewViewOnClickListener == null) ? (mHandlersOnPlayerWaitClickAndroidViewViewOnClickListener = new PlayerWaitClickListener()) : mHandlersOnPlayerWaitClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onOuterPlayer1Click
                    handlersOnOuterPlayer1ClickAndroidViewViewOnClickListener = (((mHandlersOnOuterPlayer1ClickAndroidViewViewOnClickListener == null) ? (mHandlersOnOuterPlayer1ClickAndroidViewViewOnClickListener = new OuterPlayer1ClickListener()) : mHandlersOnOuterPlayer1ClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onGifOpenBoxClick
                    handlersOnGifOpenBoxClickAndroidViewViewOnClickListener = (((mHandlersOnGifOpenBoxClickAndroidViewViewOnClickListener == null) ? (mHandlersOnGifOpenBoxClickAndroidViewViewOnClickListener = new GifOpenBoxClickListener()) : mHandlersOnGifOpenBoxClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onSignalClick
                    handlersOnSignalClickAndroidViewViewOnClickListener = (((mHandlersOnSignalClickAndroidViewViewOnClickListener == null) ? (mHandlersOnSignalClickAndroidViewViewOnClickListener = new SignalClickListener()) : mHandlersOnSignalClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onPressBoxClick
                    handlersOnPressBoxClickAndroidViewViewOnClickListener = (((mHandlersOnPressBoxClickAndroidViewViewOnClickListener == null) ? (mHandlersOnPressBoxClickAndroidViewViewOnClickListener = new PressBoxClickListener()) : mHandlersOnPressBoxClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onOuterPlayer2Click
                    handlersOnOuterPlayer2ClickAndroidViewViewOnClickListener = (((mHandlersOnOuterPlayer2ClickAndroidViewViewOnClickListener == null) ? (mHandlersOnOuterPlayer2ClickAndroidViewViewOnClickListener = new OuterPlayer2ClickListener()) : mHandlersOnOuterPlayer2ClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onDiamondClick
                    handlersOnDiamondClickAndroidViewViewOnClickListener = (((mHandlersOnDiamondClickAndroidViewViewOnClickListener == null) ? (mHandlersOnDiamondClickAndroidViewViewOnClickListener = new DiamondClickListener()) : mHandlersOnDiamondClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onPressBoxProgressClick
                    handlersOnPressBoxProgressClickAndroidViewViewOnClickListener = (((mHandlersOnPressBoxProgressClickAndroidViewViewOnClickListener == null) ? (mHandlersOnPressBoxProgressClickAndroidViewViewOnClickListener = new PressBoxProgressClickListener()) : mHandlersOnPressBoxProgressClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onPlayClick
                    handlersOnPlayClickAndroidViewViewOnClickListener = (((mHandlersOnPlayClickAndroidViewViewOnClickListener == null) ? (mHandlersOnPlayClickAndroidViewViewOnClickListener = new PlayClickListener()) : mHandlersOnPlayClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onCloseNotice
                    handlersOnCloseNoticeAndroidViewViewOnClickListener = (((mHandlersOnCloseNoticeAndroidViewViewOnClickListener == null) ? (mHandlersOnCloseNoticeAndroidViewViewOnClickListener = new CloseNoticeListener()) : mHandlersOnCloseNoticeAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onBack
                    handlersOnBackAndroidViewViewOnClickListener = (((mHandlersOnBackAndroidViewViewOnClickListener == null) ? (mHandlersOnBackAndroidViewViewOnClickListener = new BackListener()) : mHandlersOnBackAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onFeedback
                    handlersOnFeedbackAndroidViewViewOnClickListener = (((mHandlersOnFeedbackAndroidViewViewOnClickListener == null) ? (mHandlersOnFeedbackAndroidViewViewOnClickListener = new FeedbackListener()) : mHandlersOnFeedbackAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onRoomDesc
                    handlersOnRoomDescAndroidViewViewOnClickListener = (((mHandlersOnRoomDescAndroidViewViewOnClickListener == null) ? (mHandlersOnRoomDescAndroidViewViewOnClickListener = new RoomDescListener()) : mHandlersOnRoomDescAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onDescClick
                    handlersOnDescClickAndroidViewViewOnClickListener = (((mHandlersOnDescClickAndroidViewViewOnClickListener == null) ? (mHandlersOnDescClickAndroidViewViewOnClickListener = new DescClickListener()) : mHandlersOnDescClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onTogglePanel
                    handlersOnTogglePanelAndroidViewViewOnClickListener = (((mHandlersOnTogglePanelAndroidViewViewOnClickListener == null) ? (mHandlersOnTogglePanelAndroidViewViewOnClickListener = new TogglePanelListener()) : mHandlersOnTogglePanelAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onAimingClick
                    handlersOnAimingClickAndroidViewViewOnClickListener = (((mHandlersOnAimingClickAndroidViewViewOnClickListener == null) ? (mHandlersOnAimingClickAndroidViewViewOnClickListener = new AimingClickListener()) : mHandlersOnAimingClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onShowNotice
                    handlersOnShowNoticeAndroidViewViewOnClickListener = (((mHandlersOnShowNoticeAndroidViewViewOnClickListener == null) ? (mHandlersOnShowNoticeAndroidViewViewOnClickListener = new ShowNoticeListener()) : mHandlersOnShowNoticeAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        // Runs after every listener has been resolved. The same 0x3 mask means it runs exactly
        // when the block above did.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets its listener even when that listener is null, which replaces whatever
            // a previous pass set.
            this.ivGifOpenBox.setOnClickListener(handlersOnGifOpenBoxClickAndroidViewViewOnClickListener);
            this.ivPressBoxProgress.setOnClickListener(handlersOnPressBoxProgressClickAndroidViewViewOnClickListener);
            this.onlineJpIcon.setOnClickListener(handlersOnOnlineJpClickAndroidViewViewOnClickListener);
            this.layoutDiamond.setOnClickListener(handlersOnDiamondClickAndroidViewViewOnClickListener);
            this.layoutPressBox.setOnClickListener(handlersOnPressBoxClickAndroidViewViewOnClickListener);
            this.switchMusic.setOnClickListener(handlersOnSwitchMusicClickAndroidViewViewOnClickListener);
            this.playerWait.setOnClickListener(handlersOnPlayerWaitClickAndroidViewViewOnClickListener);
            this.layoutOnline2.setOnClickListener(handlersOnOnline2ClickAndroidViewViewOnClickListener);
            this.onlinePlayerOuter1.setOnClickListener(handlersOnOuterPlayer1ClickAndroidViewViewOnClickListener);
            this.onlinePlayerOuter2.setOnClickListener(handlersOnOuterPlayer2ClickAndroidViewViewOnClickListener);
            this.signal.setOnClickListener(handlersOnSignalClickAndroidViewViewOnClickListener);
            // The start (slot 11) and the rule notice's close (slot 10), then the views found by id.
            this.layoutGame.setOnClickListener(handlersOnPlayClickAndroidViewViewOnClickListener);
            this.close.setOnClickListener(handlersOnCloseNoticeAndroidViewViewOnClickListener);
            this.buttonBack.setOnClickListener(handlersOnBackAndroidViewViewOnClickListener);
            this.btnRoomFeedback.setOnClickListener(handlersOnFeedbackAndroidViewViewOnClickListener);
            this.layoutDetail.setOnClickListener(handlersOnRoomDescAndroidViewViewOnClickListener);
            this.twoclawDesc.setOnClickListener(handlersOnDescClickAndroidViewViewOnClickListener);
            this.switchCamera.setOnClickListener(handlersOnTogglePanelAndroidViewViewOnClickListener);
            this.switchAiming.setOnClickListener(handlersOnAimingClickAndroidViewViewOnClickListener);
            this.btnRule.setOnClickListener(handlersOnShowNoticeAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards a click on ivGifOpenBox to onGifOpenBoxClick. The listener classes below all
     * follow this pattern.
     */
    public static class GifOpenBoxClickListener implements android.view.View.OnClickListener{
        /**
         * The handlers object that clicks are forwarded to. Each bind with non-null handlers
         * replaces it.
         */
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        /**
         * Returns this when value is non-null and null otherwise, so the result can go straight to
         * setOnClickListener. executeBindings only calls it with non-null handlers.
         */
        public GifOpenBoxClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls value without a null check. executeBindings attaches this listener only after
            // setValue has stored non-null handlers.
            this.value.onGifOpenBoxClick(arg0);
        }
    }
    /**
     * Forwards a click to onPressBoxProgressClick. executeBindings sets it on ivPressBoxProgress,
     * slot 57.
     */
    public static class PressBoxProgressClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public PressBoxProgressClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPressBoxProgressClick(arg0);
        }
    }
    /**
     * Forwards a click to onOnline2Click. Set on layoutOnline2, slot 62.
     */
    public static class Online2ClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public Online2ClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOnline2Click(arg0);
        }
    }
    /**
     * Forwards a click to onOnlineJpClick. Set on onlineJpIcon, slot 58.
     */
    public static class OnlineJpClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public OnlineJpClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOnlineJpClick(arg0);
        }
    }
    /**
     * Forwards a click to onOuterPlayer1Click. Set on onlinePlayerOuter1, slot 63.
     */
    public static class OuterPlayer1ClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public OuterPlayer1ClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOuterPlayer1Click(arg0);
        }
    }
    /**
     * Forwards a click to onOuterPlayer2Click. Set on onlinePlayerOuter2, slot 64.
     */
    public static class OuterPlayer2ClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public OuterPlayer2ClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOuterPlayer2Click(arg0);
        }
    }
    /**
     * Forwards a click to onPressBoxClick. Set on layoutPressBox, slot 60.
     */
    public static class PressBoxClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public PressBoxClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPressBoxClick(arg0);
        }
    }
    /**
     * Forwards a click to onDiamondClick. Set on layoutDiamond, slot 59.
     */
    public static class DiamondClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public DiamondClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDiamondClick(arg0);
        }
    }
    /**
     * Forwards a click to onSignalClick. Set on the inherited signal view, whose tag the
     * constructor clears.
     */
    public static class SignalClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public SignalClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignalClick(arg0);
        }
    }
    /**
     * Forwards a click to onSwitchMusicClick. Set on the inherited switchMusic view.
     */
    public static class SwitchMusicClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public SwitchMusicClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSwitchMusicClick(arg0);
        }
    }
    /**
     * Forwards a click to onPlayerWaitClick. Set on the inherited playerWait view.
     */
    public static class PlayerWaitClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public PlayerWaitClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayerWaitClick(arg0);
        }
    }
    /** Forwards clicks on layoutGame (开始) to onPlayClick. */
    public static class PlayClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        /**
         * The same instance is handed back on every bind, so layoutGame keeps one listener object
         * for the life of this binding, and only its target changes.
         */
        public PlayClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlayClick(arg0);
        }
    }
    /** Forwards clicks on close to onCloseNotice. */
    public static class CloseNoticeListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public CloseNoticeListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on unchanged, so onCloseNotice receives close when this
            // listener was attached by executeBindings.
            this.value.onCloseNotice(arg0);
        }
    }
    /** Forwards clicks on buttonBack to onBack. */
    public static class BackListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public BackListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBack(arg0);
        }
    }
    /** Forwards clicks on btnRoomFeedback to onFeedback. */
    public static class FeedbackListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public FeedbackListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeedback(arg0);
        }
    }
    /** Forwards clicks on layoutDetail to onRoomDesc. */
    public static class RoomDescListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public RoomDescListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Like every listener here, it forwards to whatever handlers object the latest
            // non-null bind stored, not to the one present when it was created.
            this.value.onRoomDesc(arg0);
        }
    }
    /** Forwards clicks on twoclawDesc to onDescClick. */
    public static class DescClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public DescClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDescClick(arg0);
        }
    }
    /** Forwards clicks on switchCamera to onTogglePanel. */
    public static class TogglePanelListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public TogglePanelListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTogglePanel(arg0);
        }
    }
    /** Forwards clicks on switchAiming to onAimingClick. */
    public static class AimingClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public AimingClickListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view, switchAiming, is passed on as the only argument.
            this.value.onAimingClick(arg0);
        }
    }
    /** Forwards clicks on btnRule to onShowNotice. */
    public static class ShowNoticeListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value;
        public ShowNoticeListener setValue(com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The last of the listeners that executeBindings rebinds. onShowNotice receives
            // btnRule as its argument.
            this.value.onShowNotice(arg0);
        }
    }
}
