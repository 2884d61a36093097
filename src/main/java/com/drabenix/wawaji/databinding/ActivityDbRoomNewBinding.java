/*
 * Holds typed references to the views of the activity_db_room_new layout, plus one bindable
 * click-handler variable. A generated subclass fills the fields through the protected constructor
 * and wires the handler onto the views. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and casts the result to this type.
 * The constructor receives fifty views in a fixed order but keeps forty-one of them. Several
 * fields take a parameter with a different name, so a field's name is not a reliable guide to the
 * layout id behind it.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class ActivityDbRoomNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView lotteryButton;
    @NonNull
    public final StrokeTextView currentCoins;
    @NonNull
    public final StrokeTextView currentScore;
    @NonNull
    public final DanmakuView danmaku;
    @NonNull
    public final FrameLayout flOnlyVip;
    @NonNull
    public final FrameLayout flStart;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    public final LotoNodePlayerView lotoNodePlayer;
    @NonNull
    public final RelativeLayout ijkLayout;
    @NonNull
    public final ImageView ivBottomLottery;
    @NonNull
    public final LinearLayout layoutCountDown;
    /**
     * Holds the view passed in as layoutNewLogo.
     */
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final LinearLayout layoutNotice;
    @NonNull
    public final FrameLayout layoutRecycler;
    @NonNull
    public final RelativeLayout loading;
    @NonNull
    public final LottieAnimationView lottieCountdown;
    @NonNull
    public final TextView networkDesc;
    @NonNull
    public final ImageView onlyVip;
    @NonNull
    public final CircleImageView playerPortrait;
    @NonNull
    public final FrameLayout playerWait;
    /**
     * Holds the view passed in as rightDrawer.
     */
    @NonNull
    public final ImageView vipMarkImage;
    /**
     * Holds the roomSettingLayout parameter. The constructor parameter named leftMenu is not
     * stored in any field.
     */
    @NonNull
    public final LinearLayout leftMenu;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Holds the view passed in as rulesImg.
     */
    @NonNull
    public final ImageView lotteryImage;
    @NonNull
    public final ImageView signal;
    @NonNull
    public final ImageView start;
    @NonNull
    public final TextView startPrice;
    @NonNull
    public final TextView startPriceVip;
    @NonNull
    public final ImageView switchMusic;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final StrokeTextView tvGameCountDown;
    /**
     * Spelled differently from its parameter tvMaintance, which matches the layout id
     * tv_maintance.
     */
    @NonNull
    public final TextView tvMaintenance;
    @NonNull
    public final MarqueeTextView tvNotice;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final StrokeTextView tvWinPoints;
    @NonNull
    public final StrokeTextView viewerNum;
    @NonNull
    public final RecyclerView viewerRecycler;
    @NonNull
    public final ImageView vipMark;
    /**
     * The only layout variable. The subclass writes it in setHandlers and reads it when it
     * rebinds. It stays null until setHandlers is called.
     */
    @Bindable
    protected DBRoomActivity.ClickHandlers mHandlers;
    /**
     * The parameter order must match the argument order in the subclass, because each argument is
     * cast from a fixed slot of the mapped view array. The parameters animHolder, dbLogo,
     * layoutRoomUsers, leftMenu, tipLayout, tvDelay, twoclawBg, vMenuline and viewerNumLayout are
     * received but not kept.
     */
    protected ActivityDbRoomNewBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull View animHolder
        , @NonNull ImageView bgImg
        , @NonNull ImageView backButton
        , @NonNull ImageView menuButton
        , @NonNull ImageView lotteryButton
        , @NonNull StrokeTextView currentCoins
        , @NonNull StrokeTextView currentScore
        , @NonNull DanmakuView danmaku
        , @NonNull ImageView dbLogo
        , @NonNull FrameLayout flOnlyVip
        , @NonNull FrameLayout flStart
        , @NonNull LinearLayout settingLayout
        , @NonNull LotoNodePlayerView lotoNodePlayer
        , @NonNull RelativeLayout ijkLayout
        , @NonNull ImageView ivBottomLottery
        , @NonNull LinearLayout layoutCountDown
        , @NonNull LinearLayout layoutNewLogo
        , @NonNull LinearLayout layoutNotice
        , @NonNull FrameLayout layoutRecycler
        , @NonNull LinearLayout layoutRoomUsers
        , @NonNull RelativeLayout loading
        , @NonNull LottieAnimationView lottieCountdown
        , @NonNull TextView networkDesc
        , @NonNull ImageView onlyVip
        , @NonNull CircleImageView playerPortrait
        , @NonNull FrameLayout playerWait
        , @NonNull ImageView rightDrawer
        , @NonNull LinearLayout leftMenu
        , @NonNull LinearLayout roomSettingLayout
        , @NonNull RelativeLayout rootLayout
        , @NonNull ImageView rulesImg
        , @NonNull ImageView signal
        , @NonNull ImageView start
        , @NonNull TextView startPrice
        , @NonNull TextView startPriceVip
        , @NonNull ImageView switchMusic
        , @NonNull ConstraintLayout tipLayout
        , @NonNull LinearLayout topLayout
        , @NonNull TextView tvDelay
        , @NonNull StrokeTextView tvGameCountDown
        , @NonNull TextView tvMaintance
        , @NonNull MarqueeTextView tvNotice
        , @NonNull TextView tvStatus
        , @NonNull StrokeTextView tvWinPoints
        , @NonNull ImageView twoclawBg
        , @NonNull View vMenuline
        , @NonNull StrokeTextView viewerNum
        , @NonNull LinearLayout viewerNumLayout
        , @NonNull RecyclerView viewerRecycler
        , @NonNull ImageView vipMark
    ) {
        // _localFieldCount is the number of observable fields the binding watches. The subclass
        // passes 0, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImg = bgImg;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.lotteryButton = lotteryButton;
        this.currentCoins = currentCoins;
        this.currentScore = currentScore;
        this.danmaku = danmaku;
        this.flOnlyVip = flOnlyVip;
        this.flStart = flStart;
        this.settingLayout = settingLayout;
        this.lotoNodePlayer = lotoNodePlayer;
        this.ijkLayout = ijkLayout;
        this.ivBottomLottery = ivBottomLottery;
        this.layoutCountDown = layoutCountDown;
        // Field and parameter names differ here and again at vipMarkImage, leftMenu, lotteryImage
        // and tvMaintenance. Renaming one side means checking which layout slot the other side
        // expects.
        this.startLayout = layoutNewLogo;
        this.layoutNotice = layoutNotice;
        this.layoutRecycler = layoutRecycler;
        this.loading = loading;
        this.lottieCountdown = lottieCountdown;
        this.networkDesc = networkDesc;
        this.onlyVip = onlyVip;
        this.playerPortrait = playerPortrait;
        this.playerWait = playerWait;
        this.vipMarkImage = rightDrawer;
        this.leftMenu = roomSettingLayout;
        this.rootLayout = rootLayout;
        this.lotteryImage = rulesImg;
        this.signal = signal;
        this.start = start;
        this.startPrice = startPrice;
        this.startPriceVip = startPriceVip;
        this.switchMusic = switchMusic;
        this.topLayout = topLayout;
        this.tvGameCountDown = tvGameCountDown;
        this.tvMaintenance = tvMaintance;
        this.tvNotice = tvNotice;
        this.tvStatus = tvStatus;
        this.tvWinPoints = tvWinPoints;
        this.viewerNum = viewerNum;
        this.viewerRecycler = viewerRecycler;
        this.vipMark = vipMark;
    }
    /**
     * Abstract so that the subclass can set its dirty bit and request a rebind after it stores the
     * value.
     */
    public abstract void setHandlers(@Nullable DBRoomActivity.ClickHandlers handlers);
    @Nullable
    public DBRoomActivity.ClickHandlers getHandlers() {
        return mHandlers;
    }
    @NonNull
    public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the inflated view
        // is not added to it.
        return (ActivityDbRoomNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_db_room_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-less overload below, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a container.
        return (ActivityDbRoomNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_db_room_new, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDbRoomNewBinding bind(@NonNull View view) {
        // Same as the two-argument bind, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDbRoomNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from activity_db_room_new for the cast to this type to hold.
        return (ActivityDbRoomNewBinding)bind(bindingComponent, view, R.layout.activity_db_room_new);
    }
}
