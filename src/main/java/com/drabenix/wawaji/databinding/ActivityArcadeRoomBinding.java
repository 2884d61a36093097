/*
 * Declares the data-binding type for the arcade room screen. It exposes many of the layout's views
 * as public final fields, holds the screen's ClickHandlers variable, and provides static inflate
 * and bind factories. The concrete class returned by the factories calls the constructor with the
 * inflated views, and the constructor copies them into fields. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the activity_arcade_room layout, using the default
 * binding component unless one is passed.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity;
import com.drabenix.wawaji.widget.Joystick;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.drabenix.zww.R;
import com.robinhood.ticker.TickerView;

/**
* This class holds the bindings from the layout file {@code activity_arcade_room.xml}.
*/
public abstract class ActivityArcadeRoomBinding extends ViewDataBinding {

    /**
     * Protected so the concrete class can store it in setHandlers. getHandlers only reads it, and
     * it stays null until set.
     */
    protected ArcadeRoomActivity.ClickHandlers handlers;

    /**
     * Each view field is final and assigned only in the constructor, so a binding refers to the
     * same view objects for its whole life. A field's type must match the class the layout
     * declares for that view, since the concrete binding casts each inflated view to it.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivRule;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final ConstraintLayout layoutControls;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final TextView tvRoomName;

    @NonNull
    public final ImageView ivCharge;

    @NonNull
    public final ImageView ivLive;

    @NonNull
    public final ConstraintLayout layoutPlayer;

    /**
     * Typed as the project's LotoNodePlayerView rather than a plain View, so the layout must use
     * that class for this id.
     */
    @NonNull
    public final LotoNodePlayerView playerView;

    @NonNull
    public final RelativeLayout layoutRelative;

    @NonNull
    public final ImageView ivGrab;

    @NonNull
    public final Joystick joystick;

    @NonNull
    public final ConstraintLayout layoutBottom;

    @NonNull
    public final FrameLayout frameLeft;

    @NonNull
    public final LinearLayout layoutLeftMenu;

    @NonNull
    public final FrameLayout frameRight;

    @NonNull
    public final LinearLayout layoutRightMenu;

    @NonNull
    public final FrameLayout frameCenter;

    @NonNull
    public final LinearLayout layoutCenterMenu;

    /**
     * A LottieAnimationView from the Lottie library, exposed here with its concrete type.
     */
    @NonNull
    public final LottieAnimationView lottieEffect;

    @NonNull
    public final ConstraintLayout layoutOverlay;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final RecyclerView rvPlayers;

    @NonNull
    public final ImageView ivDoll;

    @NonNull
    public final ImageView ivTicket;

    @NonNull
    public final ImageView ivEmoji;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivFrame;

    @NonNull
    public final TextView tvCoinCount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRoundCount;

    @NonNull
    public final StrokeTextView tvStrokeTitle;

    @NonNull
    public final StrokeTextView tvStrokeSubtitle;

    /**
     * A TickerView from the Robinhood ticker library, exposed here with its concrete type.
     */
    @NonNull
    public final TickerView tickerScore;

    @NonNull
    public final TextView tvQueue;

    @NonNull
    public final TextView tvWinCount;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final MarqueeTextView tvMarquee;

    @NonNull
    public final StrokeTextView tvStrokeBadge;

    @NonNull
    public final StrokeTextView tvStrokeHint;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final StrokeTextView tvStrokeCountdown;

    /**
     * Views arrive by position only. Long runs of neighbouring parameters share a type, such as
     * the many ImageView arguments, so a swapped argument would still compile but bind the wrong
     * view to a field.
     */
    protected ActivityArcadeRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
     @NonNull  View bgOverlay,  @NonNull  ImageView ivBack,  @NonNull  ImageView ivAvatar,  @NonNull  ImageView ivAvatarFrame,  @NonNull  ImageView ivCoinIcon,
     @NonNull  ImageView ivCoin,  @NonNull  ImageView ivClose,  @NonNull  ImageView ivMenu,  @NonNull  ImageView ivRule,  @NonNull  ImageView ivRecord,
     @NonNull  ImageView ivShare,  @NonNull  ImageView ivSound,  @NonNull  ImageView ivSetting,  @NonNull  ConstraintLayout layoutControls,
     @NonNull  ImageView ivTopBg,  @NonNull  TextView tvRoomName,  @NonNull  ImageView ivCharge,  @NonNull  ImageView ivLive,
     @NonNull  ConstraintLayout layoutPlayer,  @NonNull  LotoNodePlayerView playerView,  @NonNull  RelativeLayout layoutRelative,
     @NonNull  ImageView ivControlLeft,  @NonNull  ImageView ivControlRight,  @NonNull  ImageView ivControlUp,  @NonNull  ImageView ivGrab,
     @NonNull  ImageView ivControlDown,  @NonNull  Joystick joystick,  @NonNull  ConstraintLayout layoutBottom,  @NonNull  FrameLayout frameLeft,
     @NonNull  LinearLayout layoutLeftMenu,  @NonNull  RelativeLayout layoutMenuContainer,  @NonNull  FrameLayout frameMiddle,
     @NonNull  FrameLayout frameRight,  @NonNull  LinearLayout layoutRightMenu,  @NonNull  FrameLayout frameCenter,
     @NonNull  ConstraintLayout layoutCenterContent,  @NonNull  LinearLayout layoutFinishContent,  @NonNull  LinearLayout layoutResultContent,
     @NonNull  LinearLayout layoutCenterMenu,  @NonNull  LottieAnimationView lottieEffect,  @NonNull  ConstraintLayout layoutOverlay,  @NonNull  ConstraintLayout layoutTop,
     @NonNull  RecyclerView rvPlayers,  @NonNull  ConstraintLayout squareLayout,  @NonNull  ImageView ivDoll,  @NonNull  ImageView ivTicket,  @NonNull  ImageView ivEmoji,
     @NonNull  ImageView ivHint,  @NonNull  TextView tvTimer,  @NonNull  ImageView ivArrow,  @NonNull  ImageView ivFrame,  @NonNull  TextView tvCoinCount,
     @NonNull  TextView tvPrice,  @NonNull  TextView tvNickname,  @NonNull  TextView tvRoundCount,  @NonNull  StrokeTextView tvStrokeTitle,
     @NonNull  StrokeTextView tvStrokeSubtitle,  @NonNull  TickerView tickerScore,  @NonNull  TextView tvQueue,  @NonNull  TextView tvWinCount,
     @NonNull  TextView tvTips,  @NonNull  MarqueeTextView tvMarquee,  @NonNull  StrokeTextView tvStrokeBadge,  @NonNull  StrokeTextView tvStrokeHint,
     @NonNull  View viewDivider,  @NonNull  StrokeTextView tvStrokeCountdown,  @NonNull  LinearLayout voteBottomLayout) {
        // The super call must come first. It records the component, root and observable field
        // count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivAvatar = ivAvatar;
        this.ivCoin = ivCoin;
        this.ivClose = ivClose;
        this.ivRule = ivRule;
        this.ivRecord = ivRecord;
        this.ivShare = ivShare;
        this.ivSound = ivSound;
        this.layoutControls = layoutControls;
        this.ivTopBg = ivTopBg;
        this.tvRoomName = tvRoomName;
        this.ivCharge = ivCharge;
        this.ivLive = ivLive;
        this.layoutPlayer = layoutPlayer;
        this.playerView = playerView;
        this.layoutRelative = layoutRelative;
        this.ivGrab = ivGrab;
        this.joystick = joystick;
        this.layoutBottom = layoutBottom;
        this.frameLeft = frameLeft;
        this.layoutLeftMenu = layoutLeftMenu;
        this.frameRight = frameRight;
        this.layoutRightMenu = layoutRightMenu;
        this.frameCenter = frameCenter;
        this.layoutCenterMenu = layoutCenterMenu;
        this.lottieEffect = lottieEffect;
        this.layoutOverlay = layoutOverlay;
        this.layoutTop = layoutTop;
        this.rvPlayers = rvPlayers;
        this.ivDoll = ivDoll;
        this.ivTicket = ivTicket;
        this.ivEmoji = ivEmoji;
        this.ivHint = ivHint;
        this.tvTimer = tvTimer;
        this.ivArrow = ivArrow;
        this.ivFrame = ivFrame;
        this.tvCoinCount = tvCoinCount;
        this.tvPrice = tvPrice;
        this.tvNickname = tvNickname;
        this.tvRoundCount = tvRoundCount;
        this.tvStrokeTitle = tvStrokeTitle;
        this.tvStrokeSubtitle = tvStrokeSubtitle;
        this.tickerScore = tickerScore;
        this.tvQueue = tvQueue;
        this.tvWinCount = tvWinCount;
        this.tvTips = tvTips;
        this.tvMarquee = tvMarquee;
        this.tvStrokeBadge = tvStrokeBadge;
        this.tvStrokeHint = tvStrokeHint;
        this.viewDivider = viewDivider;
        this.tvStrokeCountdown = tvStrokeCountdown;
    }

    /**
     * Implementations must write the argument into the protected handlers field, since getHandlers
     * only reads that field.
     */
    public abstract void setHandlers( ArcadeRoomActivity.ClickHandlers handlers);

    @Nullable
    public ArcadeRoomActivity.ClickHandlers getHandlers() {
        return handlers;
    }

    @NonNull
    public static ActivityArcadeRoomBinding inflate( LayoutInflater inflater) {
        // Shorthand that adds the default component and inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArcadeRoomBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot) {
        // root supplies layout params. When attachToRoot is true the new hierarchy is also added
        // to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityArcadeRoomBinding inflate( LayoutInflater inflater,  ViewGroup root, boolean attachToRoot,
     Object component) {
        // Both deprecated overloads do the actual inflation. The other overloads only add the
        // default component, so a change in behaviour belongs here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_arcade_room, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityArcadeRoomBinding inflate( LayoutInflater inflater,  Object component) {
        // The explicit type argument types the generic result as this binding while inflating with
        // a null parent.
        return ViewDataBinding.<ActivityArcadeRoomBinding>inflateInternal(inflater, R.layout.activity_arcade_room, null, false, component);
    }

    public static ActivityArcadeRoomBinding bind( View view) {
        // Wraps a view already inflated from activity_arcade_room, again using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityArcadeRoomBinding bind( View view,  Object component) {
        // The library's bind returns the binding for the view under this layout id. The cast
        // narrows its general ViewDataBinding result.
        return (ActivityArcadeRoomBinding)bind(component, view, R.layout.activity_arcade_room);
    }
}
